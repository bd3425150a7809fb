// Stand-in: RoundRects holds Compose's RoundRect.isSimple: all four corners have the same radius, equal in x and y.
package unnamed;

public final class RoundRects {
    private RoundRects() {
    }

    public static boolean isSimple(RoundRect rect) {
        long r = rect.topLeft;
        boolean circular = Float.intBitsToFloat((int) (r >> 32)) == Float.intBitsToFloat((int) (r & 0xffffffffL));
        return circular && r == rect.topRight && r == rect.bottomRight && r == rect.bottomLeft;
    }
}
