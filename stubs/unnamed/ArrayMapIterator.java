// Stand-in: ArrayMapIterator walks an ArrayHashMap by index for its key, value and entry views
// (androidx.collection's IndexBasedArrayIterator); remove() takes out the last element returned.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

@SuppressWarnings("rawtypes")
public abstract class ArrayMapIterator implements Iterator {
    private final ArrayHashMap map;
    private int index;
    private boolean canRemove;

    public ArrayMapIterator(ArrayHashMap map) {
        this.map = map;
    }

    /** The view's element at index: a key, a value or an entry. */
    protected abstract Object elementAt(int index);

    @Override
    public boolean hasNext() {
        return index < map.size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        canRemove = true;
        return elementAt(index++);
    }

    @Override
    public void remove() {
        if (!canRemove) {
            throw new IllegalStateException();
        }
        map.removeAt(--index);
        canRemove = false;
    }
}
