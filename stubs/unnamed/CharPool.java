// Adapter: CharPool stands for ktor's ObjectPool of char arrays.
package unnamed;

import io.ktor.utils.io.pool.ObjectPool;

public interface CharPool extends ObjectPool<char[]> {
}
