// Stand-in: PackedLongs holds Compose's packed value equality (IntOffset.equals): the same packed bits.
package unnamed;

public final class PackedLongs {
    private PackedLongs() {
    }

    public static boolean equal(long a, long b) {
        return a == b;
    }
}
