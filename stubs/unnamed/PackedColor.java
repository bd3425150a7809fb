// Stand-in: PackedColor holds the stability marker ($stable, 0) that compiled code reads from a
// Compose value class packed into a long before it compares two of its values.
package unnamed;

public final class PackedColor {
    public static final int DEFAULT = 0;

    private PackedColor() {
    }
}
