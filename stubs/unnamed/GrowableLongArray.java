// Stand-in: GrowableLongArray is androidx.collection's MutableLongList as the renamed code uses it:
// the values in content[0, size), and add appends, growing content.
package unnamed;

import java.util.Arrays;

public final class GrowableLongArray {
    public long[] content;
    public int size;

    public GrowableLongArray(int initialCapacity) {
        this.content = new long[Math.max(initialCapacity, 0)];
    }

    public boolean add(long value) {
        if (size == content.length) {
            content = Arrays.copyOf(content, Math.max(size * 3 / 2, size + 1));
        }
        content[size++] = value;
        return true;
    }
}
