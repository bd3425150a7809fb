// Stand-in: lc1 holds Compose's InlineClassHelper: a = throwIllegalArgumentException.
package unnamed;

public final class lc1 {
    private lc1() {
    }

    public static void a(String message) {
        throw new IllegalArgumentException(message);
    }
}
