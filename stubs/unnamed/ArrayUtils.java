// Adapter: ArrayUtils stands for kotlin.collections.ArraysKt (copyInto).
package unnamed;

import kotlin.collections.ArraysKt;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** ArraysKt.copyInto: source[startIndex, endIndex) into destination from destinationOffset. */
    public static long[] copyInto(long[] source, long[] destination, int destinationOffset, int startIndex, int endIndex) {
        return ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }

    /** ArraysKt.getOrNull(array, index): the element, or null when index is outside the array. */
    public static Object getOrNull(int index, Object[] array) {
        return ArraysKt.getOrNull(array, index);
    }

    /** ArraysKt.toList: the array's elements as a list. */
    public static <T> java.util.List<T> toList(T[] array) {
        return ArraysKt.toList(array);
    }
}
