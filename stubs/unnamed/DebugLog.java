// Adapter: the name DebugLog stands for kotlinx.serialization.UnknownFieldException and Kotlin's
// error()/require() failures, as the renamed code calls them.
package unnamed;

import kotlinx.serialization.UnknownFieldException;

public final class DebugLog {
    private DebugLog() {
    }

    public static void unknownIndex(int index) {
        throw new UnknownFieldException(index);
    }

    public static void unknownElement(int index) {
        throw new UnknownFieldException(index);
    }

    public static void unknownField(int index) {
        throw new UnknownFieldException(index);
    }

    public static void throwUnknownField(int index) {
        throw new UnknownFieldException(index);
    }

    public static void logUnknownIndex(int index) {
        throw new UnknownFieldException(index);
    }

    public static void failUnknownIndex(int index) {
        throw new UnknownFieldException(index);
    }

    public static void logUnknown(int index) {
        throw new UnknownFieldException(index);
    }

    public static void d(int index) {
        throw new UnknownFieldException(index);
    }

    public static void unexpected(int index) {
        throw new UnknownFieldException(index);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** An exhaustive when/switch fell through: Kotlin's NoWhenBranchMatchedException. */
    public static void unexpectedBranch() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** A non-fatal problem: written to Logcat under the app's tag, and the caller goes on. */
    public static void warn(String message) {
        android.util.Log.w("pelteLio", message);
    }

    /** A branch that the types rule out was reached: Kotlin's NoWhenBranchMatchedException. */
    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** Kotlin's error(message): an IllegalStateException. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Kotlin's error(message): an IllegalStateException. */
    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    /** Kotlin's require(...) failing on a malformed value: an IllegalArgumentException. */
    public static void invalidFormat(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Kotlin's require(...) failing: an IllegalArgumentException. */
    public static void requireFailed(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A failed file operation: the java.io.IOException that Kotlin code throws. */
    public static void ioFailed(String message) throws java.io.IOException {
        throw new java.io.IOException(message);
    }

    /** A null where Kotlin's types rule it out: a NullPointerException with the given message. */
    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }

    /** Kotlin's require(false): throws IllegalArgumentException with the message. */
    public static void failRequirement(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Kotlin's require(...) failing with a message built from three parts: an IllegalArgumentException. */
    public static void fail(String prefix, Object value, String suffix) {
        throw new IllegalArgumentException(prefix + value + suffix);
    }

    /** A state the code does not expect: an IllegalStateException. */
    public static void unexpected() {
        throw new IllegalStateException("unexpected state");
    }

    /** A failed state check whose message is built around one object: an IllegalStateException. */
    public static void stateFailed(String before, Object value, String after) {
        throw new IllegalStateException(before + value + after);
    }
}
