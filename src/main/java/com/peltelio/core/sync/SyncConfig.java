/*
 * Holds seventeen immutable sync settings and converts them to and from kotlinx.serialization
 * formats. Each setting has one default, and three places share it: the no-argument constructor,
 * the bitmask constructor and the serializer's skip-if-default checks. Decoding reads elements in
 * whatever order the format yields them and records each one read as a bit in a mask. It then
 * hands the mask to the bitmask constructor, which puts a default in place of every clear bit.
 * Encoding writes a setting only when it differs from its default or the encoder asks for
 * defaults, so omitted settings decode back to the same value. Equality, hashing and the text form
 * each cover every setting in declaration order.
 */
package com.peltelio.core.sync;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.DebugLog;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.EnvelopeResult;
import unnamed.Synthesized;
import kotlinx.serialization.internal.DoubleSerializer;
import unnamed.SerializerDefaults;
import unnamed.StringUtils;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.NameMatcher;
import unnamed.JsonMapHelper;
import unnamed.Checks;
import kotlinx.serialization.internal.IntSerializer;

public final class SyncConfig {
    /**
     * Single shared entry point; its serializer() returns the one $serializer instance, so callers
     * never construct a serializer themselves.
     */
    public static final Companion Companion = new Companion();
    /**
     * Default 0.5 when absent from decoded input or when built with the no-argument constructor.
     */
    public final double deleteRatioThreshold;
    public final int deleteMinCount;
    public final boolean verifyMissingPerItem;
    public final boolean etagFastPath;
    public final boolean syncIndexEnabled;
    /**
     * Default 2592000000 ms, which is 30 days (30 × 86,400,000 ms per day).
     */
    public final long trashRetentionMs;
    /**
     * Default 7776000000 ms, which is 90 days (90 × 86,400,000).
     */
    public final long folderTombstoneRetentionMs;
    public final boolean retryFolderCleanup;
    public final boolean encryptContent;
    public final int downloadConcurrency;
    public final int assetsConcurrency;
    public final boolean connectionPreheat;
    /**
     * The only nullable setting; its default is null and it is encoded through a nullable string
     * serializer at element index 12.
     */
    public final String priorityFolder;
    public final boolean lazyHydrate;
    public final int hydrateBatch;
    public final boolean perfEnabled;
    /**
     * Default "v2"; isLegacyPipeline reads this value after trimming it.
     */
    public final String pipeline;

    // Used by the serializer: a clear bit in seen1 means the field was missing and takes its default.
    public SyncConfig(int seen1, double deleteRatioThreshold, int deleteMinCount, boolean verifyMissingPerItem, boolean etagFastPath, boolean syncIndexEnabled, long trashRetentionMs, long folderTombstoneRetentionMs, boolean retryFolderCleanup, boolean encryptContent, int downloadConcurrency, int assetsConcurrency, boolean connectionPreheat, String priorityFolder, boolean lazyHydrate, int hydrateBatch, boolean perfEnabled, String pipeline) {
        // Bit n of seen1 matches element index n of the descriptor. For example, seen1 = 3 (bits 0
        // and 1) keeps the decoded deleteRatioThreshold and deleteMinCount, and the other fifteen
        // settings take the defaults on these lines. These defaults must stay equal to those in
        // the no-argument constructor and in serialize, or a value skipped on encode would decode
        // as something else.
        this.deleteRatioThreshold = (seen1 & 1) == 0 ? 0.5 : deleteRatioThreshold;
        this.deleteMinCount = (seen1 & 2) == 0 ? 10 : deleteMinCount;
        this.verifyMissingPerItem = (seen1 & 4) == 0 ? true : verifyMissingPerItem;
        this.etagFastPath = (seen1 & 8) == 0 ? true : etagFastPath;
        this.syncIndexEnabled = (seen1 & 0x10) == 0 ? false : syncIndexEnabled;
        this.trashRetentionMs = (seen1 & 0x20) == 0 ? 2592000000L : trashRetentionMs;
        this.folderTombstoneRetentionMs = (seen1 & 0x40) == 0 ? 7776000000L : folderTombstoneRetentionMs;
        this.retryFolderCleanup = (seen1 & 0x80) == 0 ? true : retryFolderCleanup;
        this.encryptContent = (seen1 & 0x100) == 0 ? true : encryptContent;
        this.downloadConcurrency = (seen1 & 0x200) == 0 ? 4 : downloadConcurrency;
        this.assetsConcurrency = (seen1 & 0x400) == 0 ? 4 : assetsConcurrency;
        this.connectionPreheat = (seen1 & 0x800) == 0 ? true : connectionPreheat;
        // A clear bit and a decoded explicit null both end as null here, so the two cases cannot
        // be told apart afterwards.
        this.priorityFolder = (seen1 & 0x1000) == 0 ? null : priorityFolder;
        this.lazyHydrate = (seen1 & 0x2000) == 0 ? false : lazyHydrate;
        this.hydrateBatch = (seen1 & 0x4000) == 0 ? 20 : hydrateBatch;
        this.perfEnabled = (seen1 & 0x8000) == 0 ? false : perfEnabled;
        // Element 16 uses bit 0x10000, the highest bit this mask needs; an int mask has room for
        // 32 elements.
        this.pipeline = (seen1 & 0x10000) == 0 ? "v2" : pipeline;
    }

