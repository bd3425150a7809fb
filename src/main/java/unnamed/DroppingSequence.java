/*
 * Lazily skips the first count items of a source sequence, with DroppingIterator doing the
 * iteration.
 */
package unnamed;

import java.util.Iterator;

public final class DroppingSequence implements ItemSequence, DroppableSequence {

    public final ItemSequence source;
    public final int count;

    public DroppingSequence(ItemSequence source, int count) {
        source.getClass();
        this.source = source;
        this.count = count;
        // A negative count is rejected through Failures.invalidArgument.
        if (count < 0) {
            Failures.invalidArgument(count, "count must be non-negative, but was ", 46);
            throw null;
        }
    }

    @Override
    public final ItemSequence drop(int n) {
        // Chained drops fold into one, e.g. dropping 3 and then 4 gives a single drop of 7 over
        // the same source.
        int total = count + n;
        // on overflow wrap this sequence instead of summing the counts
        if (total < 0) {
            return new DroppingSequence(this, n);
        }
        return new DroppingSequence(source, total);
    }

    @Override
    public final Iterator iterator() {
        return new DroppingIterator(this);
    }
}
