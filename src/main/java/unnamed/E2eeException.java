/*
 * Checked exception whose byte constructor picks a fixed message: kind 2 gets one text, and any
 * other kind gets account_disabled.
 */
package unnamed;

public final class E2eeException extends Exception {

    public E2eeException(byte kind) {
        super(kind == 2 ? "E2EE \u5df2\u542f\u7528" : "account_disabled");
    }

    public E2eeException() {}

    public E2eeException(String message) {
        super(message);
    }
}
