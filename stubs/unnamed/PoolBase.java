// Adapter: PoolBase is ktor's io.ktor.utils.io.pool.ObjectPool (borrow and recycle pooled instances).
package unnamed;

import io.ktor.utils.io.pool.ObjectPool;

public interface PoolBase<T> extends ObjectPool<T> {
}
