// Adapter: UrlComponents stands for io.ktor.http.URLBuilder, read and written through fields: its
// protocol (scheme(), with name and default port), host, port (0 for the protocol's default), the
// encoded user and password, path segments, query parameters, the trailing '?' flag and the
// encoded fragment.
package unnamed;

import io.ktor.http.URLBuilder;
import io.ktor.http.URLProtocol;
import java.util.ArrayList;
import java.util.List;

public final class UrlComponents {
    private final Protocol protocol;
    public String host;
    public int port;
    public String username;
    public String password;
    public List<String> pathSegments;
    public QueryParams queryParams;
    public boolean hasQueryMarker;
    public String fragment;

    public UrlComponents(URLBuilder builder) {
        URLProtocol urlProtocol = builder.getProtocol();
        this.protocol = new Protocol(urlProtocol.getName(), urlProtocol.getDefaultPort());
        this.host = builder.getHost();
        this.port = builder.getPort();
        this.username = builder.getEncodedUser();
        this.password = builder.getEncodedPassword();
        this.pathSegments = new ArrayList<>(builder.getEncodedPathSegments());
        this.queryParams = new QueryParams(builder.getEncodedParameters());
        this.hasQueryMarker = builder.getTrailingQuery();
        this.fragment = builder.getEncodedFragment();
    }

    /** URLBuilder.protocol. */
    public Protocol scheme() {
        return protocol;
    }

    /** io.ktor.http.URLProtocol: its name and default port. */
    public static final class Protocol {
        public final String name;
        public final int defaultPort;

        public Protocol(String name, int defaultPort) {
            this.name = name;
            this.defaultPort = defaultPort;
        }
    }
}
