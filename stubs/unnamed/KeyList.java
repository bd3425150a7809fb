// Stand-in: KeyList is a list of keys read by index (the rect sides that pair with a StateList's entries).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class KeyList {
    public final List<Object> keys = new ArrayList<>();

    public Object get(int index) {
        return keys.get(index);
    }

    public void add(Object key) {
        keys.add(key);
    }
}
