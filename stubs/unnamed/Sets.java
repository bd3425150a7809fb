// Adapter: Sets stands for kotlin.collections.SetsKt.
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class Sets {
    private Sets() {
    }

    /** SetsKt.setOf(elements): a read-only set that keeps the given order. */
    public static <T> Set<T> of(T[] elements) {
        return SetsKt.setOf(elements);
    }
}
