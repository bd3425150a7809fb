/*
 * Holds a version number and two maps, notes and assets, and serializes them with
 * kotlinx.serialization. The serializers for the two maps live in a static array of lazily created
 * values, indexed by element position. Encoding, decoding and childSerializers all read them from
 * there. Decoding records which of the three elements appeared and lets the bitmask constructor
 * fill in version 1 or an empty map for the rest. Encoding leaves out a version of 1 and empty
 * maps unless the encoder asks for defaults. The map-taking constructor always sets version to 1.
 */
package com.peltelio.core.sync;

import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.DebugLog;
import unnamed.DependencyProvider;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.SerializerDefaults;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.Checks;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.collections.MapsKt;
import unnamed.Synthesized;

public final class SyncIndex {
    public static final Companion Companion = new Companion();
    // Lazily created serializers for the notes (index 1) and assets (index 2) maps.
    public static final Lazy[] serializers;
    public final int version;
    public final Map notes;
    public final Map assets;

    static {
        // Slot 0 of the array stays null because version is handled with IntSerializer directly
        // and never reads this slot.
        DependencyProvider notesSerializer = new DependencyProvider((byte) 12);
        // PUBLICATION mode lets racing threads each compute a serializer without locking, but
        // every caller then sees the first value published.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        serializers = new Lazy[]{null, LazyKt.lazy(mode, notesSerializer), LazyKt.lazy(mode, new DependencyProvider((byte) 13))};
    }

    // Bits 2 and 4 of defaults replace notes and assets with the empty map.
    public SyncIndex(Map notes, Map assets, int defaults) {
        // A single empty map stands in for whichever of notes and assets is flagged in defaults.
        Map empty = MapsKt.emptyMap();
        if ((defaults & 2) != 0) {
            notes = empty;
        }
        if ((defaults & 4) != 0) {
            assets = empty;
        }
        // This constructor takes no version and always records 1.
        this.version = 1;
        this.notes = notes;
        this.assets = assets;
    }

    // Used by the serializer: a clear bit in seen1 means the field was missing and takes its default.
    public SyncIndex(int seen1, int version, Map notes, Map assets) {
        // Bit 0 covers version, bit 1 notes and bit 2 assets. For example, seen1 = 2 keeps the
        // decoded notes, sets version to 1 and makes assets the empty map.
        this.version = (seen1 & 1) == 0 ? 1 : version;
        Map empty = MapsKt.emptyMap();
        if ((seen1 & 2) == 0) {
            this.notes = empty;
        } else {
            this.notes = notes;
        }
        // A clear bit 2 ends the constructor after storing the empty map, so the passed assets
        // value is ignored.
        if ((seen1 & 4) == 0) {
            this.assets = empty;
            return;
        }
        this.assets = assets;
    }

    @Override
    public final String toString() {
        return "SyncIndex(version=" + version + ", notes=" + notes + ", assets=" + assets + ')';
    }

    @Override
    public final int hashCode() {
        // Folds version, notes and assets with factor 31. Version 1 with two empty maps gives (1 ×
        // 31 + 0) × 31 + 0 = 961, since an empty map hashes to 0 under the Map contract.
        return (((Integer.hashCode(version) * 31) + notes.hashCode()) * 31) + assets.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncIndex)) {
            return false;
        }
        SyncIndex syncIndex = (SyncIndex) obj;
        if (version != syncIndex.version) {
            return false;
        }
        if (!Checks.areEqual(notes, syncIndex.notes)) {
            return false;
        }
        if (!Checks.areEqual(assets, syncIndex.assets)) {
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
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.peltelio.core.sync.SyncIndex", INSTANCE, 3);
            pluginGeneratedSerialDescriptor.addElement("version", true);
            pluginGeneratedSerialDescriptor.addElement("notes", true);
            pluginGeneratedSerialDescriptor.addElement("assets", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final SyncIndex deserialize(Decoder decoder) {
            // Reads elements until the decoder reports the end, then builds the index from
            // whatever was seen.
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            // The map serializers come from the shared lazy array, so the first decode creates
            // them and later calls reuse them.
            Lazy[] lazySerializers = SyncIndex.serializers;
            Map notes = null;
            Map assets = null;
            boolean decoding = true;
            int version = 0;
            int seen = 0;
            while (decoding) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1: {
                        decoding = false;
                        break;
                    }
                    case 0: {
                        version = compositeDecoder.decodeIntElement(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    }
                    case 1: {
                        // getValue() on slot 1 creates the notes serializer on first use. The
                        // notes decoded so far are passed as the previous value.
                        notes = (Map) compositeDecoder.decodeSerializableElement(serialDescriptor, 1, (KSerializer) lazySerializers[1].getValue(), notes);
                        seen |= 2;
                        break;
                    }
                    case 2: {
                        // Slot 2 holds the assets serializer, matching element index 2 in the
                        // descriptor.
                        assets = (Map) compositeDecoder.decodeSerializableElement(serialDescriptor, 2, (KSerializer) lazySerializers[2].getValue(), assets);
                        seen |= 4;
                        break;
                    }
                    default: {
                        // Rejects an index the descriptor does not know.
                        DebugLog.throwUnknownField(index);
                        return null;
                    }
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // Input with only a notes element gives seen = 2: version becomes 1, notes keeps the
            // decoded map and assets becomes empty.
            return new SyncIndex(seen, version, notes, assets);
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazySerializers = SyncIndex.serializers;
            // Positions must match descriptor indices: version, then notes, then assets.
            return new KSerializer[]{IntSerializer.INSTANCE, (KSerializer) lazySerializers[1].getValue(), (KSerializer) lazySerializers[2].getValue()};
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
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (SyncIndex) value);
        }

        // A field equal to its default is written only when the encoder asks for defaults.
        public final void serialize(Encoder encoder, SyncIndex index) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
            Lazy[] lazySerializers = SyncIndex.serializers;
            // A version of 1 is left out unless defaults are requested, and the decode side
            // restores it as 1.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || index.version != 1) {
                compositeEncoder.encodeIntElement(descriptor, 0, index.version);
            }
            boolean encodeDefaults = compositeEncoder.shouldEncodeElementDefault(descriptor, 1);
            // One empty map serves both comparisons below. A notes or assets map equal to it is
            // skipped and comes back as an empty map through the bitmask constructor.
            Map empty = MapsKt.emptyMap();
            if (encodeDefaults || !Checks.areEqual(index.notes, empty)) {
                compositeEncoder.encodeSerializableElement(descriptor, 1, (KSerializer) lazySerializers[1].getValue(), index.notes);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || !Checks.areEqual(index.assets, empty)) {
                compositeEncoder.encodeSerializableElement(descriptor, 2, (KSerializer) lazySerializers[2].getValue(), index.assets);
            }
            // Ends the structure after all three optional writes.
            compositeEncoder.endStructure(descriptor);
        }
    }
}
