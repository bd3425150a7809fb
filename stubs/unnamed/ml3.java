// Stand-in: ml3 holds okhttp's utilities: c = Socket.closeQuietly.
package unnamed;

import java.io.IOException;
import java.net.Socket;

public final class ml3 {
    private ml3() {
    }

    public static void c(Socket socket) {
        try {
            socket.close();
        } catch (IOException | RuntimeException ignored) {
            // closing quietly
        }
    }
}
