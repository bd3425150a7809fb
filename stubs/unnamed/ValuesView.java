// Stand-in: ValuesView is androidx.collection ArrayMap's values collection: a live view of the map's
// values; removing a value removes its entry, adding is not supported.
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.NoSuchElementException;

@SuppressWarnings("rawtypes")
public final class ValuesView extends AbstractCollection {
    private final ArrayHashMap map;

    public ValuesView(ArrayHashMap map) {
        this.map = map;
    }

    @Override
    public int size() {
        return map.size;
    }

    @Override
    public boolean contains(Object value) {
        return map.indexOfValue(value) >= 0;
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            private int index;
            private boolean canRemove;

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
                return map.valueAt(index++);
            }

            @Override
            public void remove() {
                if (!canRemove) {
                    throw new IllegalStateException();
                }
                map.removeAt(--index);
                canRemove = false;
            }
        };
    }
}
