// Adapter: ReflectionUnavailableError stands for kotlin.jvm.KotlinReflectionNotSupportedError.
package unnamed;

import kotlin.jvm.KotlinReflectionNotSupportedError;

public class ReflectionUnavailableError extends KotlinReflectionNotSupportedError {
    public ReflectionUnavailableError(String message) {
        super(message);
    }
}
