// Adapter: the name vh stands for R8-merged statics of kotlin-stdlib (kotlin.collections.SetsKt, ...).
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class vh {
    private vh() {
    }

    /** SetsKt.setOf(elements). */
    @SafeVarargs
    public static <T> Set<T> h0(T... elements) {
        return SetsKt.setOf(elements);
    }
}
