/*
 * Converts AccessSettings to and from any kotlinx.serialization format through one shared
 * instance. A three-element descriptor fixes the element indices that both directions use.
 * serialize writes the fields by index and skips default values unless the encoder asks for them.
 * deserialize reads elements in whatever order the input gives, records which ones arrived in a
 * bitmask, and passes that mask with the values to the AccessSettings constructor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/**
 * Serializer of {@link AccessSettings} (its generated $serializer). Every element is optional;
 * fields equal to their defaults (0, 7, false) are written only when defaults are to be encoded.
 */
public final class AccessSettingsSerializer implements GeneratedSerializer<AccessSettings> {
    /**
     * Static initializers run in textual order, so INSTANCE already exists when the block below
     * hands it to the descriptor.
     */
    public static final AccessSettingsSerializer INSTANCE = new AccessSettingsSerializer();
    private static final SerialDescriptor descriptor;
    static {
        // The addElement order sets the indices: 0 is autoLockMinutes, 1 is
        // copyWatermarkOpacityPercent and 2 is copyWatermarkEnabled. The switch cases, the
        // childSerializers order and the encode calls all rely on this order.
        PluginGeneratedSerialDescriptor serialClassDesc = new PluginGeneratedSerialDescriptor("com.peltelio.core.local.AccessSettings", INSTANCE, 3);
        serialClassDesc.addElement("autoLockMinutes", true);
        serialClassDesc.addElement("copyWatermarkOpacityPercent", true);
        serialClassDesc.addElement("copyWatermarkEnabled", true);
        descriptor = serialClassDesc;
    }

    private AccessSettingsSerializer() {
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final KSerializer<?>[] childSerializers() {
        return new KSerializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE};
    }

    @Override
    public final AccessSettings deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder dec = decoder.beginStructure(desc);
        boolean reading = true;
        // Bit 1, 2 or 4 is set when element 0, 1 or 2 is read. For example, input holding only
        // copyWatermarkEnabled yields mask 4 and leaves both ints at 0.
        int mask = 0;
        int autoLockMinutes = 0;
        int copyWatermarkOpacityPercent = 0;
        boolean copyWatermarkEnabled = false;
        // If the decoder yields the same index twice, the later value overwrites the earlier one
        // and the same bit is set again.
        while (reading) {
            int index = dec.decodeElementIndex(desc);
            switch (index) {
                case CompositeDecoder.DECODE_DONE:
                    reading = false;
                    break;
                case 0:
                    autoLockMinutes = dec.decodeIntElement(desc, 0);
                    mask |= 1;
                    break;
                case 1:
                    copyWatermarkOpacityPercent = dec.decodeIntElement(desc, 1);
                    mask |= 2;
                    break;
                case 2:
                    copyWatermarkEnabled = dec.decodeBooleanElement(desc, 2);
                    mask |= 4;
                    break;
                // Any index other than 0 to 2 or DECODE_DONE aborts decoding with
                // UnknownFieldException.
                default:
                    throw new UnknownFieldException(index);
            }
        }
        dec.endStructure(desc);
        return new AccessSettings(mask, autoLockMinutes, copyWatermarkOpacityPercent, copyWatermarkEnabled);
    }

    @Override
    public final void serialize(Encoder encoder, AccessSettings value) {
        SerialDescriptor desc = descriptor;
        CompositeEncoder enc = encoder.beginStructure(desc);
        if (enc.shouldEncodeElementDefault(desc, 0) || value.autoLockMinutes != 0)
            enc.encodeIntElement(desc, 0, value.autoLockMinutes);
        // With the opacity at 7 and an encoder that skips defaults, element 1 is left out; with
        // the opacity at 30 it is written.
        if (enc.shouldEncodeElementDefault(desc, 1) || value.copyWatermarkOpacityPercent != 7)
            enc.encodeIntElement(desc, 1, value.copyWatermarkOpacityPercent);
        if (enc.shouldEncodeElementDefault(desc, 2) || value.copyWatermarkEnabled)
            enc.encodeBooleanElement(desc, 2, value.copyWatermarkEnabled);
        enc.endStructure(desc);
    }
}
