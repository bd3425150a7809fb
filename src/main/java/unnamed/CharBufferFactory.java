/*
 * Each create hands out a fresh 2048-element char array; release and close do nothing.
 */
package unnamed;

public final class CharBufferFactory implements BufferPool {
    @Override
    public final Object create() {
        return new char[2048];
    }

    @Override
    public final void release(Object instance) {
        // Nothing to release.
    }

    @Override
    public final void close() {
    }
}
