// Stand-in: the buffer that a ByteSource exposes; no member of it is called.
package unnamed;

public interface SegmentBuffer {
}
