/*
 * Holds timing statistics for one method: a call count, p50, p95, p99 and max values, and a second
 * set named fullP50, fullP95 and fullMax. Every field is a primitive whose default is 0. The
 * nested $serializer, obtained through Companion.serializer(), describes eight optional elements
 * and writes each one only when it is nonzero or when the format asks for defaults. It reads them
 * back in any order, setting one mask bit per element seen. The mask constructor then keeps
 * present values and zeroes the rest, so a missing element and an explicit 0 decode to the same
 * object. equals, hashCode and toString cover all eight fields in declaration order.
 */
package com.peltelio.core.sync;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.DebugLog;
import unnamed.EmptySerializers;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import unnamed.JsonMapHelper;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.Serializable;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class SyncPerfMethodStat {

    /**
     * The single Companion instance, through which callers obtain the shared $serializer.
     */
    public static final Companion Companion = new Companion();
    public final int count;
    public final long p50;
    public final long p95;
    public final long p99;
    public final long max;
    public final long fullP50;
    public final long fullP95;
    public final long fullMax;

    /**
     * Stores the eight values as given, with no range check, so negative values or percentiles out
     * of order are kept unchanged.
     */
    public SyncPerfMethodStat(int count, long p50, long p95, long p99, long max, long fullP50, long fullP95, long fullMax) {
        super();
        this.count = count;
        this.p50 = p50;
        this.p95 = p95;
        this.p99 = p99;
        this.max = max;
        this.fullP50 = fullP50;
        this.fullP95 = fullP95;
        this.fullMax = fullMax;
    }

    // seen0 has one bit per property that was present in the decoded input
    public SyncPerfMethodStat(int seen0, int count, long p50, long p95, long p99, long max, long fullP50, long fullP95, long fullMax) {
        super();
        // Bits run 1 count, 2 p50, 4 p95, 8 p99, 16 max, 32 fullP50, 64 fullP95 and 128 fullMax,
        // matching descriptor indices 0 to 7. A clear bit stores 0 whatever argument was passed.
        // Example: seen0 = 3 keeps count and p50, and p95 through fullMax become 0.
        this.count = (seen0 & 1) == 0 ? 0 : count;
        if ((seen0 & 2) == 0) {
            this.p50 = 0L;
        } else {
            this.p50 = p50;
        }
        if ((seen0 & 4) == 0) {
            this.p95 = 0L;
        } else {
            this.p95 = p95;
        }
        if ((seen0 & 8) == 0) {
            this.p99 = 0L;
        } else {
            this.p99 = p99;
        }
        if ((seen0 & 16) == 0) {
            this.max = 0L;
        } else {
            this.max = max;
        }
        if ((seen0 & 32) == 0) {
            this.fullP50 = 0L;
        } else {
            this.fullP50 = fullP50;
        }
        if ((seen0 & 64) == 0) {
            this.fullP95 = 0L;
        } else {
            this.fullP95 = fullP95;
        }
        // The test is inverted for the last bit: a set bit assigns fullMax and returns, otherwise
        // control falls through to store 0. The result matches the pattern of the branches above.
        if ((seen0 & 128) != 0) {
            this.fullMax = fullMax;
            return;
        }
        this.fullMax = 0L;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncPerfMethodStat)) {
            return false;
        }
        SyncPerfMethodStat other = (SyncPerfMethodStat) obj;
        // Every field is primitive, so the comparison is plain != in declaration order and stops
        // at the first difference.
        if (this.count != other.count) {
            return false;
        }
        if (this.p50 != other.p50) {
            return false;
        }
        if (this.p95 != other.p95) {
            return false;
        }
        if (this.p99 != other.p99) {
            return false;
        }
        if (this.max != other.max) {
            return false;
        }
        if (this.fullP50 != other.fullP50) {
            return false;
        }
        if (this.fullP95 != other.fullP95) {
            return false;
        }
        if (this.fullMax != other.fullMax) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from Integer.hashCode(count) times 31, then folds p50 through fullP95 in turn
        // with JsonMapHelper.combineLong at multiplier 31. fullMax's Long.hashCode is added last,
        // with no further multiply.
        int n = this.count;
        int n1 = Integer.hashCode(n);
        int n2 = n1 * 31;
        int i3 = JsonMapHelper.combineLong(this.p50, n2, 31);
        int i = JsonMapHelper.combineLong(this.p95, i3, 31);
        int i1 = JsonMapHelper.combineLong(this.p99, i, 31);
        int i2 = JsonMapHelper.combineLong(this.max, i1, 31);
        int i4 = JsonMapHelper.combineLong(this.fullP50, i2, 31);
        int i6 = JsonMapHelper.combineLong(this.fullP95, i4, 31);
        int i5 = Long.hashCode(this.fullMax);
        return i6 + i5;
    }

    @Override
    public final String toString() {
        // A single concatenation that lists every field by name.
        String string = "SyncPerfMethodStat(count=" + this.count + ", p50=" + this.p50 + ", p95=" + this.p95 + ", p99=" + this.p99 + ", max=" + this.max + ", fullP50=" + this.fullP50 + ", fullP95=" + this.fullP95 + ", fullMax=" + this.fullMax + ")";
        return string;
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
            // INSTANCE is assigned before the descriptor is built, because the descriptor is given
            // this same serializer object.
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Eight elements, each marked optional with true; their order sets the indices 0 to 7
            // used by serialize and deserialize.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.peltelio.core.sync.SyncPerfMethodStat", serializer, 8);
            pluginGeneratedSerialDescriptor.addElement("count", true);
            pluginGeneratedSerialDescriptor.addElement("p50", true);
            pluginGeneratedSerialDescriptor.addElement("p95", true);
            pluginGeneratedSerialDescriptor.addElement("p99", true);
            pluginGeneratedSerialDescriptor.addElement("max", true);
            pluginGeneratedSerialDescriptor.addElement("fullP50", true);
            pluginGeneratedSerialDescriptor.addElement("fullP95", true);
            pluginGeneratedSerialDescriptor.addElement("fullMax", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped KSerializer entry point; the cast throws ClassCastException for any other
            // type.
            serialize(encoder, (SyncPerfMethodStat) value);
        }

        private $serializer() {}

        @Override
        public KSerializer[] childSerializers() {
            // One serializer per index in descriptor order: an int for count at 0, then longs for
            // indices 1 to 7. None is nullable because every field is primitive.
            return new KSerializer[] { IntSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE };
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $serializer.descriptor;
        }

        public void serialize(Encoder encoder, SyncPerfMethodStat syncPerfMethodStat) {
            // The getClass() calls act as null checks: a null encoder or stat throws
            // NullPointerException before beginStructure.
            encoder.getClass();
            syncPerfMethodStat.getClass();
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
            // An element is written only when it differs from 0 or when shouldEncodeElementDefault
            // asks for defaults. With defaults off, a stat whose count is 5 and whose other fields
            // are all 0 writes just the count element.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || syncPerfMethodStat.count != 0) {
                compositeEncoder.encodeIntElement(descriptor, 0, syncPerfMethodStat.count);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || syncPerfMethodStat.p50 != 0L) {
                compositeEncoder.encodeLongElement(descriptor, 1, syncPerfMethodStat.p50);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || syncPerfMethodStat.p95 != 0L) {
                compositeEncoder.encodeLongElement(descriptor, 2, syncPerfMethodStat.p95);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || syncPerfMethodStat.p99 != 0L) {
                compositeEncoder.encodeLongElement(descriptor, 3, syncPerfMethodStat.p99);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || syncPerfMethodStat.max != 0L) {
                compositeEncoder.encodeLongElement(descriptor, 4, syncPerfMethodStat.max);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || syncPerfMethodStat.fullP50 != 0L) {
                compositeEncoder.encodeLongElement(descriptor, 5, syncPerfMethodStat.fullP50);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || syncPerfMethodStat.fullP95 != 0L) {
                compositeEncoder.encodeLongElement(descriptor, 6, syncPerfMethodStat.fullP95);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || syncPerfMethodStat.fullMax != 0L) {
                compositeEncoder.encodeLongElement(descriptor, 7, syncPerfMethodStat.fullMax);
            }
            compositeEncoder.endStructure(descriptor);
        }

        @Override
        public SyncPerfMethodStat deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
            // mask gets one bit per decoded element, in the layout the mask constructor reads. The
            // locals start at 0, so an absent element matches its default.
            int mask = 0;
            long p50 = 0L;
            int count = 0;
            long p95 = 0L;
            long p99 = 0L;
            long max = 0L;
            long fullP50 = 0L;
            long fullP95 = 0L;
            long fullMax = 0L;
            boolean more = true;
            while (more) {
                // Reads elements in whatever order the input gives until decodeElementIndex
                // returns -1. A repeated element overwrites the earlier value and sets the same
                // bit again.
                int index = compositeDecoder.decodeElementIndex(descriptor);
                switch (index) {
                    case -1: {
                        more = false;
                        break;
                    }
                    case 0: {
                        count = compositeDecoder.decodeIntElement(descriptor, 0);
                        mask |= 1;
                        break;
                    }
                    case 1: {
                        p50 = compositeDecoder.decodeLongElement(descriptor, 1);
                        mask |= 2;
                        break;
                    }
                    case 2: {
                        p95 = compositeDecoder.decodeLongElement(descriptor, 2);
                        mask |= 4;
                        break;
                    }
                    case 3: {
                        p99 = compositeDecoder.decodeLongElement(descriptor, 3);
                        mask |= 8;
                        break;
                    }
                    case 4: {
                        max = compositeDecoder.decodeLongElement(descriptor, 4);
                        mask |= 16;
                        break;
                    }
                    case 5: {
                        fullP50 = compositeDecoder.decodeLongElement(descriptor, 5);
                        mask |= 32;
                        break;
                    }
                    case 6: {
                        fullP95 = compositeDecoder.decodeLongElement(descriptor, 6);
                        mask |= 64;
                        break;
                    }
                    case 7: {
                        fullMax = compositeDecoder.decodeLongElement(descriptor, 7);
                        mask |= 128;
                        break;
                    }
                    // Any index outside 0 to 7 is passed to DebugLog.unknownIndex, and deserialize
                    // returns null without calling endStructure.
                    default: {
                        DebugLog.unknownIndex(index);
                        return null;
                    }
                }
            }
            compositeDecoder.endStructure(descriptor);
            // Example: input holding count, max and fullMax gives mask = 1|16|128 = 145, so those
            // three keep their values and the other five are 0.
            return new SyncPerfMethodStat(mask, count, p50, p95, p99, max, fullP50, fullP95, fullMax);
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
