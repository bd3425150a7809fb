/*
 * Serializer for JsonNull whose descriptor has kind NULL and is named after the JsonNull class.
 * Both directions first pass the coder through a ResourceCloser check. Reading returns the
 * JsonNull singleton when decoder.j() is false and throws JsonDecodingException otherwise, and
 * writing calls encoder.g().
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonNull;

public final class JsonNullSerializer implements KSerializer {
    /**
     * Holds no per-call state, so one shared instance serves every use.
     */
    public static final JsonNullSerializer INSTANCE = new JsonNullSerializer();
    public static final NullSerialDescriptor descriptor = Serialization.buildDescriptor("kotlinx.serialization.json.JsonNull", SerialKinds.NULL, new SerialDescriptor[0]);

    @Override
    public final Object deserialize(Decoder decoder) {
        ResourceCloser.verifyDecoder(decoder);
        if (!decoder.j()) {
            return JsonNull.INSTANCE;
        }
        throw new JsonDecodingException("Expected 'null' literal");
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ((JsonNull) obj).getClass();
        ResourceCloser.verifyEncoder(encoder);
        encoder.g();
    }
}
