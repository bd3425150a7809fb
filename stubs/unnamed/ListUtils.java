// Adapter: ListUtils stands for kotlin.collections.CollectionsKt (listOf(element),
// collectionSizeOrDefault).
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ListUtils {
    private ListUtils() {
    }

    /** CollectionsKt.listOf(element): an immutable list of that one element. */
    public static List singletonList(Object element) {
        return CollectionsKt.listOf(element);
    }

    /** CollectionsKt.collectionSizeOrDefault: a Collection's size, else the default. */
    public static int sizeOrDefault(Iterable items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }

    /** CollectionsKt.last(list): the list's last element; NoSuchElementException when it is empty. */
    public static Object last(List list) {
        return CollectionsKt.last(list);
    }
}
