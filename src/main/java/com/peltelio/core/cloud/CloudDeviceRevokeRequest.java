/*
 * Wraps one optional request identifier and converts it through the nested $serializer singleton
 * that Companion.serializer() returns, with the single element keyed request_id. Decoding sets bit
 * 0 when the key appears, and the constructor keeps the decoded string only in that case, so an
 * absent key and an explicit null both give a null requestId. Encoding omits the element when
 * requestId is null, unless the encoder asks for defaults.
 */
package com.peltelio.core.cloud;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.Checks;
import unnamed.DebugLog;
import unnamed.GeneratedDeclaration;
import unnamed.GeneratedDescriptor;
import unnamed.JsonMapHelper;
import unnamed.PluginSerializer;
import unnamed.SerializerArrays;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class CloudDeviceRevokeRequest {
    public static final Companion Companion = new Companion();

    public final String requestId;

    // seenFields holds one bit per field that was present in the decoded input.
    public CloudDeviceRevokeRequest(int seenFields, String requestId) {
        // With seenFields 0 the argument is ignored and requestId is null. With 1 the argument is
        // kept as given, null included.
        this.requestId = (seenFields & 1) == 0 ? null : requestId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CloudDeviceRevokeRequest)) return false;
        CloudDeviceRevokeRequest other = (CloudDeviceRevokeRequest) o;
        String rid = requestId;
        String orid = other.requestId;
        if (!Checks.areEqual(rid, orid)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Returns 0 for a null id, the same value an empty string produces; otherwise it returns
        // the string's own hash.
        String rid = requestId;
        if (rid == null) return 0;
        return rid.hashCode();
    }

    @Override
    public final String toString() {
        return JsonMapHelper.concat("CloudDeviceRevokeRequest(requestId=", requestId, ")");
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @GeneratedDeclaration
    public static final class $serializer implements PluginSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            GeneratedDescriptor desc =
                new GeneratedDescriptor("com.peltelio.core.cloud.CloudDeviceRevokeRequest", INSTANCE, 1);
            // The field requestId is written as request_id, and true marks the element optional,
            // so input without it still decodes.
            desc.addElement("request_id", true);
            descriptor = desc;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (CloudDeviceRevokeRequest) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Uses a nullable wrapper because the element may be null and is handled with the
            // nullable element calls.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        public final void serialize(Encoder encoder, CloudDeviceRevokeRequest value) {
            String requestId = value.requestId;
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);

            // A null id is left out unless shouldEncodeElementDefault asks for it. Because the
            // constructor turns a missing element into null, the decoded result equals the
            // original.
            if (output.shouldEncodeElementDefault(desc, 0) ||
                requestId != null) {
                output.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, requestId);
            }

            output.endStructure(desc);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final CloudDeviceRevokeRequest deserialize(Decoder decoder) {
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);

            String requestId = null;
            int flags = 0;
            boolean running = true;

            while (running) {
                // Yields -1 (CompositeDecoder.DECODE_DONE) when no elements remain and 0 for
                // request_id; any other value ends decoding.
                int index = input.decodeElementIndex(desc);
                if (index == -1) {
                    running = false;
                } else if (index == 0) {
                    requestId = (String) input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, requestId);
                    flags = flags | 1;
                } else {
                    // Passes the unexpected index to DebugLog.d and returns null without calling
                    // endStructure.
                    DebugLog.d(index);
                    return null;
                }
            }

            input.endStructure(desc);
            // flags is 1 only when request_id was read at least once.
            return new CloudDeviceRevokeRequest(flags, requestId);
        }
    }
}
