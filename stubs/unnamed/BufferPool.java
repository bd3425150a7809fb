// Stand-in: a pool of buffers (ktor's ObjectPool, under the calls that CharBufferFactory implements).
package unnamed;

public interface BufferPool extends AutoCloseable {
    Object create();

    void release(Object instance);

    @Override
    void close();
}
