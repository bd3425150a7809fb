// Stand-in: ConstraintsUtil stands for androidx.compose.ui.unit.Constraints, packed into a long:
// minWidth, maxWidth, minHeight and maxHeight in 16 bits each (0..65534 px; 65535 is INFINITY).
package unnamed;

public final class ConstraintsUtil {
    /** Constraints.Infinity: no bound. */
    public static final int INFINITY = Integer.MAX_VALUE;

    private static final int UNBOUNDED = 0xffff;

    private ConstraintsUtil() {
    }

    /**
     * Constraints(minWidth, maxWidth, minHeight, maxHeight) with Kotlin's default-argument mask:
     * bit 0 takes minWidth 0, bit 1 maxWidth INFINITY, bit 2 minHeight 0, bit 3 maxHeight INFINITY.
     */
    public static long create(int minWidth, int maxWidth, int minHeight, int maxHeight, int defaults) {
        if ((defaults & 1) != 0) {
            minWidth = 0;
        }
        if ((defaults & 2) != 0) {
            maxWidth = INFINITY;
        }
        if ((defaults & 4) != 0) {
            minHeight = 0;
        }
        if ((defaults & 8) != 0) {
            maxHeight = INFINITY;
        }
        if (maxWidth < minWidth || maxHeight < minHeight || minWidth < 0 || minHeight < 0
                || minWidth == INFINITY || minHeight == INFINITY) {
            throw new IllegalArgumentException("Constraints: minWidth " + minWidth + ", maxWidth " + maxWidth
                    + ", minHeight " + minHeight + ", maxHeight " + maxHeight);
        }
        return ((long) pack(minWidth) << 48) | ((long) pack(maxWidth) << 32) | ((long) pack(minHeight) << 16) | pack(maxHeight);
    }

    public static int minWidth(long constraints) {
        return unpack((int) (constraints >>> 48) & 0xffff);
    }

    public static int maxWidth(long constraints) {
        return unpack((int) (constraints >>> 32) & 0xffff);
    }

    public static int maxHeight(long constraints) {
        return unpack((int) constraints & 0xffff);
    }

    private static int pack(int value) {
        if (value == INFINITY) {
            return UNBOUNDED;
        }
        if (value >= UNBOUNDED) {
            throw new IllegalArgumentException("Constraints: " + value + " px is too large");
        }
        return value;
    }

    private static int unpack(int bits) {
        return bits == UNBOUNDED ? INFINITY : bits;
    }
}
