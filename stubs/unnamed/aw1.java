// Stand-in: aw1 is androidx.compose.runtime.collection.MutableVector: e is the backing array, g the size, g() clear.
package unnamed;

import java.util.Arrays;

public final class aw1 {
    public Object[] e;
    public int g;

    public aw1(Object[] content) {
        this.e = content;
        this.g = 0;
    }

    /** add: appends, growing the array when it is full. */
    public boolean b(Object element) {
        if (g == e.length) {
            e = Arrays.copyOf(e, Math.max(16, e.length * 2));
        }
        e[g++] = element;
        return true;
    }

    /** clear: drops every element. */
    public void g() {
        Arrays.fill(e, 0, g, null);
        g = 0;
    }
}
