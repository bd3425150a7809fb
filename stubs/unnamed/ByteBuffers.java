// Adapter: ByteBuffers.pool is ktor-network's DefaultByteBufferPool (io.ktor.network.util.PoolsKt).
package unnamed;

import io.ktor.network.util.PoolsKt;
import io.ktor.utils.io.pool.ObjectPool;

import java.nio.ByteBuffer;

public final class ByteBuffers {
    public static final ObjectPool<ByteBuffer> pool = PoolsKt.getDefaultByteBufferPool();

    private ByteBuffers() {
    }
}
