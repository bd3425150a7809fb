// Stand-in: fd2 is okhttp's RealConnection: f its socket, m noNewExchanges, s the calls that use it.
package unnamed;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public final class fd2 {
    public final Socket f;
    public boolean m;
    public final List<Object> s = new ArrayList<>();

    public fd2(Socket socket) {
        this.f = socket;
    }
}
