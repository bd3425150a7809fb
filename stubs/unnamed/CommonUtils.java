// Adapter: the name CommonUtils stands for R8-merged static helpers of kotlin-stdlib (kotlin.io.ByteStreamsKt, ...).
package unnamed;

import java.io.InputStream;
import kotlin.io.ByteStreamsKt;

public final class CommonUtils {
    private CommonUtils() {
    }

    /** kotlin.io.ByteStreamsKt.readBytes(stream): reads the stream to its end. */
    public static byte[] readBytes(InputStream stream) {
        return ByteStreamsKt.readBytes(stream);
    }

    /** kotlinx's DISPOSED_TASK, Symbol("REMOVED_TASK"): the heap reference of a delayed task that is removed for good. */
    public static final Object DISPOSED = new kotlinx.coroutines.internal.Symbol("REMOVED_TASK");
}
