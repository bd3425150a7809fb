// Stand-in: pc1 holds Compose runtime's precondition helper: c = throwIllegalStateException.
package unnamed;

public final class pc1 {
    private pc1() {
    }

    public static void c(String message) {
        throw new IllegalStateException(message);
    }
}