    /**
     * Stores every argument as given; no value is checked, clamped or defaulted here.
     */
    public SyncConfig(double deleteRatioThreshold, int deleteMinCount, boolean verifyMissingPerItem, boolean etagFastPath, boolean syncIndexEnabled, long trashRetentionMs, long folderTombstoneRetentionMs, boolean retryFolderCleanup, boolean encryptContent, int downloadConcurrency, int assetsConcurrency, boolean connectionPreheat, String priorityFolder, boolean lazyHydrate, int hydrateBatch, boolean perfEnabled, String pipeline) {
        this.deleteRatioThreshold = deleteRatioThreshold;
        this.deleteMinCount = deleteMinCount;
        this.verifyMissingPerItem = verifyMissingPerItem;
        this.etagFastPath = etagFastPath;
        this.syncIndexEnabled = syncIndexEnabled;
        this.trashRetentionMs = trashRetentionMs;
        this.folderTombstoneRetentionMs = folderTombstoneRetentionMs;
        this.retryFolderCleanup = retryFolderCleanup;
        this.encryptContent = encryptContent;
        this.downloadConcurrency = downloadConcurrency;
        this.assetsConcurrency = assetsConcurrency;
        this.connectionPreheat = connectionPreheat;
        this.priorityFolder = priorityFolder;
        this.lazyHydrate = lazyHydrate;
        this.hydrateBatch = hydrateBatch;
        this.perfEnabled = perfEnabled;
        this.pipeline = pipeline;
    }

    /**
     * Passes the same seventeen defaults that the bitmask constructor and serialize use, so
     * changing one default means changing it in all three places.
     */
    public SyncConfig() {
        this(0.5, 10, true, true, false, 2592000000L, 7776000000L, true, true, 4, 4, true, null, false, 20, false, "v2");
    }

    /**
     * Trims pipeline before handing it to NameMatcher with "legacy", so leading or trailing
     * whitespace in the configured value does not change the outcome.
     */
    public final boolean isLegacyPipeline() {
        return NameMatcher.matches(StringUtils.trim(this.pipeline).toString(), "legacy");
    }

