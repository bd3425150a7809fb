/*
 * A ProxySelector that answers every non-null URI with a direct connection (Proxy.NO_PROXY) and
 * ignores connection failures. INSTANCE is the shared instance.
 */
package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {

    public static final NoProxySelector INSTANCE = new NoProxySelector();

    @Override
    public final void connectFailed(URI uri, SocketAddress address, IOException e) {
    }

    @Override
    public final List select(URI uri) {
        if (uri != null) {
            return Lists.of(Proxy.NO_PROXY);
        }
        // A null URI is reported, and null is returned instead of a list.
        DebugLog.reportNull("uri must not be null");
        return null;
    }
}
