/*
 * Records one deletion as an id, a deletedAt long and a deviceId, and converts through
 * kotlinx.serialization. All three elements are required. The public constructor null-checks both
 * strings, and the mask constructor used by deserialize rejects input that lacks any of the three.
 * serialize writes every element each time, so unlike the other models here there are no defaults
 * to keep in step.
 */
package com.peltelio.core.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.Checks;
import unnamed.ClassDescriptorBuilder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.DebugLog;
import unnamed.FinalStatic;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.GeneratedSerializers;
import unnamed.JsonMapHelper;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.StringSerializer;

public final class DeletionRecord {

    public static final Companion Companion = new Companion();
    public final long deletedAt;

    public final String deviceId;

    public final String id;

    /**
     * The parameter order (deletedAt, id, deviceId) differs from the field and descriptor order
     * (id, deletedAt, deviceId). id and deviceId are both Strings, so swapping them at a call site
     * compiles without any error.
     */
    public DeletionRecord(long deletedAt, String id, String deviceId) {
        id.getClass();
        deviceId.getClass();
        this.id = id;
        this.deletedAt = deletedAt;
        this.deviceId = deviceId;
    }

    // Used by the serializer; all three fields are required.
    public DeletionRecord(int mask, String id, long deletedAt, String deviceId) {
        // Each field has its own bit. For example, input lacking deviceId gives mask 3, and 3 & 7
        // = 3, not 7, so throwMissingFieldException receives the mask seen, the required mask 7
        // and the descriptor.
        if ((7 == (mask & 7)) == false) {
            PluginExceptionsKt.throwMissingFieldException(mask, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // No null checks here; the mask test above ensures each decodeStringElement actually ran.
        this.id = id;
        this.deletedAt = deletedAt;
        this.deviceId = deviceId;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeletionRecord)) {
            return false;
        }
        DeletionRecord rhs = (DeletionRecord) other;
        // All three fields must match, with the strings compared through Checks.equal.
        if (!Checks.equal(this.id, rhs.id)) {
            return false;
        }
        if (this.deletedAt != rhs.deletedAt) {
            return false;
        }
        if (!Checks.equal(this.deviceId, rhs.deviceId)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Calls hashCode directly on id and deviceId, which must be non-null; deletedAt is folded
        // in through combineLong.
        int hash = this.id.hashCode();
        int hash2 = JsonMapHelper.combineLong(this.deletedAt, hash * 31, 31);
        int result = hash2 + this.deviceId.hashCode();
        return result;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "DeletionRecord(id=" + this.id + ", deletedAt=" + this.deletedAt + ", deviceId=" + this.deviceId + ")";
    }

    // === Serialization ===

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @FinalStatic
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;

        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (DeletionRecord) obj);
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Every element is added with false, matching the required mask 7. Their order sets
            // indices 0 to 2.
            ClassDescriptorBuilder builder = new ClassDescriptorBuilder("com.peltelio.core.model.DeletionRecord", serializer, 3);
            builder.addElement("id", false);
            builder.addElement("deletedAt", false);
            builder.addElement("deviceId", false);
            descriptor = builder;
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, LongSerializer.INSTANCE, stringSerializer};
        }

        @Override
        public final DeletionRecord deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor desc = $serializer.descriptor;
            CompositeDecoder decoder2 = decoder.beginStructure(desc);
            boolean decode = true;
            int mask = 0;
            String f1 = null;
            // f2 holds deviceId (index 2) and f3 holds deletedAt (index 1). The constructor call
            // swaps them back into id, deletedAt, deviceId order.
            String f2 = null;
            long f3 = 0;
            while (decode) {
                int index = decoder2.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        decode = false;
                        break;
                    case 0:
                        f1 = decoder2.decodeStringElement(desc, 0);
                        mask |= 1;
                        break;
                    case 1:
                        f3 = decoder2.decodeLongElement(desc, 1);
                        mask |= 2;
                        break;
                    case 2:
                        f2 = decoder2.decodeStringElement(desc, 2);
                        mask |= 4;
                        break;
                    default:
                        DebugLog.unknownIndex(index);
                        return null;
                }
            }
            decoder2.endStructure(desc);
            return new DeletionRecord(mask, f1, f3, f2);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, DeletionRecord value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor desc = $serializer.descriptor;
            CompositeEncoder encoder2 = encoder.beginStructure(desc);
            String f1 = value.id;
            long f2 = value.deletedAt;
            String f3 = value.deviceId;
            // All three elements are written in index order without default checks, because
            // reading fails if any one of them is missing.
            encoder2.encodeStringElement(desc, 0, f1);
            encoder2.encodeLongElement(desc, 1, f2);
            encoder2.encodeStringElement(desc, 2, f3);
            encoder2.endStructure(desc);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializers.EMPTY;
        }
    }
}
