// Adapter: the name j00 stands for R8-merged static helpers (kotlinx.serialization.internal.PluginHelperInterfacesKt,
// kotlinx.coroutines.BuildersKt, kotlin.collections.CollectionsKt, ...).
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class j00 {
    /** kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY. */
    public static final KSerializer[] h = PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;

    private j00() {
    }

    /**
     * kotlinx.coroutines.launch(scope, context, start, block) as its $default bridge: mask bit 1 takes
     * the default context (EmptyCoroutineContext), bit 2 the default start (CoroutineStart.DEFAULT).
     */
    public static Job T(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        return BuildersKt.launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 ? CoroutineStart.DEFAULT : start, block);
    }

    /**
     * kotlinx.coroutines.async(scope, context, block) as its $default bridge, start being left to its
     * default (CoroutineStart.DEFAULT): mask bit 1 takes the default context.
     */
    public static Deferred g(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return BuildersKt.async(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                CoroutineStart.DEFAULT, block);
    }

    /** kotlin.collections.CollectionsKt.listOf(element). */
    public static List U(Object element) {
        return CollectionsKt.listOf(element);
    }

    /** kotlin.collections.CollectionsKt.listOf(elements). */
    public static List V(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
