// Adapter: SizedBufferPool is ktor's io.ktor.utils.io.pool.ByteBufferPool(capacity, bufferSize) (a final
// class), as a PoolBase that delegates to it.
package unnamed;

import io.ktor.utils.io.pool.ByteBufferPool;

import java.nio.ByteBuffer;

public final class SizedBufferPool implements PoolBase<ByteBuffer> {
    private final ByteBufferPool pool;

    public SizedBufferPool(int capacity, int bufferSize) {
        this.pool = new ByteBufferPool(capacity, bufferSize);
    }

    @Override
    public int getCapacity() {
        return pool.getCapacity();
    }

    @Override
    public ByteBuffer borrow() {
        return pool.borrow();
    }

    @Override
    public void recycle(ByteBuffer instance) {
        pool.recycle(instance);
    }

    @Override
    public void dispose() {
        pool.dispose();
    }
}
