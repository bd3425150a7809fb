// Stand-in: Geometry holds Compose's Offset.round: a packed float offset to a packed int offset, each axis rounded.
package unnamed;

public final class Geometry {
    private Geometry() {
    }

    public static long round(long offset) {
        int x = Math.round(Float.intBitsToFloat((int) (offset >> 32)));
        int y = Math.round(Float.intBitsToFloat((int) (offset & 0xffffffffL)));
        return (long) x << 32 | y & 0xffffffffL;
    }
}
