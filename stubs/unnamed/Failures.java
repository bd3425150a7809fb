// Stand-in: Failures holds R8's outlined argument checks: it builds the failure message and throws.
package unnamed;

public final class Failures {
    private Failures() {
    }

    /** Throws IllegalArgumentException(message + value + suffix), the suffix given as a char code. */
    public static void invalidArgument(int value, String message, int suffix) {
        throw new IllegalArgumentException(message + value + (char) suffix);
    }
}
