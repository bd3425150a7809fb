/*
 * The failure variant of mi1. It holds the throwable, and its text shows the cause message, for
 * example "FAILURE (null)" when the message is null.
 */
package unnamed;

public final class FailureState extends mi1 {
    public final Throwable cause;

    public FailureState(Throwable th) {
        this.cause = th;
    }

    @Override
    public final String toString() {
        return "FAILURE (" + this.cause.getMessage() + ')';
    }
}
