/*
 * A Map built on BaseArrayMap's hashes and array storage that adds bulk key checks, bulk removal,
 * a pre-sizing putAll and the three standard collection views. Each view is created on its first
 * request, and the same instance is returned after that.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Map;
import java.util.Set;

public final class ArrayHashMap extends BaseArrayMap implements Map {
    public EntrySetView entrySetCache;
    public KeySetView keySetCache;
    public ValuesView valuesCache;

    public ArrayHashMap(int i) {
        super(i);
    }

    /**
     * Returns true only if every element is a key. The scan stops at the first missing key, and an
     * empty collection yields true.
     */
    public final boolean containsAllKeys(Collection collection) {
        for (Object key : collection) {
            if (!super.containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.Map
    public final Set entrySet() {
        if (this.entrySetCache == null) {
            this.entrySetCache = new EntrySetView(this);
        }
        return this.entrySetCache;
    }

    @Override // java.util.Map
    public final Set keySet() {
        if (this.keySetCache == null) {
            this.keySetCache = new KeySetView(this);
        }
        return this.keySetCache;
    }

    @Override // java.util.Map
    public final void putAll(Map map) {
        // Before any put, storage grows once to hold the current entries plus all incoming ones:
        // hashes to that count and array to twice it. Keys already present are counted too, so the
        // reserve can exceed the final size.
        int i = this.size;
        int required = map.size() + i;
        int sizeBefore = this.size;
        int[] iArr = this.hashes;
        if (iArr.length < required) {
            this.hashes = Arrays.copyOf(iArr, required);
            this.array = Arrays.copyOf(this.array, required * 2);
        }
        if (this.size != sizeBefore) {
            throw new ConcurrentModificationException();
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Returns whether anything was removed, judged by a change in size. Absent or repeated keys
     * leave the size unchanged.
     */
    public final boolean removeAllKeys(Collection collection) {
        int i = this.size;
        for (Object key : collection) {
            super.remove(key);
        }
        return i != this.size;
    }

    @Override // java.util.Map
    public final Collection values() {
        if (this.valuesCache == null) {
            this.valuesCache = new ValuesView(this);
        }
        return this.valuesCache;
    }
}
