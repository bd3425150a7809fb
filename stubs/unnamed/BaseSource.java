// Stand-in: the closeable source that ByteSource extends (okio's Source); ByteSource adds the reads.
package unnamed;

import java.io.Closeable;

public interface BaseSource extends Closeable {
}
