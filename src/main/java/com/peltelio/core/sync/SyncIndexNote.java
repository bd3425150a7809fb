/*
 * Holds one sync index record as an immutable value: folder, etag, updatedAt, deviceId and an
 * optional size. It also converts that record to and from kotlinx.serialization formats. The
 * nested $serializer, reached through Companion.serializer(), builds a five-element descriptor in
 * which every element is optional. When writing, it skips any element still at its default (null,
 * or 0 for updatedAt) unless the format asks for defaults. When reading, it records in a bit mask
 * which elements arrived and hands that mask to the second constructor, which keeps values only
 * for present elements. equals, hashCode and toString cover the same five fields in the same
 * order.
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
import unnamed.JsonMapHelper;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.Checks;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class SyncIndexNote {

    /**
     * The single Companion instance; its serializer() method is how callers reach the shared
     * $serializer.
     */
    public static final Companion Companion = new Companion();
    public final String folder;
    public final String etag;
    public final long updatedAt;
    public final String deviceId;
    /**
     * size is boxed so it can be null; the four-argument constructor always leaves it null, so
     * only the mask constructor can give it a value.
     */
    public final Long size;

    /**
     * Direct construction path: no argument is checked, and size is left null.
     */
    public SyncIndexNote(String folder, String etag, long updatedAt, String deviceId) {
        super();
        this.folder = folder;
        this.etag = etag;
        this.updatedAt = updatedAt;
        this.deviceId = deviceId;
        this.size = null;
    }

    // seen0 has one bit per property that was present in the decoded input
    public SyncIndexNote(int seen0, String folder, String etag, long updatedAt, String deviceId, Long size) {
        super();
        // Bit 1 is folder, 2 etag, 4 updatedAt, 8 deviceId and 16 size, matching descriptor
        // indices 0 to 4; a clear bit yields null, or 0 for updatedAt. Example: seen0 = 5 (1|4)
        // keeps folder and updatedAt and nulls etag, deviceId and size, whatever was passed for
        // them.
        if ((seen0 & 1) == 0) this.folder = null;
        else this.folder = folder;
        if ((seen0 & 2) == 0) this.etag = null;
        else this.etag = etag;
        if ((seen0 & 4) == 0) this.updatedAt = 0L;
        else this.updatedAt = updatedAt;
        if ((seen0 & 8) == 0) this.deviceId = null;
        else this.deviceId = deviceId;
        if ((seen0 & 16) == 0) this.size = null;
        else this.size = size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SyncIndexNote)) return false;
        SyncIndexNote other = (SyncIndexNote) obj;
        // Fields are compared in declaration order through Checks.areEqual, except updatedAt,
        // which is compared as a primitive; the first difference ends the check.
        if (!Checks.areEqual(this.folder, other.folder)) return false;
        if (!Checks.areEqual(this.etag, other.etag)) return false;
        if (this.updatedAt != other.updatedAt) return false;
        if (!Checks.areEqual(this.deviceId, other.deviceId)) return false;
        return Checks.areEqual(this.size, other.size);
    }

    @Override
    public final int hashCode() {
        // Fields are folded in with multiplier 31 in the same order equals compares them, and a
        // null field contributes 0. updatedAt is mixed in through JsonMapHelper.combineLong,
        // together with the running value that already includes etag.
        int h = this.folder == null ? 0 : this.folder.hashCode();
        int res = h * 31;
        res = JsonMapHelper.combineLong(this.updatedAt, (res + (this.etag == null ? 0 : this.etag.hashCode())) * 31, 31) + (this.deviceId == null ? 0 : this.deviceId.hashCode());
        return res * 31 + (this.size == null ? 0 : this.size.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Every field is printed, and a null field appears as the text null.
        sb.append("SyncIndexNote(folder="); sb.append(this.folder);
        sb.append(", etag="); sb.append(this.etag);
        sb.append(", updatedAt="); sb.append(this.updatedAt);
        sb.append(", deviceId="); sb.append(this.deviceId);
        sb.append(", size="); sb.append(this.size); sb.append(")"); return sb.toString();
    }


    public static final class Companion {
        public final KSerializer serializer() { return $serializer.INSTANCE; }
    }

    @Serializable
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        /**
         * Built once in the static block; the order of addElement calls there fixes the indices 0
         * to 4 that serialize and deserialize rely on.
         */
        private static final SerialDescriptor descriptor;

        static { PluginGeneratedSerialDescriptor plugin = new PluginGeneratedSerialDescriptor("com.peltelio.core.sync.SyncIndexNote", INSTANCE, 5);
        // Passing true marks each of the five elements optional in the descriptor.
        plugin.addElement("folder", true);
        plugin.addElement("etag", true);
        plugin.addElement("updatedAt", true);
        plugin.addElement("deviceId", true);
        plugin.addElement("size", true);
        descriptor = plugin; }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped entry point required by KSerializer; the cast throws ClassCastException for
            // anything but a SyncIndexNote.
            serialize(encoder, (SyncIndexNote) value);
        }

        private $serializer() { super(); }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer StringSer = StringSerializer.INSTANCE;
            // Serializers must follow descriptor index order: nullable strings at 0, 1 and 3, a
            // plain long for updatedAt at 2, and a nullable long for size at 4.
            KSerializer nullStr1 = EnvelopeResult.nullable(StringSer);
            KSerializer nullStr2 = EnvelopeResult.nullable(StringSer);
            LongSerializer longSer = LongSerializer.INSTANCE;
            return new KSerializer[]{nullStr1, nullStr2, longSer, EnvelopeResult.nullable(StringSer), EnvelopeResult.nullable(longSer)};
        }

        @Override
        public final SerialDescriptor getDescriptor() { return descriptor; }

        public final void serialize(Encoder encoder, SyncIndexNote value) {
            // The getClass() calls act as null checks: a null encoder or value throws
            // NullPointerException before any structure is begun.
            encoder.getClass();
            value.getClass();
            SerialDescriptor desc = descriptor;
            CompositeEncoder composite = encoder.beginStructure(desc);
            // An element is skipped when it equals its default (null, or 0 for updatedAt) unless
            // shouldEncodeElementDefault says the format wants defaults. Decoding fills absent
            // elements with those same defaults, so skipping them does not change the decoded
            // result; an explicit updatedAt of 0 is likewise omitted and read back as 0.
            if (composite.shouldEncodeElementDefault(desc, 0) || value.folder != null) {
                composite.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, value.folder);
            }
            if (composite.shouldEncodeElementDefault(desc, 1) || value.etag != null) {
                composite.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, value.etag);
            }
            if (composite.shouldEncodeElementDefault(desc, 2) || value.updatedAt != 0L) {
                composite.encodeLongElement(desc, 2, value.updatedAt);
            }
            if (composite.shouldEncodeElementDefault(desc, 3) || value.deviceId != null) {
                composite.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, value.deviceId);
            }
            if (composite.shouldEncodeElementDefault(desc, 4) || value.size != null) {
                composite.encodeNullableSerializableElement(desc, 4, LongSerializer.INSTANCE, value.size);
            }
            composite.endStructure(desc);
        }

        @Override
        public final KSerializer[] typeParametersSerializers() { return EmptySerializers.EMPTY; }

        @Override
        public final SyncIndexNote deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor desc = descriptor;
            CompositeDecoder composite = decoder.beginStructure(desc);
            // i collects the same bits the mask constructor reads: 1 folder, 2 etag, 4 updatedAt,
            // 8 deviceId, 16 size.
            int i = 0;
            String folder = null, etag = null, deviceId = null;
            Long size = null;
            long updatedAt = 0L;
            boolean more = true;
            while (more) {
                // Elements may arrive in any order, and the loop runs until decodeElementIndex
                // returns -1 (DECODE_DONE). A repeated element overwrites the earlier value, which
                // is passed in as the previous value.
                int index = composite.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        more = false;
                        break;
                    case 0:
                        folder = (String) composite.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, folder);
                        i |= 1;
                        break;
                    case 1:
                        etag = (String) composite.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, etag);
                        i |= 2;
                        break;
                    case 2:
                        updatedAt = composite.decodeLongElement(desc, 2);
                        i |= 4;
                        break;
                    case 3:
                        deviceId = (String) composite.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, deviceId);
                        i |= 8;
                        break;
                    case 4:
                        size = (Long) composite.decodeNullableSerializableElement(desc, 4, LongSerializer.INSTANCE, size);
                        i |= 16;
                        break;
                    // An index outside 0 to 4 is reported to DebugLog.unknownIndex, and
                    // deserialize then returns null without calling endStructure.
                    default:
                        DebugLog.unknownIndex(index);
                        return null;
                }
            }
            composite.endStructure(desc);
            // Example: input holding only etag and size gives i = 2|16 = 18, so the constructor
            // keeps those two, sets folder and deviceId to null and sets updatedAt to 0.
            return new SyncIndexNote(i, folder, etag, updatedAt, deviceId, size);
        }
    }
}
