// Stand-in: OverflowPolicy is a channel flow's buffer overflow policy (kotlinx's BufferOverflow, an enum that can't be extended).
package unnamed;

public interface OverflowPolicy {
}
