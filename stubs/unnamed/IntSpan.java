// Stand-in: a closed int range (Kotlin's IntRange) with first and last as fields.
package unnamed;

public final class IntSpan {
    public final int first;
    public final int last;

    public IntSpan(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
