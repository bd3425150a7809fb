/*
 * kotlinx.serialization serializer for plain strings: a single shared instance with a primitive
 * STRING descriptor named kotlin.String, reading and writing through the decoder's and encoder's
 * string calls.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class StringSerializer implements KSerializer {
    public static final StringSerializer instance = new StringSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.String", PrimitiveKinds.STRING);

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return decoder.decodeString();
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        String value2 = (String) value;
        // A null value throws NullPointerException before anything is encoded.
        value2.getClass();
        encoder.encodeString(value2);
    }
}
