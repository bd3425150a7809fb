// Stand-in: FilePath is a file path whose name ValueTransformer's default kind checks for temp, backup and corrupt
// markers; a java.io.File, with okio Path's bytes.
package unnamed;

import java.io.File;

public class FilePath extends File {
    /** okio's Path.bytes: the path's text as UTF-8. */
    public final FileNode bytes;

    public FilePath(String path) {
        super(path);
        this.bytes = new FileNode(okio.ByteString.encodeUtf8(getPath()));
    }

    /** The last segment of the path (okio's Path.name), as File.getName gives it. */
    public String name() {
        return getName();
    }

    /** text as a path under this one (kotlin.io's File.resolve): a rooted text stays as it is. */
    public FilePath fromString(String text) {
        return new FilePath(kotlin.io.FilesKt.resolve(this, text).getPath());
    }
}
