// Stand-in: StateList is Compose's MutableVector of states: items (the backing array) and count.
package unnamed;

import java.util.Arrays;

public class StateList {
    public Object[] items = new Object[16];
    public int count;

    public boolean isNotEmpty() {
        return count != 0;
    }

    public void add(Object item) {
        if (count == items.length) {
            items = Arrays.copyOf(items, count * 2);
        }
        items[count++] = item;
    }
}
