// Adapter: the name h7 stands for R8-merged static helpers (kotlinx.serialization.builtins.BuiltinSerializersKt, ...).
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class h7 {
    private h7() {
    }

    /** kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(serializer). */
    public static KSerializer u(KSerializer serializer) {
        return BuiltinSerializersKt.getNullable(serializer);
    }
}
