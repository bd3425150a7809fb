// Adapter: PluginExceptions stands for kotlinx.serialization.internal.PluginExceptionsKt.
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class PluginExceptions {
    private PluginExceptions() {
    }

    public static void throwMissing(int seen, int mask, SerialDescriptor descriptor) {
        PluginExceptionsKt.throwMissingFieldException(seen, mask, descriptor);
    }

    public static void throwMissingField(int seen, int mask, SerialDescriptor descriptor) {
        PluginExceptionsKt.throwMissingFieldException(seen, mask, descriptor);
    }
}
