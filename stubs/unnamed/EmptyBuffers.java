// Stand-in: EmptyBuffers.EMPTY is ktor's EmptyByteBuffer, a ByteBuffer with no bytes.
package unnamed;

import java.nio.ByteBuffer;

public final class EmptyBuffers {
    public static final ByteBuffer EMPTY = ByteBuffer.allocate(0);

    private EmptyBuffers() {
    }
}
