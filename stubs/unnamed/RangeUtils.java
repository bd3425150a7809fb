// Adapter: RangeUtils stands for kotlin.ranges.RangesKt (until).
package unnamed;

public final class RangeUtils {
    private RangeUtils() {
    }

    /** from until to: the range up to, and without, to; empty when to is not above from. */
    public static IntSpan until(int from, int to) {
        return to <= Integer.MIN_VALUE ? new IntSpan(1, 0) : new IntSpan(from, to - 1);
    }
}
