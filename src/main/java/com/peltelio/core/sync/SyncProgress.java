/*
 * Holds a SyncStage phase with processed and total counts, plus kotlinx.serialization support
 * through the nested $serializer. All three elements are required: decoding collects them with a
 * bit mask, and the masked constructor rejects input where any is missing. Encoding writes all
 * three every time. The phase serializer comes from a lazily built slot in $childSerializers,
 * which childSerializers, deserialize and serialize all use.
 */
package com.peltelio.core.sync;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.DebugLog;
import unnamed.DependencyProvider;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.IntSerializer;
import unnamed.JsonMapHelper;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import unnamed.SyncStage;
import unnamed.Synthesized;

public final class SyncProgress {
    public static final Companion Companion = new Companion();
    /**
     * Only slot 0 (phase) holds a lazily built serializer. processed and total use IntSerializer
     * directly, so their slots are null.
     */
    public static final Lazy[] $childSerializers = {LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DependencyProvider((byte) 18)), null, null};
    public final SyncStage phase;
    public final int processed;
    public final int total;

    // Used by the serializer: all three fields (the low bits of flags) are required.
    public SyncProgress(int flags, SyncStage phase,
                        int processed, int total) {
        // Every field must have been read. Flags 7 passes, while flags 3 (total missing) is
        // reported through throwMissingFieldException with the descriptor.
        if (7 != (flags & 7)) {
            PluginExceptionsKt.throwMissingFieldException(flags, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.phase = phase;
        this.processed = processed;
        this.total = total;
    }

    /**
     * Stores the three values as given, without checks.
     */
    public SyncProgress(SyncStage phase, int processed, int total) {
        this.phase = phase;
        this.processed = processed;
        this.total = total;
    }

    /**
     * phase is compared by reference with !=, not through equals; the two counts are then compared
     * by value.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SyncProgress)) {
            return false;
        }

        SyncProgress otherProgress = (SyncProgress) other;
        if (this.phase != otherProgress.phase) {
            return false;
        }
        if (this.processed != otherProgress.processed) {
            return false;
        }
        return this.total == otherProgress.total;
    }

    /**
     * phase is dereferenced, so hashCode needs a non-null phase. processed is folded in through
     * JsonMapHelper.hashCombine, and total's hash is added last without another multiply.
     */
    @Override
    public final int hashCode() {
        int result = JsonMapHelper.hashCombine(this.processed, this.phase.hashCode() * 31, 31);
        return Integer.hashCode(this.total) + result;
    }

    @Override
    public final String toString() {
        return "SyncProgress(phase=" + this.phase + ", processed=" + this.processed + ", total=" + this.total + ")";
    }

    @Synthesized
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer obj = new $serializer();
            INSTANCE = obj;

            // All three elements are added as non-optional, which makes a missing element a decode
            // error rather than a default.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.peltelio.core.sync.SyncProgress", obj, 3);
            desc.addElement("phase", false);
            desc.addElement("processed", false);
            desc.addElement("total", false);
            descriptor = desc;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (SyncProgress) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazyRefs = SyncProgress.$childSerializers;

            return new KSerializer[]{
                    (KSerializer) lazyRefs[0].getValue(),
                    IntSerializer.INSTANCE,
                    IntSerializer.INSTANCE
            };
        }

        @Override
        public final SyncProgress deserialize(Decoder decoder) {
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            Lazy[] lazyRefs = SyncProgress.$childSerializers;

            // processed and total start at 0 only as placeholders. A missing one never reaches an
            // object, because its clear bit makes the constructor throw.
            boolean running = true;
            int field = 0;
            int processed = 0;
            int total = 0;
            SyncStage phase = null;

            while (running) {
                int index = input.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        running = false;
                        break;
                    case 0:
                        // The current phase is passed as the previous value to the lazy phase
                        // serializer.
                        phase = (SyncStage) input.decodeSerializableElement(desc, 0, (KSerializer) lazyRefs[0].getValue(), phase);
                        field |= 1;
                        break;
                    case 1:
                        processed = input.decodeIntElement(desc, 1);
                        field |= 2;
                        break;
                    case 2:
                        total = input.decodeIntElement(desc, 2);
                        field |= 4;
                        break;
                    default:
                        DebugLog.unknownIndex(index);
                        return null;
                }
            }

            input.endStructure(desc);
            // field carries bits 1, 2 and 4 for phase, processed and total. Reading only phase and
            // processed gives 3, which the constructor rejects.
            return new SyncProgress(field, phase, processed, total);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * There are no shouldEncodeElementDefault checks here because no element has a default, so
         * all three are always written between beginStructure and endStructure.
         */
        public final void serialize(Encoder encoder, SyncProgress progress) {
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            output.encodeSerializableElement(desc, 0, (KSerializer) SyncProgress.$childSerializers[0].getValue(), progress.phase);
            output.encodeIntElement(desc, 1, progress.processed);
            output.encodeIntElement(desc, 2, progress.total);
            output.endStructure(desc);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    /**
     * serializer() returns the shared $serializer.INSTANCE.
     */
    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
