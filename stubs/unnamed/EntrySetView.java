// Stand-in: EntrySetView is androidx.collection ArrayMap's entry set: a live view of the map's
// entries, whose setValue writes through; adding is not supported.
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

@SuppressWarnings("rawtypes")
public final class EntrySetView extends AbstractSet {
    private final ArrayHashMap map;

    public EntrySetView(ArrayHashMap map) {
        this.map = map;
    }

    @Override
    public int size() {
        return map.size;
    }

    @Override
    public boolean contains(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        int index = map.indexOfKey(entry.getKey());
        return index >= 0 && Checks.areEqual(map.valueAt(index), entry.getValue());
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
                // Each entry is its own object tied to index at, unlike androidx ArrayMap's
                // entry-set iterator, which returns itself as the entry and so moves on with each
                // call to next.
                return new Map.Entry() {
                    @Override
                    public Object getKey() {
                        return map.keyAt(at);
                    }

                    @Override
                    public Object getValue() {
                        return map.valueAt(at);
                    }

                    @Override
                    public Object setValue(Object value) {
                        return map.setValueAt(at, value);
                    }

                    @Override
                    public boolean equals(Object o) {
                        if (!(o instanceof Map.Entry)) {
                            return false;
                        }
                        Map.Entry other = (Map.Entry) o;
                        return Checks.areEqual(getKey(), other.getKey()) && Checks.areEqual(getValue(), other.getValue());
                    }

                    @Override
                    public int hashCode() {
                        Object key = getKey();
                        Object value = getValue();
                        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
                    }

                    @Override
                    public String toString() {
                        return getKey() + "=" + getValue();
                    }
                };
            }
        };
    }
}
