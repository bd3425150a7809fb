// Stand-in: mc1 holds Compose UI's precondition helper: b = throwIllegalStateException.
package unnamed;

public final class mc1 {
    private mc1() {
    }

    public static void b(String message) {
        throw new IllegalStateException(message);
    }
}
