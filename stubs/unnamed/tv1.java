// Stand-in: tv1 is androidx.collection's MutableScatterMap as the renamed code uses it: keys in b
// and values in c_2, slot by slot; f(key) is findInsertIndex: the key's slot, or, for a new key, the
// complement (~slot) of the slot reserved for it, where the caller then writes key and value.
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public class tv1 {
    /** Keys, by slot. */
    public Object[] b;
    /** Values, by slot. */
    public Object[] c_2;
    private final HashMap<Object, Integer> slots = new HashMap<>();
    private int size;

    public tv1() {
        this(6);
    }

    public tv1(int initialCapacity) {
        int capacity = Math.max(initialCapacity, 1);
        this.b = new Object[capacity];
        this.c_2 = new Object[capacity];
    }

    /** findInsertIndex: the slot of key, or ~slot of a new slot reserved for it. */
    public int f(Object key) {
        Integer slot = slots.get(key);
        if (slot != null) {
            return slot;
        }
        if (size == b.length) {
            int grown = Math.max(size * 2, 4);
            b = Arrays.copyOf(b, grown);
            c_2 = Arrays.copyOf(c_2, grown);
        }
        int reserved = size++;
        slots.put(key, reserved);
        return ~reserved;
    }
}
