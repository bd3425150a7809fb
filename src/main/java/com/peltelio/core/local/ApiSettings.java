/*
 * Holds four immutable local API options (enabled flag, host, port and token) and converts them to
 * and from kotlinx.serialization formats. The nested $serializer reads elements in any order and
 * records each one seen as a bit in a mask. It hands that mask to the masked constructor, which
 * fills unseen fields with the same defaults the no-argument constructor uses. Writing runs the
 * other way: a field matching its default is skipped unless the encoder asks for defaults, so a
 * round trip restores it from those defaults. The Companion exposes the single serializer
 * instance.
 */
package com.peltelio.core.local;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.BooleanSerializer;
import unnamed.Checks;
import unnamed.DebugLog;
import kotlinx.serialization.internal.IntSerializer;
import unnamed.JsonMapHelper;
import unnamed.SerialClassDescriptor;
import unnamed.SerializerArrays;
import unnamed.SerializerInternal;
import unnamed.StringBuilderUtil;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.StructSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class ApiSettings {
    public static final Companion Companion = new Companion();
    
    public final boolean enabled;
    
    public final String host;
    
    public final int port;
    
    public final String token;
    
    public ApiSettings() {
        this.enabled = false;
        this.host = "127.0.0.1";
        this.port = 17632;
        this.token = "";
    }
    
    // Used by the serializer: a clear bit in mask means the field was absent and takes its default.
    public ApiSettings(int mask, boolean enabled, String host, int port, String token) {
        // Bits 1, 2, 4 and 8 follow descriptor indexes 0 to 3; for example, mask 4 keeps only the
        // decoded port and gives the other three fields their defaults.
        this.enabled = (mask & 1) == 0 ? false : enabled;
        this.host = (mask & 2) == 0 ? "127.0.0.1" : host;
        this.port = (mask & 4) == 0 ? 17632 : port;
        this.token = (mask & 8) == 0 ? "" : token;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ApiSettings)) return false;
        ApiSettings apiSettings = (ApiSettings) other;
        if (this.enabled != apiSettings.enabled) return false;
        if (!Checks.areEqual(this.host, apiSettings.host)) return false;
        if (this.port != apiSettings.port) return false;
        if (!Checks.areEqual(this.token, apiSettings.token)) return false;
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Starts from enabled times 31 and folds in host, port and then token in that order, so
        // objects equal under equals produce equal hashes.
        int result = Boolean.hashCode(this.enabled) * 31;
        result = StringBuilderUtil.combine(result, this.host, 31);
        result = JsonMapHelper.combine(this.port, result, 31);
        return this.token.hashCode() + result;
    }
    
    @Override
    public final String toString() {
        return "ApiSettings(enabled=" + this.enabled + ", host=" + this.host + ", port=" + this.port + ", token=" + this.token + ")";
    }
    
    @SerializerInternal
    public static final class $serializer implements StructSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;
        static {
            // The element names and their order fix the indexes 0 to 3 used by deserialize,
            // serialize and childSerializers; each is marked optional with true, so a missing
            // element is allowed.
            SerialClassDescriptor serialClassDesc = new SerialClassDescriptor("com.peltelio.core.local.ApiSettings", INSTANCE, 4);
            serialClassDesc.addElement("enabled", true);
            serialClassDesc.addElement("host", true);
            serialClassDesc.addElement("port", true);
            serialClassDesc.addElement("token", true);
            descriptor = serialClassDesc;
        }
        private $serializer() {}
        @Override
        public void serialize(Encoder encoder, Object value) { serialize(encoder, (ApiSettings) value); }
        @Override
        public final SerialDescriptor getDescriptor() { return descriptor; }
        @Override
        public KSerializer[] typeParametersSerializers() { return SerializerArrays.EMPTY; }
        @Override
        public final KSerializer[] childSerializers() { return new KSerializer[]{BooleanSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE}; }
        @Override
        public final ApiSettings deserialize(Decoder decoder) {
            SerialDescriptor desc = descriptor;
            CompositeDecoder dec = decoder.beginStructure(desc);
            boolean reading = true;
            // mask starts at zero and gains one bit per element read; the locals below are only
            // placeholders, since the constructor ignores any whose bit is clear.
            int mask = 0;
            boolean enabled = false;
            int port = 0;
            String host = null;
            String token = null;
            do {
                int index = dec.decodeElementIndex(desc);
                switch (index) {
                    // Index -1 signals that the structure has no more elements, ending the loop
                    // before endStructure.
                    case -1:
                        reading = false;
                        continue;
                    case 0:
                        enabled = dec.decodeBooleanElement(desc, 0);
                        mask |= 1;
                        continue;
                    case 1:
                        host = dec.decodeStringElement(desc, 1);
                        mask |= 2;
                        continue;
                    case 2:
                        port = dec.decodeIntElement(desc, 2);
                        mask |= 4;
                        continue;
                    case 3:
                        token = dec.decodeStringElement(desc, 3);
                        mask |= 8;
                        continue;
                    // Any other index is reported through DebugLog.unknownField, and the method
                    // returns null without calling endStructure.
                    default:
                        DebugLog.unknownField(index);
                        return null;
                }
            } while (reading);
            dec.endStructure(desc);
            return new ApiSettings(mask, enabled, host, port, token);
        }
        // Fields equal to their defaults are written only when defaults are to be encoded.
        public final void serialize(Encoder encoder, ApiSettings value) {
            SerialDescriptor desc = descriptor;
            CompositeEncoder enc = encoder.beginStructure(desc);
            // Example: with defaults not requested, an enabled of false is left out while true is
            // written; a reader then gets false back from the missing bit.
            if (enc.shouldEncodeElementDefault(desc, 0) || value.enabled) enc.encodeBooleanElement(desc, 0, value.enabled);
            if (enc.shouldEncodeElementDefault(desc, 1) || !Checks.areEqual(value.host, "127.0.0.1"))
                enc.encodeStringElement(desc, 1, value.host);
            if (enc.shouldEncodeElementDefault(desc, 2) || value.port != 17632)
                enc.encodeIntElement(desc, 2, value.port);
            if (enc.shouldEncodeElementDefault(desc, 3) || !Checks.areEqual(value.token, ""))
                enc.encodeStringElement(desc, 3, value.token);
            enc.endStructure(desc);
        }
    }
    
    public static final class Companion {
        public final KSerializer serializer() {
            // Always returns the same $serializer.INSTANCE, created once when the nested class
            // loads.
            return $serializer.INSTANCE;
        }
    }
}
