/*
 * Access-ordered map that loads missing values on demand through a loader, keeps at most ten
 * entries, and hands each evicted value to a listener.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BoundedValueCache extends LinkedHashMap {

    public final ValueLoader loader;
    public final CryptoConfig evictionListener;

    public BoundedValueCache(ValueLoader loader, CryptoConfig evictionListener) {
        // The third argument true orders entries by access, so the eldest entry is the least
        // recently read.
        super(10, 0.75F, true);
        this.loader = loader;
        this.evictionListener = evictionListener;
    }

    @Override
    public final Object get(Object key) {
        Object value;
        synchronized (this) {
            value = super.get(key);
            // A null stored value counts as missing, so it is loaded and put again on each get.
            if (value == null) {
                Object loaded = loader.invoke(key);
                put(key, loaded);
                return loaded;
            }
        }
        return value;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) {
        eldest.getClass();
        boolean evict;
        // Runs after each insertion: when an eleventh entry arrives, the eldest is evicted, e.g.
        // size 11 gives true.
        if (super.size() > 10) {
            evict = true;
        } else {
            evict = false;
        }
        if (evict) {
            evictionListener.invoke(eldest.getValue());
        }
        return evict;
    }
}
