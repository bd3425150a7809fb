/*
 * A kotlinx.serialization serializer for Byte values that shares one primitive descriptor named
 * kotlin.Byte. serialize narrows any Number to a byte before writing it, and deserialize returns
 * whatever the decoder's P method yields.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class ByteSerializer implements KSerializer {

    public static final ByteSerializer INSTANCE = new ByteSerializer();
    public static final PrimitiveDescriptor descriptor;

    @Override
    public final Object deserialize(Decoder decoder) {
        return decoder.P();
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // byteValue keeps only the low eight bits. Example: an Integer of 300 is written as the
        // byte 44.
        encoder.encodeByte(((Number) value).byteValue());
    }

    static {
        String simpleName = "kotlin.Byte";
        descriptor = new PrimitiveDescriptor(simpleName, PrimitiveKinds.BYTE);
    }
}
