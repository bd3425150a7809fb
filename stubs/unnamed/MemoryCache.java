// Adapter: MemoryCache stands for androidx.collection.LruCache, here the platform's android.util.LruCache.
package unnamed;

import android.util.LruCache;

public class MemoryCache extends LruCache<Object, Object> {
    public MemoryCache(int maxSize) {
        super(maxSize);
    }
}
