// Adapter: Lists stands for kotlin.collections.CollectionsKt.
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Lists {
    private Lists() {
    }

    /** CollectionsKt.listOf(element): a read-only list of one element. */
    public static <T> List<T> of(T element) {
        return CollectionsKt.listOf(element);
    }

    /** CollectionsKt.listOf(elements): a read-only list of the elements. */
    public static <T> List<T> registerAll(T[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
