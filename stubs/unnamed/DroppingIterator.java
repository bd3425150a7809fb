// Stand-in: DroppingIterator is the iterator of the stdlib's DropSequence: it walks the source of a
// DroppingSequence and skips its first count items before the first item is asked for.
package unnamed;

import java.util.Iterator;

@SuppressWarnings("rawtypes")
public final class DroppingIterator implements Iterator {
    private final Iterator iterator;
    private int left;

    public DroppingIterator(DroppingSequence sequence) {
        this.iterator = sequence.source.iterator();
        this.left = sequence.count;
    }

    private void drop() {
        while (left > 0 && iterator.hasNext()) {
            iterator.next();
            left--;
        }
    }

    @Override
    public boolean hasNext() {
        drop();
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        drop();
        return iterator.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
