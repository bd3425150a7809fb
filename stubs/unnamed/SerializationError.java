// Adapter: SerializationError stands for kotlinx.serialization.SerializationException.
package unnamed;

import kotlinx.serialization.SerializationException;

public class SerializationError extends SerializationException {
    public SerializationError(String message, Throwable cause) {
        super(message, cause);
    }
}
