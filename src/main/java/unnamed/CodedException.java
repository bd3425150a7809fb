package unnamed;

/**
 * Exception carrying a {@link #code} string alongside its message.
 */
public final class CodedException extends Exception {
    /**
     * Set once at construction and kept apart from the message.
     */
    public final String code;

    public CodedException(String code, String message) {
        super(message);
        this.code = code;
    }
}
