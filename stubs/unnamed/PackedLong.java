// Stand-in: PackedLong compares the values of Compose's inline classes that are packed into a long
// (Size, Offset and the like): two are equal when their longs are.
package unnamed;

public final class PackedLong {
    private PackedLong() {
    }

    public static boolean areEqual(long a, long b) {
        return a == b;
    }
}
