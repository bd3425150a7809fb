// Adapter: LongArrayUtils stands for the binary search of a sorted long array
// (java.util.Arrays.binarySearch: the index, or -(insertion point) - 1 when absent).
package unnamed;

import java.util.Arrays;

public final class LongArrayUtils {
    private LongArrayUtils() {
    }

    public static int binarySearch(long[] array, long value) {
        return Arrays.binarySearch(array, value);
    }
}
