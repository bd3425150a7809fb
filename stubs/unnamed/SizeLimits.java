// Stand-in: a pair of buffer sizes, as BufferSizes builds it (a default size and a larger limit).
package unnamed;

public final class SizeLimits {
    public final int size;
    public final int limit;

    public SizeLimits(int size, int limit) {
        this.size = size;
        this.limit = limit;
    }
}
