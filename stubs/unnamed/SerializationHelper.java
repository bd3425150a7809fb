// Adapter: SerializationHelper stands for kotlinx.serialization.builtins.BuiltinSerializersKt
// and kotlinx.serialization.internal.PluginExceptionsKt.
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class SerializationHelper {
    private SerializationHelper() {
    }

    public static KSerializer getNullable(KSerializer serializer) {
        return BuiltinSerializersKt.getNullable(serializer);
    }

    public static void throwMissing(int seen, int mask, SerialDescriptor descriptor) {
        PluginExceptionsKt.throwMissingFieldException(seen, mask, descriptor);
    }
}
