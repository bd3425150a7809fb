// Stand-in: PackedValue is Compose's Velocity (androidx.compose.ui.unit.Velocity): x and y in px/s, packed as two
// float bits in one long (x high, y low); minus subtracts axis by axis.
package unnamed;

public final class PackedValue {
    /** Velocity.Zero */
    public static final PackedValue Zero = of(0f, 0f);

    public final long packed;

    public PackedValue(long packed) {
        this.packed = packed;
    }

    public static PackedValue of(float x, float y) {
        return new PackedValue((long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL);
    }

    public float getX() {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public float getY() {
        return Float.intBitsToFloat((int) (packed & 0xffffffffL));
    }

    /** Velocity.minus */
    public PackedValue minus(PackedValue other) {
        return of(getX() - other.getX(), getY() - other.getY());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PackedValue && ((PackedValue) other).packed == packed;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packed);
    }

    @Override
    public String toString() {
        return "(" + getX() + ", " + getY() + ") px/sec";
    }
}
