/*
 * Holds one slow-request record and converts it with kotlinx.serialization: method, path, a
 * duration ms, status, and optional requestId and protocol. The nested $serializer, reached
 * through Companion.serializer(), declares method, path, ms and status as required and always
 * writes them. requestId and protocol are written only when non-null or when the format asks for
 * defaults. Decoding collects a bit mask of the elements seen and passes it to the mask
 * constructor. That constructor stops construction if any of the four required elements is
 * missing, and it nulls absent optional ones. equals, hashCode and toString use all six fields in
 * declaration order.
 */
package com.peltelio.core.sync;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.DebugLog;
import unnamed.EmptySerializers;
import unnamed.EnvelopeResult;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import unnamed.JsonMapHelper;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import unnamed.SerializationHelper;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.Checks;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class SyncPerfSlowRequest {

    /**
     * The single Companion instance, through which callers obtain the shared $serializer.
     */
    public static final Companion Companion = new Companion();
    public final String method;
    public final String path;
    public final long ms;
    public final int status;
    public final String requestId;
    public final String protocol;

    public SyncPerfSlowRequest(String method, String path, long ms, int status, String requestId, String protocol) {
        // Only method is null-checked: getClass() throws NullPointerException for null. path,
        // requestId and protocol are stored as given.
        method.getClass();
        this.method = method;
        this.path = path;
        this.ms = ms;
        this.status = status;
        this.requestId = requestId;
        this.protocol = protocol;
    }

    // seen0 has one bit per property that was present in the decoded input; the first four are required
    public SyncPerfSlowRequest(int seen0, String method, String path, long ms, int status, String requestId, String protocol) {
        super();
        // 15 is bits 1|2|4|8, the four required elements method, path, ms and status. Example:
        // seen0 = 23 (1|2|4|16) gives 23 & 15 = 7, so status is absent and throwMissing receives
        // the mask, the required set 15 and the descriptor.
        if (15 != (seen0 & 15)) {
            SerializationHelper.throwMissing(seen0, 15, SyncPerfSlowRequest.$serializer.INSTANCE.getDescriptor());
            // If throwMissing returns, throw null raises NullPointerException, so construction
            // never completes for input that lacks a required element.
            throw null;
        }
        this.method = method;
        this.path = path;
        this.ms = ms;
        this.status = status;
        // Bits 16 and 32 mark requestId and protocol; a clear bit leaves that field null.
        if ((seen0 & 16) == 0) {
            this.requestId = null;
        } else {
            this.requestId = requestId;
        }
        if ((seen0 & 32) == 0) {
            this.protocol = null;
        } else {
            this.protocol = protocol;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncPerfSlowRequest)) {
            return false;
        }
        SyncPerfSlowRequest other = (SyncPerfSlowRequest)obj;
        // Compares all six fields in declaration order: object fields through Checks.areEqual, and
        // ms and status as primitives.
        if (!Checks.areEqual(this.method, other.method)) {
            return false;
        }
        if (!Checks.areEqual(this.path, other.path)) {
            return false;
        }
        if (this.ms != other.ms) {
            return false;
        }
        if (this.status != other.status) {
            return false;
        }
        if (!Checks.areEqual(this.requestId, other.requestId)) {
            return false;
        }
        if (!Checks.areEqual(this.protocol, other.protocol)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the hashes as (method*31 + path)*31, then mixes in ms with
        // JsonMapHelper.combineLong and status with JsonMapHelper.combineInt, each at multiplier
        // 31. The nullable requestId and protocol add 0 when null.
        int hashCode = this.method.hashCode();
        int n = hashCode * 31;
        hashCode = this.path.hashCode();
        n = n + hashCode;
        int n1 = n * 31;
        long ms = this.ms;
        hashCode = JsonMapHelper.combineLong(ms, n1, 31);
        int status = this.status;
        hashCode = JsonMapHelper.combineInt(status, hashCode, 31);
        String requestId = this.requestId;
        n = hashCode;
        n1 = 0;
        if (requestId != null) {
            n1 = requestId.hashCode();
        }
        hashCode = (n + n1) * 31;
        String protocol = this.protocol;
        n1 = 0;
        if (protocol != null) {
            n1 = protocol.hashCode();
        }
        return hashCode + n1;
    }

    @Override
    public final String toString() {
        // Lists every field by name; a null optional field prints as null.
        StringBuilder sb = new StringBuilder();
        sb.append("SyncPerfSlowRequest(method=");
        sb.append(this.method);
        sb.append(", path=");
        sb.append(this.path);
        sb.append(", ms=");
        sb.append(this.ms);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", requestId=");
        sb.append(this.requestId);
        sb.append(", protocol=");
        sb.append(this.protocol);
        sb.append(")");
        return sb.toString();
    }

    @Serializable
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        @Override
        public KSerializer[] typeParametersSerializers() {
            return EmptySerializers.EMPTY;
        }
        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Six elements: false marks method, path, ms and status required, and true marks
            // requestId and protocol optional. The order fixes indices 0 to 5.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.peltelio.core.sync.SyncPerfSlowRequest", serializer, 6);
            pluginGeneratedSerialDescriptor.addElement("method", false);
            pluginGeneratedSerialDescriptor.addElement("path", false);
            pluginGeneratedSerialDescriptor.addElement("ms", false);
            pluginGeneratedSerialDescriptor.addElement("status", false);
            pluginGeneratedSerialDescriptor.addElement("requestId", true);
            pluginGeneratedSerialDescriptor.addElement("protocol", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped KSerializer entry point; the cast throws ClassCastException for any other
            // type.
            serialize(encoder, (SyncPerfSlowRequest) value);
        }

        private $serializer() {}

        @Override
        public KSerializer[] childSerializers() {
            StringSerializer instance = StringSerializer.INSTANCE;
            KSerializer nullableRequestId = EnvelopeResult.nullable(instance);
            KSerializer nullableProtocol = EnvelopeResult.nullable(instance);
            // In index order: plain string serializers for method and path, a long for ms, an int
            // for status, and nullable strings for requestId and protocol.
            return new KSerializer[] { instance, instance, LongSerializer.INSTANCE, IntSerializer.INSTANCE, nullableRequestId, nullableProtocol };
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $serializer.descriptor;
        }

        public void serialize(Encoder encoder, SyncPerfSlowRequest syncPerfSlowRequest) {
            // The getClass() calls act as null checks on the encoder and the record before any
            // output begins.
            encoder.getClass();
            syncPerfSlowRequest.getClass();
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
            String method = syncPerfSlowRequest.method;
            String protocol = syncPerfSlowRequest.protocol;
            String requestId = syncPerfSlowRequest.requestId;
            // The required elements are written unconditionally with primitive encoders, so every
            // output carries indices 0 to 3.
            compositeEncoder.encodeStringElement(descriptor, 0, method);
            compositeEncoder.encodeStringElement(descriptor, 1, syncPerfSlowRequest.path);
            compositeEncoder.encodeLongElement(descriptor, 2, syncPerfSlowRequest.ms);
            compositeEncoder.encodeIntElement(descriptor, 3, syncPerfSlowRequest.status);
            // An optional element is skipped when null unless shouldEncodeElementDefault asks for
            // defaults; on decoding, the mask constructor turns its absence back into null.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || requestId != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, requestId);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || protocol != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, protocol);
            }
            compositeEncoder.endStructure(descriptor);
        }

        @Override
        public SyncPerfSlowRequest deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
            // mask bits: 1 method, 2 path, 4 ms, 8 status, 16 requestId, 32 protocol. The mask
            // constructor checks the low four bits.
            int mask = 0;
            String method = null;
            String path = null;
            String requestId = null;
            String protocol = null;
            long ms = 0L;
            int status = 0;
            boolean more = true;
            while (more) {
                // Reads elements in any order until decodeElementIndex returns -1; a repeated
                // element overwrites the earlier value.
                int index = compositeDecoder.decodeElementIndex(descriptor);
                switch (index) {
                    case -1: {
                        more = false;
                        break;
                    }
                    case 0: {
                        // The required strings use decodeStringElement rather than the nullable
                        // variant, so method and path are read as plain strings.
                        method = compositeDecoder.decodeStringElement(descriptor, 0);
                        mask |= 1;
                        break;
                    }
                    case 1: {
                        path = compositeDecoder.decodeStringElement(descriptor, 1);
                        mask |= 2;
                        break;
                    }
                    case 2: {
                        ms = compositeDecoder.decodeLongElement(descriptor, 2);
                        mask |= 4;
                        break;
                    }
                    case 3: {
                        status = compositeDecoder.decodeIntElement(descriptor, 3);
                        mask |= 8;
                        break;
                    }
                    case 4: {
                        requestId = (String)compositeDecoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, requestId);
                        mask |= 16;
                        break;
                    }
                    case 5: {
                        protocol = (String)compositeDecoder.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, protocol);
                        mask |= 32;
                        break;
                    }
                    // An index outside 0 to 5 is passed to DebugLog.unknownIndex, and deserialize
                    // returns null without calling endStructure.
                    default: {
                        DebugLog.unknownIndex(index);
                        return null;
                    }
                }
            }
            compositeDecoder.endStructure(descriptor);
            // A required element missing from the input leaves its local at null or 0 and its bit
            // clear. The constructor then calls throwMissing instead of building a partial object.
            return new SyncPerfSlowRequest(mask, method, path, ms, status, requestId, protocol);
        }
    }

    public static final class Companion
    {
        /**
         * Returns the single shared $serializer.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
