// Adapter: UnitValueSerializer stands for kotlinx.serialization's Unit serializer (BuiltinSerializersKt: Unit.serializer()).
package unnamed;

import kotlin.Unit;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class UnitValueSerializer {
    public static final KSerializer<Unit> instance = BuiltinSerializersKt.serializer(Unit.INSTANCE);

    private UnitValueSerializer() {
    }
}
