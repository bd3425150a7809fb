// Adapter: FileNode stands for okio.ByteString as okio's Path.bytes, the path's text as UTF-8 bytes; it
// delegates to the ByteString it holds.
package unnamed;

import okio.ByteString;

public final class FileNode {
    public final ByteString byteString;

    public FileNode(ByteString byteString) {
        this.byteString = byteString;
    }

    /** ByteString.utf8(): the bytes decoded as UTF-8. */
    public String utf8() {
        return byteString.utf8();
    }
}
