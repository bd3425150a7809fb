// Adapter: PooledCharArrays stands for a ktor DefaultPool of 2048-char arrays, with the given capacity.
package unnamed;

import io.ktor.utils.io.pool.DefaultPool;

public final class PooledCharArrays extends DefaultPool<char[]> implements CharPool {
    public PooledCharArrays(int capacity) {
        super(capacity);
    }

    @Override
    protected char[] produceInstance() {
        return new char[2048];
    }
}
