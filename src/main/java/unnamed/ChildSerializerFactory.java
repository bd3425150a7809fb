package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.LinkedHashSetSerializer;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Lazy child serializers of AssetRefIndex. kind 15 builds the serializer of refs (a set of asset
 * names), kind 16 that of notes (note id to the set of asset names it references).
 */
public final class ChildSerializerFactory implements Function0 {

    public final byte kind;

    public ChildSerializerFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 15:
                return new LinkedHashSetSerializer(StringSerializer.INSTANCE);
            case 16:
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, new LinkedHashSetSerializer(StringSerializer.INSTANCE));
            default:
                throw new IllegalStateException("ChildSerializerFactory: unknown kind " + this.kind);
        }
    }
}
