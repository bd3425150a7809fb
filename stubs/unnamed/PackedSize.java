// Stand-in: PackedSize is Compose's geometry Size (a value class): width and height as two floats
// packed in one long, width in the high 32 bits; both NaN means unspecified.
package unnamed;

public final class PackedSize {
    /** Size.Unspecified: both halves NaN. */
    public static final long UNSPECIFIED = 0x7FC000007FC00000L;

    public final long packed;

    public PackedSize(long packed) {
        this.packed = packed;
    }

    public float getWidth() {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public float getHeight() {
        return Float.intBitsToFloat((int) packed);
    }

    public boolean isUnspecified() {
        return packed == UNSPECIFIED;
    }

    /** A size with no area (either side zero or less). */
    public boolean isEmpty() {
        return getWidth() <= 0f || getHeight() <= 0f;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PackedSize && ((PackedSize) other).packed == packed;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packed);
    }

    @Override
    public String toString() {
        return isUnspecified() ? "Size.Unspecified" : "Size(" + getWidth() + ", " + getHeight() + ")";
    }
}
