/*
 * Supplies a value whose shape is chosen by kind. Kind 0 groups the di1 entries of an m21 list
 * into a tv1 map and wraps it in qu1. Any other kind returns an Item array as long as an av0
 * array.
 */
package unnamed;

import java.util.ArrayList;

public final class ArrayMapSupplier implements x01 {
    public final byte kind;
    public final Object source;

    public ArrayMapSupplier(Object obj, byte b) {
        this.kind = b;
        this.source = obj;
    }

    @Override
    public final Object b() {
        int i;
        byte b = this.kind;
        Object obj = this.source;
        switch (b) {
            case 0:
                ArrayList list = ((m21) obj).a;
                int size = list.size();
                tv1 arrayMap = new tv1(size);
                int size2 = list.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    di1 entry = (di1) list.get(i2);
                    Object value = entry;
                    Object key = entry.b;
                    int i3 = entry.a;
                    // An entry with a non-null b is keyed by the pair of a and b. Otherwise it is
                    // keyed by the boxed a alone, so (3, null) and (3, "x") fall under different
                    // keys.
                    Object joinedKey = key != null ? new xf1(i3, entry.b) : Integer.valueOf(i3);
                    // A negative index means the key is absent. Its complement is then used as the
                    // slot to fill below.
                    int index = arrayMap.f(joinedKey);
                    if (index < 0) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                    Object obj2 = i != 0 ? null : arrayMap.c_2[index];
                    // Several entries under one key are collected into a list.
                    if (obj2 != null) {
                        // A third or later entry for a key is appended to the existing ov1 bucket.
                        // The second entry replaces the single stored value with a new two-slot
                        // bucket holding both entries in list order.
                        if (obj2 instanceof ov1) {
                            ov1 bucket = (ov1) obj2;
                            bucket.a(value);
                            value = bucket;
                        } else {
                            Object[] emptyArray = oz1.a;
                            ov1 bucket = new ov1(2);
                            bucket.a(obj2);
                            bucket.a(value);
                            value = bucket;
                        }
                    }
                    if (i != 0) {
                        int i5 = ~index;
                        arrayMap.b[i5] = joinedKey;
                        arrayMap.c_2[i5] = value;
                    } else {
                        arrayMap.c_2[index] = value;
                    }
                }
                // The grouped map is returned wrapped in qu1.
                return new qu1(arrayMap);
            default:
                // Every slot of the new array is null; only its length comes from the av0 array.
                return new Item[((av0[]) obj).length];
        }
    }
}