    @Override
    public final String toString() {
        // Prints every setting as name=value in declaration order; a null priorityFolder appears
        // as the text null.
        return "SyncConfig(deleteRatioThreshold=" + this.deleteRatioThreshold + ", deleteMinCount=" + this.deleteMinCount + ", verifyMissingPerItem=" + this.verifyMissingPerItem + ", etagFastPath=" + this.etagFastPath + ", syncIndexEnabled=" + this.syncIndexEnabled + ", trashRetentionMs=" + this.trashRetentionMs + ", folderTombstoneRetentionMs=" + this.folderTombstoneRetentionMs + ", retryFolderCleanup=" + this.retryFolderCleanup + ", encryptContent=" + this.encryptContent + ", downloadConcurrency=" + this.downloadConcurrency + ", assetsConcurrency=" + this.assetsConcurrency + ", connectionPreheat=" + this.connectionPreheat + ", priorityFolder=" + this.priorityFolder + ", lazyHydrate=" + this.lazyHydrate + ", hydrateBatch=" + this.hydrateBatch + ", perfEnabled=" + this.perfEnabled + ", pipeline=" + this.pipeline + ')';
    }

    // Fields are folded in declaration order with the factor 31.
    @Override
    public final int hashCode() {
        // Double.hashCode works on the bit pattern of the double. That matches the Double.compare
        // test in equals: NaN hashes and compares equal to NaN, while 0.0 and -0.0 differ in both.
        int hashCode = Double.hashCode(this.deleteRatioThreshold) * 31;
        // Each JsonMapHelper mix call takes the running hash and the factor 31 and folds in one
        // more field, so the nesting order here must follow the field order.
        int hashCode2 = JsonMapHelper.mixBoolean(JsonMapHelper.mixBoolean(JsonMapHelper.mixBoolean(JsonMapHelper.mixInt(this.deleteMinCount, hashCode, 31), 31, this.verifyMissingPerItem), 31, this.etagFastPath), 31, this.syncIndexEnabled);
        int hashCode3 = JsonMapHelper.mixLong(this.trashRetentionMs, hashCode2, 31);
        int hashCode4 = JsonMapHelper.mixBoolean(JsonMapHelper.mixBoolean(JsonMapHelper.mixLong(this.folderTombstoneRetentionMs, hashCode3, 31), 31, this.retryFolderCleanup), 31, this.encryptContent);
        int hashCode5 = JsonMapHelper.mixInt(this.downloadConcurrency, hashCode4, 31);
        int hashCode6 = JsonMapHelper.mixBoolean(JsonMapHelper.mixInt(this.assetsConcurrency, hashCode5, 31), 31, this.connectionPreheat);
        String priorityFolder = this.priorityFolder;
        // A null priorityFolder contributes 0. The running sum is multiplied by 31 before
        // lazyHydrate is folded in, which keeps the step pattern of the other fields.
        int hashCode7 = JsonMapHelper.mixBoolean((hashCode6 + (priorityFolder == null ? 0 : priorityFolder.hashCode())) * 31, 31, this.lazyHydrate);
        int hashCode8 = JsonMapHelper.mixBoolean(JsonMapHelper.mixInt(this.hydrateBatch, hashCode7, 31), 31, this.perfEnabled);
        // The pipeline hash is added last, with no further multiplication.
        return this.pipeline.hashCode() + hashCode8;
    }

