/*
 * Holds a summary of sync requests as ten fields: a total count, per-method and per-protocol maps,
 * a list of the slowest entries, first and last request ids, a date anchor, a connections label
 * and two optional connection counts. Encoding goes through the nested $serializer, which
 * Companion.serializer() returns, and writes each field only when it differs from its default or
 * the format asks for defaults. Decoding reads elements in any order and records in a bit mask
 * which of the ten appeared. It then passes that mask to the masked constructor, which gives every
 * absent field the same default the encoder leaves out. The lazy $childSerializers array supplies
 * the map and list serializers to both directions.
 */
package com.peltelio.core.sync;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.Checks;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.DebugLog;
import unnamed.DependencyProvider;
import kotlin.collections.CollectionsKt;
import unnamed.EmptyMap;
import unnamed.EnvelopeResult;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.IntSerializer;
import unnamed.JsonMapHelper;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.StringBuilderUtil;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.Synthesized;

public final class SyncPerfSummary {
    public static final Companion Companion = new Companion();
    /**
     * Slots 1, 2 and 7 (byMethod, slowest, protocols) hold lazily built serializers. The other
     * slots are null because childSerializers, deserialize and serialize use those element
     * serializers directly. PUBLICATION mode lets concurrent first reads each run the provider,
     * but every caller ends up seeing one published value.
     */
    public static final Lazy[] $childSerializers = {null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DependencyProvider((byte) 14)), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DependencyProvider((byte) 15)), null, null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DependencyProvider((byte) 16)), null, null};
    public final int totalRequests;
    public final Map byMethod;
    public final List slowest;
    public final String dateAnchor;
    /**
     * Defaults to the literal "unknown", not null, in both constructors when not supplied, and
     * serialize leaves it out while it equals that literal.
     */
    public final String connections;
    public final String firstRequestId;
    public final String lastRequestId;
    public final Map protocols;
    /**
     * Both connection counts default to null in both constructors, and serialize writes them only
     * when non-null or when defaults are encoded.
     */
    public final Integer connectionsEstablished;
    public final Integer connectionsReused;

    // Used by the serializer: each bit of mask marks a field that was present in the input.
    public SyncPerfSummary(int mask, int totalRequests, Map byMethod, List slowest,
                           String dateAnchor, String connections, String firstRequestId, String lastRequestId, Map protocols,
                           Integer connectionsEstablished, Integer connectionsReused) {
        // Bit n of mask (value 1 << n) matches element n of the descriptor. For example, mask 17
        // (1 + 16) keeps the decoded totalRequests and connections and gives every other field its
        // default.
        if ((mask & 1) == 0) {
            this.totalRequests = 0;
        } else {
            this.totalRequests = totalRequests;
        }

        // One EmptyMap instance serves as the default for both byMethod and protocols.
        Map empty = EmptyMap.INSTANCE;
        if ((mask & 2) == 0) {
            this.byMethod = empty;
        } else {
            this.byMethod = byMethod;
        }
        if ((mask & 4) == 0) {
            this.slowest = CollectionsKt.emptyList();
        } else {
            this.slowest = slowest;
        }
        if ((mask & 8) == 0) {
            this.dateAnchor = null;
        } else {
            this.dateAnchor = dateAnchor;
        }
        if ((mask & 16) == 0) {
            // A clear bit 16 means the decoder never set its local connections, which is still
            // null, so the literal is stored instead of that null.
            this.connections = "unknown";
        } else {
            this.connections = connections;
        }
        if ((mask & 32) == 0) {
            this.firstRequestId = null;
        } else {
            this.firstRequestId = firstRequestId;
        }
        if ((mask & 64) == 0) {
            this.lastRequestId = null;
        } else {
            this.lastRequestId = lastRequestId;
        }
        if ((mask & 128) == 0) {
            this.protocols = empty;
        } else {
            this.protocols = protocols;
        }
        if ((mask & 256) == 0) {
            this.connectionsEstablished = null;
        } else {
            this.connectionsEstablished = connectionsEstablished;
        }
        if ((mask & 512) == 0) {
            this.connectionsReused = null;
        } else {
            this.connectionsReused = connectionsReused;
        }
    }

    /**
     * Builds a summary from known values. connections is fixed to "unknown" and both connection
     * counts to null, so these three fields take other values only through the masked constructor.
     */
    public SyncPerfSummary(int totalRequests, LinkedHashMap byMethod, List slowest,
                           String dateAnchor, String firstRequestId, String lastRequestId, Map protocols) {
        this.totalRequests = totalRequests;
        this.byMethod = byMethod;
        this.slowest = slowest;
        this.dateAnchor = dateAnchor;
        this.connections = "unknown";
        this.firstRequestId = firstRequestId;
        this.lastRequestId = lastRequestId;
        this.protocols = protocols;
        this.connectionsEstablished = null;
        this.connectionsReused = null;
    }

    /**
     * Two summaries are equal only when all ten fields match: totalRequests by ==, the rest
     * through Checks.equal. Fields are checked in declaration order, stopping at the first
     * difference.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SyncPerfSummary)) {
            return false;
        }

        SyncPerfSummary otherSummary = (SyncPerfSummary) other;
        if (this.totalRequests != otherSummary.totalRequests) {
            return false;
        }
        if (!Checks.equal(this.byMethod, otherSummary.byMethod)) {
            return false;
        }
        if (!Checks.equal(this.slowest, otherSummary.slowest)) {
            return false;
        }
        if (!Checks.equal(this.dateAnchor, otherSummary.dateAnchor)) {
            return false;
        }
        if (!Checks.equal(this.connections, otherSummary.connections)) {
            return false;
        }
        if (!Checks.equal(this.firstRequestId, otherSummary.firstRequestId)) {
            return false;
        }
        if (!Checks.equal(this.lastRequestId, otherSummary.lastRequestId)) {
            return false;
        }
        if (!Checks.equal(this.protocols, otherSummary.protocols)) {
            return false;
        }
        if (!Checks.equal(this.connectionsEstablished, otherSummary.connectionsEstablished)) {
            return false;
        }
        return Checks.equal(this.connectionsReused, otherSummary.connectionsReused);
    }

    /**
     * Folds the fields in declaration order, adding each field's hash and then multiplying by 31.
     * Nullable strings and counts add 0 when null, but byMethod, slowest and protocols are
     * dereferenced, so they must be non-null.
     */
    @Override
    public final int hashCode() {
        // For totalRequests = 2 this first step gives 2 * 31 = 62, which the byMethod hash is then
        // added to.
        int hashTotal = Integer.hashCode(this.totalRequests) * 31;
        int hashByMethod = (this.byMethod.hashCode() + hashTotal) * 31;
        int hashSlowest = (this.slowest.hashCode() + hashByMethod) * 31;

        int hashDateAnchor = this.dateAnchor == null ? 0 : this.dateAnchor.hashCode();
        String hashConn = this.connections;
        // connections enters through StringBuilderUtil.hashCombine together with the running
        // value, rather than being hashed inline like the nullable fields.
        int result = StringBuilderUtil.hashCombine((hashSlowest + hashDateAnchor) * 31, hashConn, 31);

        result = (result + (this.firstRequestId == null ? 0 : this.firstRequestId.hashCode())) * 31;
        result = (result + (this.lastRequestId == null ? 0 : this.lastRequestId.hashCode())) * 31;
        result = (result + this.protocols.hashCode()) * 31;
        result = (result + (this.connectionsEstablished == null ? 0 : this.connectionsEstablished.hashCode())) * 31;

        return result + (this.connectionsReused != null ? this.connectionsReused.hashCode() : 0);
    }

    /**
     * Lists every field as name=value in declaration order. JsonMapHelper.appendPairs receives
     * connections, firstRequestId and the labels around them, and the next append writes the
     * lastRequestId value after the label passed in.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SyncPerfSummary(totalRequests=");
        sb.append(this.totalRequests);
        sb.append(", byMethod=");
        sb.append(this.byMethod);
        sb.append(", slowest=");
        sb.append(this.slowest);
        sb.append(", dateAnchor=");
        sb.append(this.dateAnchor);
        sb.append(", connections=");
        JsonMapHelper.appendPairs(sb, this.connections, ", firstRequestId=", this.firstRequestId, ", lastRequestId=");
        sb.append(this.lastRequestId);
        sb.append(", protocols=");
        sb.append(this.protocols);
        sb.append(", connectionsEstablished=");
        sb.append(this.connectionsEstablished);
        sb.append(", connectionsReused=");
        sb.append(this.connectionsReused);
        sb.append(")");

        return sb.toString();
    }

    /**
     * Single shared serializer for SyncPerfSummary. Its descriptor lists the ten elements in the
     * same index order that the mask bits use.
     */
    @Synthesized
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer obj = new $serializer();
            INSTANCE = obj;

            // Every element is added as optional (second argument true), so input lacking any of
            // them decodes without a missing-field error and the masked constructor supplies the
            // default.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.peltelio.core.sync.SyncPerfSummary", obj, 10);
            desc.addElement("totalRequests", true);
            desc.addElement("byMethod", true);
            desc.addElement("slowest", true);
            desc.addElement("dateAnchor", true);
            desc.addElement("connections", true);
            desc.addElement("firstRequestId", true);
            desc.addElement("lastRequestId", true);
            desc.addElement("protocols", true);
            desc.addElement("connectionsEstablished", true);
            desc.addElement("connectionsReused", true);
            descriptor = desc;
        }

        private $serializer() {
        }

        /**
         * Returns the element serializers in descriptor index order. The three collection fields
         * come from the shared lazy slots, and the nullable strings and counts are wrapped through
         * EnvelopeResult.nullable while totalRequests and connections are not.
         */
        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazyRefs = SyncPerfSummary.$childSerializers;

            return new KSerializer[]{
                    IntSerializer.INSTANCE,
                    (KSerializer) lazyRefs[1].getValue(),
                    (KSerializer) lazyRefs[2].getValue(),
                    EnvelopeResult.nullable(StringSerializer.INSTANCE),
                    StringSerializer.INSTANCE,
                    EnvelopeResult.nullable(StringSerializer.INSTANCE),
                    EnvelopeResult.nullable(StringSerializer.INSTANCE),
                    (KSerializer) lazyRefs[7].getValue(),
                    EnvelopeResult.nullable(IntSerializer.INSTANCE),
                    EnvelopeResult.nullable(IntSerializer.INSTANCE)
            };
        }

        /**
         * Decodes elements in whatever order the format yields them until decodeElementIndex
         * returns -1, setting bit 1 << index in field for each one read.
         */
        @Override
        public final SyncPerfSummary deserialize(Decoder decoder) {
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            Lazy[] lazyRefs = SyncPerfSummary.$childSerializers;

            // field starts at 0 so unseen elements keep a clear bit. Their locals stay at these
            // placeholder values, which the constructor ignores.
            int field = 0;
            int totalRequests = 0;
            Map byMethod = null;
            List slowest = null;
            String dateAnchor = null;
            String connections = null;
            String firstRequestId = null;
            String lastRequestId = null;
            Map protocols = null;
            Integer connectionsEstablished = null;
            Integer connectionsReused = null;
            boolean running = true;

            while (running) {
                int index = input.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        running = false;
                        break;
                    case 0:
                        totalRequests = input.decodeIntElement(desc, 0);
                        field |= 1;
                        break;
                    case 1:
                        // The current value is passed as the previous value, so a repeated
                        // byMethod element is decoded with the earlier one available to the
                        // serializer.
                        byMethod = (Map) input.decodeSerializableElement(desc, 1, (KSerializer) lazyRefs[1].getValue(), byMethod);
                        field |= 2;
                        break;
                    case 2:
                        slowest = (List) input.decodeSerializableElement(desc, 2, (KSerializer) lazyRefs[2].getValue(), slowest);
                        field |= 4;
                        break;
                    case 3:
                        // An explicit null still sets bit 8, which stores the same null an absent
                        // element would.
                        dateAnchor = (String) input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, dateAnchor);
                        field |= 8;
                        break;
                    case 4:
                        connections = input.decodeStringElement(desc, 4);
                        field |= 16;
                        break;
                    case 5:
                        firstRequestId = (String) input.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, firstRequestId);
                        field |= 32;
                        break;
                    case 6:
                        lastRequestId = (String) input.decodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, lastRequestId);
                        field |= 64;
                        break;
                    case 7:
                        protocols = (Map) input.decodeSerializableElement(desc, 7, (KSerializer) lazyRefs[7].getValue(), protocols);
                        field |= 128;
                        break;
                    case 8:
                        connectionsEstablished = (Integer) input.decodeNullableSerializableElement(desc, 8, IntSerializer.INSTANCE, connectionsEstablished);
                        field |= 256;
                        break;
                    case 9:
                        connectionsReused = (Integer) input.decodeNullableSerializableElement(desc, 9, IntSerializer.INSTANCE, connectionsReused);
                        field |= 512;
                        break;
                    default:
                        DebugLog.unknownIndex(index);
                        return null;
                }
            }

            // endStructure must follow the loop so the decoder can finish the object before the
            // summary is built from the collected mask.
            input.endStructure(desc);
            return new SyncPerfSummary(field, totalRequests, byMethod, slowest, dateAnchor, connections, firstRequestId, lastRequestId, protocols, connectionsEstablished, connectionsReused);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Untyped entry point from the serializer interface. The cast makes any value that is not
         * a SyncPerfSummary fail with ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (SyncPerfSummary) value);
        }

        public final void serialize(Encoder encoder, SyncPerfSummary target) {
            SyncPerfSummary summary = target;
            // Every element write must sit between this beginStructure and the endStructure at the
            // end of the method.
            CompositeEncoder output = encoder.beginStructure(descriptor);
            Lazy[] lazyRefs = SyncPerfSummary.$childSerializers;

            // Fields holding their default value are written only when the format asks for defaults.
            if (output.shouldEncodeElementDefault(descriptor, 0) || summary.totalRequests != 0) {
                output.encodeIntElement(descriptor, 0, summary.totalRequests);
            }

            Map empty = EmptyMap.INSTANCE;
            if (output.shouldEncodeElementDefault(descriptor, 1) || !Checks.equal(summary.byMethod, empty)) {
                output.encodeSerializableElement(descriptor, 1, (KSerializer) lazyRefs[1].getValue(), summary.byMethod);
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || !Checks.equal(summary.slowest, CollectionsKt.emptyList())) {
                output.encodeSerializableElement(descriptor, 2, (KSerializer) lazyRefs[2].getValue(), summary.slowest);
            }
            if (output.shouldEncodeElementDefault(descriptor, 3) || summary.dateAnchor != null) {
                output.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, summary.dateAnchor);
            }
            // connections is skipped only while it equals "unknown". Decoding then restores
            // "unknown" through the constructor default, so a round trip still yields an equal
            // summary.
            if (output.shouldEncodeElementDefault(descriptor, 4) || !Checks.equal(summary.connections, "unknown")) {
                output.encodeStringElement(descriptor, 4, summary.connections);
            }
            if (output.shouldEncodeElementDefault(descriptor, 5) || summary.firstRequestId != null) {
                output.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, summary.firstRequestId);
            }
            if (output.shouldEncodeElementDefault(descriptor, 6) || summary.lastRequestId != null) {
                output.encodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, summary.lastRequestId);
            }
            if (output.shouldEncodeElementDefault(descriptor, 7) || !Checks.equal(summary.protocols, empty)) {
                output.encodeSerializableElement(descriptor, 7, (KSerializer) lazyRefs[7].getValue(), summary.protocols);
            }
            if (output.shouldEncodeElementDefault(descriptor, 8) || summary.connectionsEstablished != null) {
                output.encodeNullableSerializableElement(descriptor, 8, IntSerializer.INSTANCE, summary.connectionsEstablished);
            }
            if (output.shouldEncodeElementDefault(descriptor, 9) || summary.connectionsReused != null) {
                output.encodeNullableSerializableElement(descriptor, 9, IntSerializer.INSTANCE, summary.connectionsReused);
            }

            output.endStructure(descriptor);
        }

        /**
         * SyncPerfSummary has no type parameters, so the shared empty array is returned.
         */
        @Override
        public final KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    /**
     * serializer() is the access point for the shared $serializer.INSTANCE.
     */
    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
