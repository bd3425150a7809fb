// Adapter: MissingFieldErrors stands for kotlinx.serialization.internal.PluginExceptionsKt.
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class MissingFieldErrors {
    private MissingFieldErrors() {
    }

    public static void throwFor(int seen, int mask, SerialDescriptor descriptor) {
        PluginExceptionsKt.throwMissingFieldException(seen, mask, descriptor);
    }

    public static void throwMissingFields(int seen, int mask, SerialDescriptor descriptor) {
        PluginExceptionsKt.throwMissingFieldException(seen, mask, descriptor);
    }
}
