// Adapter: PendingRequestMap stands for androidx.collection.SimpleArrayMap (cache key -> callbacks
// waiting for that font), here a java.util.HashMap.
package unnamed;

import java.util.HashMap;

public class PendingRequestMap extends HashMap<Object, Object> {
    public PendingRequestMap(int capacity) {
        super(capacity);
    }
}
