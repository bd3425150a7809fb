// Adapter: PacketBuilder is ktor's BytePacketBuilder, a kotlinx.io.Buffer (a final class): the bytes
// written to it go to the Buffer it holds.
package unnamed;

import kotlinx.io.Buffer;

public final class PacketBuilder {
    public final Buffer buffer = new Buffer();

    public void write(byte[] source, int startIndex, int endIndex) {
        buffer.write(source, startIndex, endIndex);
    }
}
