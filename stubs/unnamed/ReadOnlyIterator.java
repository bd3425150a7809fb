// Stand-in: ReadOnlyIterator is the iterator of kotlin.collections.AbstractList (kind 0): it walks a
// ReadOnlyList by index, and remove throws.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

@SuppressWarnings("rawtypes")
public class ReadOnlyIterator implements Iterator {
    protected final ReadOnlyList list;
    protected int index;

    public ReadOnlyIterator(ReadOnlyList list, byte kind) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(index++);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
