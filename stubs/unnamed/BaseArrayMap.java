// Stand-in: BaseArrayMap is androidx.collection's SimpleArrayMap (not served here): keys kept in
// order of their hash codes in hashes[0, size), with each key at array[2i] and its value at
// array[2i+1]; lookups binary-search the hashes.
package unnamed;

import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Map;

public class BaseArrayMap {
    public int[] hashes;
    public Object[] array;
    public int size;

    /**
     * A negative capacity gives empty arrays in this stub, where SimpleArrayMap's constructor
     * throws for it.
     */
    public BaseArrayMap(int capacity) {
        this.hashes = new int[Math.max(capacity, 0)];
        this.array = new Object[Math.max(capacity, 0) * 2];
    }

    private int indexOf(Object key, int hash) {
        int lo = 0;
        int hi = size - 1;
        int found = -1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int h = hashes[mid];
            if (h < hash) {
                lo = mid + 1;
            } else if (h > hash) {
                hi = mid - 1;
            } else {
                found = mid;
                break;
            }
        }
        if (found < 0) {
            return ~lo;
        }
        // Keys with the same hash sit next to each other: look both ways from the hit.
        int end = found;
        for (; end < size && hashes[end] == hash; end++) {
            if (Checks.areEqual(key, array[end << 1])) {
                return end;
            }
        }
        for (int i = found - 1; i >= 0 && hashes[i] == hash; i--) {
            if (Checks.areEqual(key, array[i << 1])) {
                return i;
            }
        }
        return ~end;
    }

    /** The slot of key, or the complement of the slot where it would be inserted. */
    public int indexOfKey(Object key) {
        return indexOf(key, key == null ? 0 : key.hashCode());
    }

    public int indexOfValue(Object value) {
        for (int i = 0; i < size; i++) {
            if (Checks.areEqual(value, array[(i << 1) + 1])) {
                return i;
            }
        }
        return -1;
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size <= 0;
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    public Object get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? array[(index << 1) + 1] : null;
    }

    public Object keyAt(int index) {
        return array[index << 1];
    }

    public Object valueAt(int index) {
        return array[(index << 1) + 1];
    }

    public Object setValueAt(int index, Object value) {
        int slot = (index << 1) + 1;
        Object old = array[slot];
        array[slot] = value;
        return old;
    }

    public Object put(Object key, Object value) {
        int sizeBefore = size;
        int hash = key == null ? 0 : key.hashCode();
        int index = indexOf(key, hash);
        if (index >= 0) {
            return setValueAt(index, value);
        }
        index = ~index;
        if (sizeBefore >= hashes.length) {
            int grown = sizeBefore >= 8 ? sizeBefore + (sizeBefore >> 1) : sizeBefore >= 4 ? 8 : 4;
            hashes = Arrays.copyOf(hashes, grown);
            array = Arrays.copyOf(array, grown << 1);
        }
        if (sizeBefore != size) {
            throw new ConcurrentModificationException();
        }
        if (index < sizeBefore) {
            System.arraycopy(hashes, index, hashes, index + 1, sizeBefore - index);
            System.arraycopy(array, index << 1, array, (index + 1) << 1, (sizeBefore - index) << 1);
        }
        hashes[index] = hash;
        array[index << 1] = key;
        array[(index << 1) + 1] = value;
        size++;
        return null;
    }

    public Object remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    /** Removes the entry at index and returns its value. */
    public Object removeAt(int index) {
        // Unlike SimpleArrayMap, which shrinks its arrays once few slots stay in use, this stub
        // keeps the full capacity after a removal and only nulls the vacated last key and value
        // slots.
        int sizeBefore = size;
        Object old = array[(index << 1) + 1];
        if (index < sizeBefore - 1) {
            System.arraycopy(hashes, index + 1, hashes, index, sizeBefore - 1 - index);
            System.arraycopy(array, (index + 1) << 1, array, index << 1, (sizeBefore - 1 - index) << 1);
        }
        array[(sizeBefore - 1) << 1] = null;
        array[((sizeBefore - 1) << 1) + 1] = null;
        if (sizeBefore != size) {
            throw new ConcurrentModificationException();
        }
        size = sizeBefore - 1;
        return old;
    }

    /**
     * SimpleArrayMap's clear swaps in empty arrays; this stub only nulls the used key and value
     * slots and keeps both arrays at their capacity.
     */
    public void clear() {
        if (size > 0) {
            Arrays.fill(array, 0, size << 1, null);
            size = 0;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Map) && !(other instanceof BaseArrayMap)) {
            return false;
        }
        int otherSize = other instanceof Map ? ((Map<?, ?>) other).size() : ((BaseArrayMap) other).size;
        if (otherSize != size) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            Object key = keyAt(i);
            Object value = valueAt(i);
            Object theirs;
            boolean present;
            if (other instanceof Map) {
                theirs = ((Map<?, ?>) other).get(key);
                present = theirs != null || ((Map<?, ?>) other).containsKey(key);
            } else {
                theirs = ((BaseArrayMap) other).get(key);
                present = theirs != null || ((BaseArrayMap) other).containsKey(key);
            }
            if (!present || !Checks.areEqual(value, theirs)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        for (int i = 0; i < size; i++) {
            Object value = valueAt(i);
            result += hashes[i] ^ (value == null ? 0 : value.hashCode());
        }
        return result;
    }

    @Override
    public String toString() {
        if (size <= 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(size * 28);
        sb.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            Object key = keyAt(i);
            sb.append(key != this ? key : "(this Map)");
            sb.append('=');
            Object value = valueAt(i);
            sb.append(value != this ? value : "(this Map)");
        }
        sb.append('}');
        return sb.toString();
    }
}
