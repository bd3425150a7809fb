// Stand-in: LongSetBuilder is the list builder of SparseLongSet's rebase: list starts with the
// values of the given sorted array (none when it is null), and more are appended to it.
package unnamed;

public final class LongSetBuilder {
    public final Object list;

    public LongSetBuilder(long[] initial) {
        GrowableLongArray values = new GrowableLongArray(initial != null ? initial.length + 64 : 64);
        if (initial != null) {
            for (long value : initial) {
                values.add(value);
            }
        }
        this.list = values;
    }
}
