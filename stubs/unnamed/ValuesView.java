// Stand-in: ValuesView is androidx.collection ArrayMap's values collection: a live view of the map's
// values; removing a value removes its entry, adding is not supported.
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;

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
        return new ArrayMapIterator(map) {
            @Override
            protected Object elementAt(int at) {
                return map.valueAt(at);
            }
        };
    }
}