    @Override
    public final boolean equals(Object obj) {
        // Same reference is equal without comparing fields.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncConfig)) {
            return false;
        }
        SyncConfig syncConfig = (SyncConfig) obj;
        // Double.compare is used rather than == so NaN equals NaN and 0.0 differs from -0.0,
        // agreeing with Double.hashCode in hashCode.
        if (Double.compare(this.deleteRatioThreshold, syncConfig.deleteRatioThreshold) != 0) {
            return false;
        }
        if (this.deleteMinCount != syncConfig.deleteMinCount) {
            return false;
        }
        if (this.verifyMissingPerItem != syncConfig.verifyMissingPerItem) {
            return false;
        }
        if (this.etagFastPath != syncConfig.etagFastPath) {
            return false;
        }
        if (this.syncIndexEnabled != syncConfig.syncIndexEnabled) {
            return false;
        }
        if (this.trashRetentionMs != syncConfig.trashRetentionMs) {
            return false;
        }
        if (this.folderTombstoneRetentionMs != syncConfig.folderTombstoneRetentionMs) {
            return false;
        }
        if (this.retryFolderCleanup != syncConfig.retryFolderCleanup) {
            return false;
        }
        if (this.encryptContent != syncConfig.encryptContent) {
            return false;
        }
        if (this.downloadConcurrency != syncConfig.downloadConcurrency) {
            return false;
        }
        if (this.assetsConcurrency != syncConfig.assetsConcurrency) {
            return false;
        }
        if (this.connectionPreheat != syncConfig.connectionPreheat) {
            return false;
        }
        // The two object-typed settings, priorityFolder and pipeline, go through Checks.areEqual;
        // every primitive setting is compared directly.
        if (!Checks.areEqual(this.priorityFolder, syncConfig.priorityFolder)) {
            return false;
        }
        if (this.lazyHydrate != syncConfig.lazyHydrate) {
            return false;
        }
        if (this.hydrateBatch != syncConfig.hydrateBatch) {
            return false;
        }
        if (this.perfEnabled != syncConfig.perfEnabled) {
            return false;
        }
        return Checks.areEqual(this.pipeline, syncConfig.pipeline);
    }

    /**
     * Maps SyncConfig to a descriptor of seventeen optional elements whose indices follow field
     * declaration order; INSTANCE is the object that Companion.serializer returns.
     */
    @Synthesized
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The descriptor is named with the fully qualified class name and sized for 17
            // elements, which must equal the number of addElement calls below.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.peltelio.core.sync.SyncConfig", INSTANCE, 17);
            // The second argument marks the element optional, so input may leave it out; every
            // element here has a default to fall back on.
            pluginGeneratedSerialDescriptor.addElement("deleteRatioThreshold", true);
            pluginGeneratedSerialDescriptor.addElement("deleteMinCount", true);
            pluginGeneratedSerialDescriptor.addElement("verifyMissingPerItem", true);
            pluginGeneratedSerialDescriptor.addElement("etagFastPath", true);
            pluginGeneratedSerialDescriptor.addElement("syncIndexEnabled", true);
            pluginGeneratedSerialDescriptor.addElement("trashRetentionMs", true);
            pluginGeneratedSerialDescriptor.addElement("folderTombstoneRetentionMs", true);
            pluginGeneratedSerialDescriptor.addElement("retryFolderCleanup", true);
            pluginGeneratedSerialDescriptor.addElement("encryptContent", true);
            pluginGeneratedSerialDescriptor.addElement("downloadConcurrency", true);
            pluginGeneratedSerialDescriptor.addElement("assetsConcurrency", true);
            pluginGeneratedSerialDescriptor.addElement("connectionPreheat", true);
            pluginGeneratedSerialDescriptor.addElement("priorityFolder", true);
            pluginGeneratedSerialDescriptor.addElement("lazyHydrate", true);
            pluginGeneratedSerialDescriptor.addElement("hydrateBatch", true);
            pluginGeneratedSerialDescriptor.addElement("perfEnabled", true);
            pluginGeneratedSerialDescriptor.addElement("pipeline", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface method; any value that is not a SyncConfig fails
            // the cast with ClassCastException.
            serialize(encoder, (SyncConfig) value);
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Positions must match descriptor indices: index 12 is the nullable string for
            // priorityFolder and index 16 is the non-null string for pipeline.
            return new KSerializer[]{DoubleSerializer.INSTANCE, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, EnvelopeResult.nullable(stringSerializer), BooleanSerializer.INSTANCE, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, stringSerializer};
        }

        @Override
        public final SyncConfig deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
            // Collects one bit per decoded element, bit n for index n; it becomes seen1 in the
            // bitmask constructor.
            int seen = 0;
            // These zero values are placeholders. For any element not read, its bit stays clear
            // and the constructor replaces the placeholder with the real default, so 0.0 never
            // becomes deleteRatioThreshold by accident.
            double deleteRatioThreshold = 0.0;
            int deleteMinCount = 0;
            boolean verifyMissingPerItem = false;
            boolean etagFastPath = false;
            boolean syncIndexEnabled = false;
            long trashRetentionMs = 0L;
            long folderTombstoneRetentionMs = 0L;
            boolean retryFolderCleanup = false;
            boolean encryptContent = false;
            int downloadConcurrency = 0;
            int assetsConcurrency = 0;
            boolean connectionPreheat = false;
            String priorityFolder = null;
            boolean lazyHydrate = false;
            int hydrateBatch = 0;
            boolean perfEnabled = false;
            String pipeline = null;
            boolean decoding = true;
            while (decoding) {
                // Returns the index of the next element present in the input, in whatever order
                // the format yields them, or -1 when the structure is exhausted.
                int index = compositeDecoder.decodeElementIndex(descriptor);
                switch (index) {
                    // -1 means no more elements, which ends the loop.
                    case -1:
                        decoding = false;
                        break;
                    case 0:
                        deleteRatioThreshold = compositeDecoder.decodeDoubleElement(descriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        deleteMinCount = compositeDecoder.decodeIntElement(descriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        verifyMissingPerItem = compositeDecoder.decodeBooleanElement(descriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        etagFastPath = compositeDecoder.decodeBooleanElement(descriptor, 3);
                        seen |= 8;
                        break;
                    case 4:
                        syncIndexEnabled = compositeDecoder.decodeBooleanElement(descriptor, 4);
                        seen |= 0x10;
                        break;
                    case 5:
                        trashRetentionMs = compositeDecoder.decodeLongElement(descriptor, 5);
                        seen |= 0x20;
                        break;
                    case 6:
                        folderTombstoneRetentionMs = compositeDecoder.decodeLongElement(descriptor, 6);
                        seen |= 0x40;
                        break;
                    case 7:
                        retryFolderCleanup = compositeDecoder.decodeBooleanElement(descriptor, 7);
                        seen |= 0x80;
                        break;
                    case 8:
                        encryptContent = compositeDecoder.decodeBooleanElement(descriptor, 8);
                        seen |= 0x100;
                        break;
                    case 9:
                        downloadConcurrency = compositeDecoder.decodeIntElement(descriptor, 9);
                        seen |= 0x200;
                        break;
                    case 10:
                        assetsConcurrency = compositeDecoder.decodeIntElement(descriptor, 10);
                        seen |= 0x400;
                        break;
                    case 11:
                        connectionPreheat = compositeDecoder.decodeBooleanElement(descriptor, 11);
                        seen |= 0x800;
                        break;
                    case 12:
                        // The value decoded so far is passed as the previous value; an explicit
                        // null in the input still sets the bit.
                        priorityFolder = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 12, StringSerializer.INSTANCE, priorityFolder);
                        seen |= 0x1000;
                        break;
                    case 13:
                        lazyHydrate = compositeDecoder.decodeBooleanElement(descriptor, 13);
                        seen |= 0x2000;
                        break;
                    case 14:
                        hydrateBatch = compositeDecoder.decodeIntElement(descriptor, 14);
                        seen |= 0x4000;
                        break;
                    case 15:
                        perfEnabled = compositeDecoder.decodeBooleanElement(descriptor, 15);
                        seen |= 0x8000;
                        break;
                    case 16:
                        // pipeline is read as a non-null string, unlike priorityFolder.
                        pipeline = compositeDecoder.decodeStringElement(descriptor, 16);
                        seen |= 0x10000;
                        break;
                    default:
                        // Rejects an index the descriptor does not know.
                        DebugLog.throwUnknownField(index);
                        return null;
                }
            }
            // Closes the structure only after the loop, so the decoder sees every element consumed
            // before the object is built.
            compositeDecoder.endStructure(descriptor);
            // For input holding only pipeline = "legacy", seen is 0x10000, so the constructor
            // keeps "legacy" and gives every other setting its default.
            return new SyncConfig(seen, deleteRatioThreshold, deleteMinCount, verifyMissingPerItem, etagFastPath, syncIndexEnabled, trashRetentionMs, folderTombstoneRetentionMs, retryFolderCleanup, encryptContent, downloadConcurrency, assetsConcurrency, connectionPreheat, priorityFolder, lazyHydrate, hydrateBatch, perfEnabled, pipeline);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        // A field equal to its default is written only when the encoder asks for defaults.
        public final void serialize(Encoder encoder, SyncConfig config) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
            // With an encoder that skips defaults, a threshold of 0.5 is left out and 0.6 is
            // written. Double.compare makes -0.0 count as different from 0.5 and so be written.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || Double.compare(config.deleteRatioThreshold, 0.5) != 0) {
                compositeEncoder.encodeDoubleElement(descriptor, 0, config.deleteRatioThreshold);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || config.deleteMinCount != 10) {
                compositeEncoder.encodeIntElement(descriptor, 1, config.deleteMinCount);
            }
            // For settings whose default is true the test is the negation, so the flag is written
            // only when false; default-false flags such as syncIndexEnabled are written only when
            // true.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || !config.verifyMissingPerItem) {
                compositeEncoder.encodeBooleanElement(descriptor, 2, config.verifyMissingPerItem);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || !config.etagFastPath) {
                compositeEncoder.encodeBooleanElement(descriptor, 3, config.etagFastPath);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || config.syncIndexEnabled) {
                compositeEncoder.encodeBooleanElement(descriptor, 4, config.syncIndexEnabled);
            }
            // Written only when the value is not 2592000000, the same literal the bitmask
            // constructor uses.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || config.trashRetentionMs != 2592000000L) {
                compositeEncoder.encodeLongElement(descriptor, 5, config.trashRetentionMs);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || config.folderTombstoneRetentionMs != 7776000000L) {
                compositeEncoder.encodeLongElement(descriptor, 6, config.folderTombstoneRetentionMs);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || !config.retryFolderCleanup) {
                compositeEncoder.encodeBooleanElement(descriptor, 7, config.retryFolderCleanup);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || !config.encryptContent) {
                compositeEncoder.encodeBooleanElement(descriptor, 8, config.encryptContent);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) || config.downloadConcurrency != 4) {
                compositeEncoder.encodeIntElement(descriptor, 9, config.downloadConcurrency);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 10) || config.assetsConcurrency != 4) {
                compositeEncoder.encodeIntElement(descriptor, 10, config.assetsConcurrency);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 11) || !config.connectionPreheat) {
                compositeEncoder.encodeBooleanElement(descriptor, 11, config.connectionPreheat);
            }
            // A non-null priorityFolder is always written; null is written only when the encoder
            // asks for defaults.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 12) || config.priorityFolder != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 12, StringSerializer.INSTANCE, config.priorityFolder);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 13) || config.lazyHydrate) {
                compositeEncoder.encodeBooleanElement(descriptor, 13, config.lazyHydrate);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 14) || config.hydrateBatch != 20) {
                compositeEncoder.encodeIntElement(descriptor, 14, config.hydrateBatch);
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 15) || config.perfEnabled) {
                compositeEncoder.encodeBooleanElement(descriptor, 15, config.perfEnabled);
            }
            // Written only when pipeline is not "v2", matching the default on the decode side.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 16) || !Checks.areEqual(config.pipeline, "v2")) {
                compositeEncoder.encodeStringElement(descriptor, 16, config.pipeline);
            }
            compositeEncoder.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // SyncConfig has no type parameters, so no parameter serializers are supplied.
            return SerializerDefaults.EMPTY_SERIALIZER_ARRAY;
        }
    }

    /**
     * Holder for the static serializer() accessor.
     */
    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
