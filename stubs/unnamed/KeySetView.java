// Stand-in: KeySetView is androidx.collection ArrayMap's key set: a live view of the map's keys;
// removing a key removes its entry, adding is not supported.
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

@SuppressWarnings("rawtypes")
public final class KeySetView extends AbstractSet {
    private final ArrayHashMap map;

    public KeySetView(ArrayHashMap map) {
        this.map = map;
    }

    @Override
    public int size() {
        return map.size;
    }

    @Override
    public boolean contains(Object key) {
        return map.containsKey(key);
    }

    @Override
    public boolean containsAll(Collection keys) {
        return map.containsAllKeys(keys);
    }

    @Override
    public boolean remove(Object key) {
        int index = map.indexOfKey(key);
        if (index >= 0) {
            map.removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public boolean removeAll(Collection keys) {
        return map.removeAllKeys(keys);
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
                return map.keyAt(at);
            }
        };
    }
}
