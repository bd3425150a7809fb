// Stand-in: VelocityMath reads and copies androidx.compose.ui.unit.Velocity, packed as the float
// bits of x (high half) and y (low half) of a long.
package unnamed;

public final class VelocityMath {
    private VelocityMath() {
    }

    public static float x(long velocity) {
        return Float.intBitsToFloat((int) (velocity >> 32));
    }

    public static float y(long velocity) {
        return Float.intBitsToFloat((int) velocity);
    }

    /** Velocity.copy(x, y) with Kotlin's default mask: bit 0 keeps velocity's x, bit 1 its y. */
    public static long copy(long velocity, float x, float y, int defaults) {
        float newX = (defaults & 1) != 0 ? x(velocity) : x;
        float newY = (defaults & 2) != 0 ? y(velocity) : y;
        return ((long) Float.floatToRawIntBits(newX) << 32) | (Float.floatToRawIntBits(newY) & 0xffffffffL);
    }
}
