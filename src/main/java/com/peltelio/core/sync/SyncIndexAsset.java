/*
 * Records an asset's optional size, optional etag and update time, with kotlinx.serialization
 * support. Decoding sets one bit per element read. The bitmask constructor then gives null, null
 * and 0 to the elements absent from the input. Encoding skips those same default values unless the
 * encoder requests them, so omitted fields decode back to the same values. The two-argument
 * constructor never sets an etag.
 */
package com.peltelio.core.sync;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.DebugLog;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.EnvelopeResult;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.SerializerDefaults;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.Checks;
import unnamed.Synthesized;

public final class SyncIndexAsset {
    public static final Companion Companion = new Companion();
    /**
     * Nullable; null results both from a decoded explicit null and from a missing element.
     */
    public final Long size;
    public final String etag;
    /**
     * Default 0 when the element is missing; encoding leaves out 0 unless defaults are requested.
     */
    public final long updatedAt;

    // Used by the serializer: a clear bit in seen1 means the field was missing and takes its default.
    public SyncIndexAsset(int seen1, Long size, String etag, long updatedAt) {
        // Bit 0 is size, bit 1 etag and bit 2 updatedAt. For example, seen1 = 4 yields null size,
        // null etag and the decoded updatedAt.
        if ((seen1 & 1) == 0) {
            this.size = null;
        } else {
            this.size = size;
        }
        if ((seen1 & 2) == 0) {
            this.etag = null;
        } else {
            this.etag = etag;
        }
        if ((seen1 & 4) == 0) {
            this.updatedAt = 0L;
            return;
        }
        this.updatedAt = updatedAt;
    }

    /**
     * etag is always null here; only decoding can set it.
     */
    public SyncIndexAsset(Long size, long updatedAt) {
        this.size = size;
        this.etag = null;
        this.updatedAt = updatedAt;
    }

    @Override
    public final String toString() {
        return "SyncIndexAsset(size=" + size + ", etag=" + etag + ", updatedAt=" + updatedAt + ')';
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns its argument, so size adds its own hash, or 0 when null; a null
        // etag also adds 0. For size null, etag null and updatedAt 5: (0 × 31 + 0) × 31 +
        // Long.hashCode(5) = 5.
        return (((Integer.hashCode(size == null ? 0 : size.hashCode()) * 31) + (etag == null ? 0 : etag.hashCode())) * 31) + Long.hashCode(updatedAt);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncIndexAsset)) {
            return false;
        }
        SyncIndexAsset syncIndexAsset = (SyncIndexAsset) obj;
        // Fields are compared in declaration order, and the first difference returns false.
        if (!Checks.areEqual(size, syncIndexAsset.size)) {
            return false;
        }
        if (!Checks.areEqual(etag, syncIndexAsset.etag)) {
            return false;
        }
        if (updatedAt != syncIndexAsset.updatedAt) {
            return false;
        }
        return true;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Synthesized
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Three optional elements whose indices match the bits used by the bitmask
            // constructor.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.peltelio.core.sync.SyncIndexAsset", INSTANCE, 3);
            pluginGeneratedSerialDescriptor.addElement("size", true);
            pluginGeneratedSerialDescriptor.addElement("etag", true);
            pluginGeneratedSerialDescriptor.addElement("updatedAt", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final SyncIndexAsset deserialize(Decoder decoder) {
            // Decodes into locals and builds the asset through the bitmask constructor after the
            // structure ends.
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            Long size = null;
            String etag = null;
            boolean decoding = true;
            long updatedAt = 0;
            int seen = 0;
            while (decoding) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1: {
                        decoding = false;
                        break;
                    }
                    case 0: {
                        // Decoded with the nullable Long serializer, so an explicit null still
                        // counts as seen.
                        size = (Long) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, LongSerializer.INSTANCE, size);
                        seen |= 1;
                        break;
                    }
                    case 1: {
                        etag = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, etag);
                        seen |= 2;
                        break;
                    }
                    case 2: {
                        // updatedAt is a non-null long element, unlike the two fields before it.
                        updatedAt = compositeDecoder.decodeLongElement(serialDescriptor, 2);
                        seen |= 4;
                        break;
                    }
                    default: {
                        // Rejects an index the descriptor does not know.
                        DebugLog.throwUnknownField(index);
                        // The return after throwUnknownField only satisfies the method's return
                        // type.
                        return null;
                    }
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // Input with size 10 and nothing else gives seen = 1: size 10, etag null and updatedAt
            // 0.
            return new SyncIndexAsset(seen, size, etag, updatedAt);
        }

        @Override
        public final KSerializer[] childSerializers() {
            LongSerializer longSerializer = LongSerializer.INSTANCE;
            // Positions must match descriptor indices: nullable size, nullable etag, then a plain
            // long for updatedAt.
            return new KSerializer[]{EnvelopeResult.nullable(longSerializer), EnvelopeResult.nullable(StringSerializer.INSTANCE), longSerializer};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerDefaults.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object object) {
            // Bridge for the untyped interface method; any value that is not a SyncIndexAsset
            // fails the cast.
            this.serialize(encoder, (SyncIndexAsset) object);
        }

        // A field equal to its default is written only when the encoder asks for defaults.
        public final void serialize(Encoder encoder, SyncIndexAsset asset) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
            // A null size is left out unless defaults are requested, and decoding restores it as
            // null.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || asset.size != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 0, LongSerializer.INSTANCE, asset.size);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || asset.etag != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, asset.etag);
            }
            // An updatedAt of 0 counts as the default and is left out unless requested.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || asset.updatedAt != 0L) {
                compositeEncoder.encodeLongElement(descriptor, 2, asset.updatedAt);
            }
            // Closes the structure whether or not any element was written.
            compositeEncoder.endStructure(descriptor);
        }
    }
}
