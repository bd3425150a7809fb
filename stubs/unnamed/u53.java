// Stand-in: u53 holds Compose's TextUnit helpers: b = the unit type bits, c = the value (low 32 bits as a float).
package unnamed;

public final class u53 {
    private u53() {
    }

    public static long b(long packed) {
        return packed & 0xFF00000000L;
    }

    public static float c(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
    }
}
