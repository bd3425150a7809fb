/*
 * Growable list of primitive longs with value equality, an order-insensitive hash and a bracketed
 * text form. Only entries below size count; any slots beyond it in values are spare capacity.
 */
package unnamed;

import java.util.Arrays;

public final class LongArrayList {
    public int size;
    public long[] values;

    public LongArrayList() {
        this(16);
    }

    public LongArrayList(int i) {
        // Capacity 0 uses the shared EMPTY_LONG_ARRAY constant; the first add then grows it to
        // length 1.
        this.values = i == 0 ? PrimitiveArrays.EMPTY_LONG_ARRAY : new long[i];
    }

    public final void add(long j) {
        int i = this.size + 1;
        long[] values = this.values;
        if (values.length < i) {
            // Grows by half, but at least to the needed size: capacity 16 becomes 24 on the 17th
            // add, and capacity 1 becomes 2 because 1*3/2 is 1.
            values = Arrays.copyOf(values, Math.max(i, (values.length * 3) / 2));
            this.values = values;
        }
        int i2 = this.size;
        values[i2] = j;
        this.size = i2 + 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof LongArrayList) {
            LongArrayList longArrayList = (LongArrayList) obj;
            if (longArrayList.size == this.size) {
                long[] values = this.values;
                long[] otherValues = longArrayList.values;
                int i = this.size;
                // Compares entries one by one over 0..size-1, ignoring spare capacity; for size 0
                // the range is empty, so two empty lists are equal.
                IntSpan range = RangeUtils.until(0, i);
                int i2 = range.first;
                int i3 = range.last;
                if (i2 <= i3) {
                    while (values[i2] == otherValues[i2]) {
                        if (i2 != i3) {
                            i2++;
                        } else {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long[] values = this.values;
        int count = this.size;
        int i = 0;
        for (int i2 = 0; i2 < count; i2++) {
            // Each entry's hash is multiplied by 31 and summed, so order does not matter: [1, 2]
            // and [2, 1] both give 31 + 62 = 93.
            i += Long.hashCode(values[i2]) * 31;
        }
        return i;
    }

    @Override
    public final String toString() {
        // Prints the form "[1, 2, 3]"; an empty list prints "[]".
        StringBuilder sb = new StringBuilder("[");
        long[] values = this.values;
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            long j = values[i2];
            if (-1 != i2) {
                if (i2 != 0) {
                    sb.append((CharSequence) ", ");
                }
                sb.append(j);
            } else {
                sb.append((CharSequence) "...");
                return sb.toString();
            }
        }
        sb.append((CharSequence) "]");
        return sb.toString();
    }
}
