// Adapter: the name i00 stands for R8-merged static helpers of kotlin-stdlib (kotlin.collections.CollectionsKt, ...).
package unnamed;

import kotlin.collections.CollectionsKt;

public final class i00 {
    private i00() {
    }

    /** kotlin.collections.CollectionsKt.contains(iterable, element). */
    public static boolean k0(Iterable iterable, Object element) {
        return CollectionsKt.contains(iterable, element);
    }
}
