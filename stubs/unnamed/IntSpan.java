// Stand-in: a closed int range (Kotlin's IntRange) with first and last as fields.
package unnamed;

public final class IntSpan {
    public final int first;
    public final int last;

    public IntSpan(int first, int last) {
        this.first = first;
        this.last = last;
    }

    /** The empty range (IntRange.EMPTY: 1..0). */
    public static final IntSpan EMPTY = new IntSpan(1, 0);

    /** The range first..last as a progression with the given step; an IntSpan only has step 1. */
    public IntSpan(int first, int last, int step) {
        this(first, last);
        if (step != 1) {
            throw new IllegalArgumentException("IntSpan is a range with step 1, was: " + step + ".");
        }
    }

    /** The step of the range, always 1 (IntRange.getStep()). */
    public final int step = 1;
}
