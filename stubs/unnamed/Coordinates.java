// Stand-in: Coordinates is Compose's LayoutCoordinates as rulers read them: toRoot moves a packed offset (x, y floats
// in the high and low 32 bits) into root coordinates; size is the packed int size (width high, height low).
package unnamed;

public class Coordinates {
    public float rootX;
    public float rootY;
    public int width;
    public int height;

    public long toRoot(long offset) {
        float x = Float.intBitsToFloat((int) (offset >> 32)) + rootX;
        float y = Float.intBitsToFloat((int) (offset & 0xffffffffL)) + rootY;
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    public long size() {
        return (long) width << 32 | height & 0xffffffffL;
    }
}
