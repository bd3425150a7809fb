/*
 * Holds a single flag, legacyPlaintext, which defaults to false, and serializes it with
 * kotlinx.serialization. The nested $serializer reads the one optional element and notes in a mask
 * whether it appeared. The masked constructor falls back to false when it did not. Writing leaves
 * the flag out when it is false unless defaults are requested. The Companion gives access to that
 * serializer, and AppSettings uses it for its assets section.
 */
package com.peltelio.core.local;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.BooleanSerializer;
import unnamed.DebugLog;
import unnamed.SerialClassDescriptor;
import unnamed.SerializerArrays;
import unnamed.SerializerInternal;
import unnamed.StructSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class AssetSettings {
    public static final Companion Companion = new Companion();
    
    public final boolean legacyPlaintext;
    
    public AssetSettings() {
        this.legacyPlaintext = false;
    }
    
    // Used by the serializer: a clear bit in mask means the field was absent and takes its default.
    public AssetSettings(int mask, boolean legacyPlaintext) {
        // Example: mask 0 yields false even if true was passed, while mask 1 keeps the passed
        // value.
        this.legacyPlaintext = (mask & 1) == 0 ? false : legacyPlaintext;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AssetSettings)) return false;
        AssetSettings assetSettings = (AssetSettings) other;
        // Equality and hashCode both depend only on legacyPlaintext, so any two instances with the
        // same flag are interchangeable as keys.
        return this.legacyPlaintext == assetSettings.legacyPlaintext;
    }
    
    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.legacyPlaintext);
    }
    
    @Override
    public final String toString() {
        return "AssetSettings(legacyPlaintext=" + this.legacyPlaintext + ")";
    }
    
    @SerializerInternal
    public static final class $serializer implements StructSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;
        static {
            // Declares one element at index 0, marked optional, which is what lets a missing
            // legacyPlaintext decode to the default.
            SerialClassDescriptor serialClassDesc = new SerialClassDescriptor("com.peltelio.core.local.AssetSettings", INSTANCE, 1);
            serialClassDesc.addElement("legacyPlaintext", true);
            descriptor = serialClassDesc;
        }
        private $serializer() {}
        @Override
        public void serialize(Encoder encoder, Object value) { serialize(encoder, (AssetSettings) value); }
        @Override
        public final SerialDescriptor getDescriptor() { return descriptor; }
        @Override
        public KSerializer[] typeParametersSerializers() { return SerializerArrays.EMPTY; }
        @Override
        public final KSerializer[] childSerializers() { return new KSerializer[]{BooleanSerializer.INSTANCE}; }
        @Override
        public final AssetSettings deserialize(Decoder decoder) {
            SerialDescriptor desc = descriptor;
            CompositeDecoder dec = decoder.beginStructure(desc);
            boolean reading = true;
            int mask = 0;
            // Starts false; the value matters only if index 0 is read, because otherwise mask
            // stays 0 and the constructor supplies false.
            boolean legacyPlaintext = false;
            do {
                int index = dec.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    legacyPlaintext = dec.decodeBooleanElement(desc, 0);
                    // Plain assignment rather than OR is enough here, since 1 is the only bit this
                    // class uses, even if the element repeats.
                    mask = 1;
                } else {
                    // Any index other than -1 or 0 is reported via DebugLog.unknownField, and null
                    // is returned without ending the structure.
                    DebugLog.unknownField(index);
                    return null;
                }
            } while (reading);
            dec.endStructure(desc);
            return new AssetSettings(mask, legacyPlaintext);
        }
        // The field is written only when defaults are to be encoded or it differs from its default.
        public final void serialize(Encoder encoder, AssetSettings value) {
            SerialDescriptor desc = descriptor;
            CompositeEncoder enc = encoder.beginStructure(desc);
            // Example: false with defaults off writes nothing, leaving an empty structure that
            // decodes back to false.
            if (enc.shouldEncodeElementDefault(desc, 0) || value.legacyPlaintext)
                enc.encodeBooleanElement(desc, 0, value.legacyPlaintext);
            enc.endStructure(desc);
        }
    }
    
    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
