// Stand-in: ov1 is androidx.collection's MutableObjectList as the renamed code uses it: a growable
// list of objects; a(element) appends.
package unnamed;

import java.util.Arrays;

public final class ov1 {
    public Object[] content;
    public int size;

    public ov1(int initialCapacity) {
        this.content = new Object[Math.max(initialCapacity, 0)];
    }

    /** add(element): appends it. */
    public boolean a(Object element) {
        if (size == content.length) {
            content = Arrays.copyOf(content, Math.max(size * 3 / 2, size + 1));
        }
        content[size++] = element;
        return true;
    }
}
