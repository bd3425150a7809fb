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

    /** CollectionsKt.listOf(element): a one-element list. */
    public static java.util.List listOf(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    /** Resolves a resource item against resources: an Integer value is a string resource id, anything else stands for itself. */
    public static Object resolve(ResourceItem item, android.content.res.Resources resources) {
        Object value = item.value;
        return value instanceof Integer ? resources.getString((Integer) value) : value;
    }

    /** kotlinx.coroutines' launch(scope, context, start, block) with its default-mask (Launcher.launch). */
    public static kotlinx.coroutines.Job launch(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context,
            kotlinx.coroutines.CoroutineStart start, kotlin.jvm.functions.Function2 block, int defaults) {
        return Launcher.launch(scope, context, start, block, defaults);
    }
}
