/*
 * Holds the counts and outcome of one sync pass in public mutable fields, compares and prints them
 * as a value, and converts them to and from a kotlinx.serialization structure. The nested
 * $serializer describes 39 optional elements, and each element's index equals the field's
 * declaration order. serialize writes an element only when it differs from its default or the
 * format asks for defaults. deserialize records which indices arrived and gives every other field
 * its default. The descriptor, childSerializers, both serializer methods and the lazySerializers
 * array all use the same indices, so adding, removing or reordering a field means changing all of
 * them together.
 */
package com.peltelio.core.sync;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.DebugLog;
import unnamed.DependencyProvider;
import unnamed.JsonMapHelper;
import unnamed.StringBuilderUtil;
import unnamed.SyncBlockReason;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.h7;
import unnamed.ig0;
import unnamed.j00;
import unnamed.ji1;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.ve1;
import kotlin.collections.CollectionsKt;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.collections.MapsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;

// 同步摘要
public final class SyncSummary {
    /**
     * Static way to reach the serializer through Companion.serializer(); it holds no state of its
     * own.
     */
    public static final Companion Companion = new Companion();
    /**
     * The fields from here to perf follow the descriptor's element order, so a field's position is
     * its element index: downloaded is 0, blocked is 17, hydrated is 31, plan is 32 and perf is
     * 38. Every int counter defaults to 0, and 0 is also the value serialize leaves out.
     */
    public int downloaded;
    public int uploaded;
    public int conflicts;
    public int lwwToleranceConflicts;
    public int trashedByRemoteDeletion;
    public int purged;
    public int ledgerSuppressed;
    public int foldersHidden;
    public int assetsDownloaded;
    public int assetsUploaded;
    public int assetsFailed;
    public int skippedNotes;
    public int assetsSkipped;
    public int assetsConcurrency;
    public int preheatRequests;
    /**
     * deletedSkipped and deletedSkipReason are separate fields: no code in this class changes one
     * when the other is set, and each is compared, hashed and serialized on its own.
     */
    public boolean deletedSkipped;
    public String deletedSkipReason;
    /**
     * Defaults to SyncBlockReason.NONE, not null. setBlocked rejects null, and hashCode calls
     * blocked.hashCode() directly, so this field must hold a value whenever the object is hashed.
     */
    public SyncBlockReason blocked;
    /**
     * Nullable. Its default is null, so serialize skips it unless the format encodes defaults.
     */
    public String error;
    public int failedNotes;
    public boolean e2eeLocked;
    public boolean lockedAssetsPending;
    public int lockedSkipped;
    public int residueCleaned;
    public int movesFollowed;
    public boolean indexEnabled;
    public int indexNotes;
    public int indexAssets;
    public int staleWriteSkipped;
    public int stubbed;
    public int stubsRemoved;
    public int hydrated;
    /**
     * A raw list whose element serializer comes from lazySerializers[32]; it is element 32 in the
     * descriptor.
     */
    public java.util.List plan;
    public boolean planTruncated;
    /**
     * A raw map serialized through lazySerializers[34]. When set through setStageTimingsMs it is a
     * LinkedHashMap, so toString lists the entries in the order they were put in.
     */
    public java.util.Map stageTimingsMs;
    /**
     * Boxed so that null can mean no value. null is the default, and deserialize stores it when
     * element 35 is absent or given as an explicit null.
     */
    public Long pullPerNoteMs;
    public boolean cancelled;
    /**
     * A long, unlike the int counters, written with encodeLongElement and read with
     * decodeLongElement; its default is 0.
     */
    public long writeStateCount;
    /**
     * An optional nested summary, null by default, handled by SyncPerfSummary.$serializer when
     * present.
     */
    public SyncPerfSummary perf;
    /**
     * Has one slot per descriptor element, 39 in all, indexed by element number. Only slots 17, 32
     * and 34 (blocked, plan and stageTimingsMs) hold a Lazy, and those three are the only indices
     * that childSerializers, serialize and deserialize read from this array. Reading any other
     * slot would give null. Each Lazy uses LazyThreadSafetyMode.PUBLICATION: several threads
     * making the first getValue() call at once may each compute a value, but all callers then see
     * the one value that was published.
     */
    public static final Lazy[] lazySerializers = new Lazy[]{null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, ji1.p(LazyThreadSafetyMode.PUBLICATION, new DependencyProvider((byte) 20)), null, null, null, null, null, null, null, null, null, null, null, null, null, null, ji1.p(LazyThreadSafetyMode.PUBLICATION, new DependencyProvider((byte) 21)), null, ji1.p(LazyThreadSafetyMode.PUBLICATION, new DependencyProvider((byte) 22)), null, null, null, null};

    // mask bits select the default values for blocked and error
    public SyncSummary(SyncBlockReason blocked, String error, int mask) {
        // A set bit selects the default: 0x20000 replaces the blocked argument with NONE, and
        // 0x40000 replaces error with null. deserialize uses the same bit positions for elements
        // 17 and 18, but there a set bit means the element was read, the opposite sense. Example:
        // mask 0x60000 gives NONE and null whatever was passed, while mask 0 keeps both arguments
        // as given, even a null blocked.
        blocked = (mask & 0x20000) != 0 ? SyncBlockReason.NONE : blocked;
        error = (mask & 0x40000) != 0 ? null : error;
        // The other fields get the same defaults that serialize treats as omittable and that
        // deserialize falls back to. Keeping these three in step means a default instance, written
        // without defaults and read back, equals the original.
        this.downloaded = 0;
        this.uploaded = 0;
        this.conflicts = 0;
        this.lwwToleranceConflicts = 0;
        this.trashedByRemoteDeletion = 0;
        this.purged = 0;
        this.ledgerSuppressed = 0;
        this.foldersHidden = 0;
        this.assetsDownloaded = 0;
        this.assetsUploaded = 0;
        this.assetsFailed = 0;
        this.skippedNotes = 0;
        this.assetsSkipped = 0;
        this.assetsConcurrency = 0;
        this.preheatRequests = 0;
        this.deletedSkipped = false;
        this.deletedSkipReason = null;
        // Stored after the mask checks above, so the field gets the parameter value after
        // defaulting.
        this.blocked = blocked;
        this.error = error;
        this.failedNotes = 0;
        this.e2eeLocked = false;
        this.lockedAssetsPending = false;
        this.lockedSkipped = 0;
        this.residueCleaned = 0;
        this.movesFollowed = 0;
        this.indexEnabled = false;
        this.indexNotes = 0;
        this.indexAssets = 0;
        this.staleWriteSkipped = 0;
        this.stubbed = 0;
        this.stubsRemoved = 0;
        this.hydrated = 0;
        // plan and stageTimingsMs start as emptyList() and emptyMap(). These are the same objects serialize
        // compares against to leave the field out and deserialize puts back when it is absent, so
        // a change to either default must be made in all three places.
        this.plan = CollectionsKt.emptyList();
        this.planTruncated = false;
        this.stageTimingsMs = MapsKt.emptyMap();
        this.pullPerNoteMs = null;
        this.cancelled = false;
        this.writeStateCount = 0;
        this.perf = null;
    }

    /**
     * Replaces the block reason. value.getClass() throws NullPointerException on null before the
     * assignment, so in that case the field keeps its old value.
     */
    public final void setBlocked(SyncBlockReason value) {
        value.getClass();
        this.blocked = value;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up in
     * this summary. Unlike setBlocked and setStageTimingsMs, it does not reject null.
     */
    public final void setPlan(java.util.List list) {
        this.plan = list;
    }

    /**
     * Accepts only a LinkedHashMap and rejects null through getClass(). The map is stored by
     * reference, so the caller and this summary share the same map.
     */
    public final void setStageTimingsMs(java.util.LinkedHashMap linkedHashMap) {
        linkedHashMap.getClass();
        this.stageTimingsMs = linkedHashMap;
    }

    /**
     * Compares all 39 fields in declaration order and returns false at the first difference.
     * Primitive fields and blocked use == or !=, so blocked is matched by identity. The String,
     * collection, Long and SyncPerfSummary fields go through ve1.j. A field added to the class
     * must also be added here and in hashCode, or two summaries that differ only in that field
     * will compare equal.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SyncSummary)) return false;
        SyncSummary that = (SyncSummary) other;
        if (this.downloaded != that.downloaded) return false;
        if (this.uploaded != that.uploaded) return false;
        if (this.conflicts != that.conflicts) return false;
        if (this.lwwToleranceConflicts != that.lwwToleranceConflicts) return false;
        if (this.trashedByRemoteDeletion != that.trashedByRemoteDeletion) return false;
        if (this.purged != that.purged) return false;
        if (this.ledgerSuppressed != that.ledgerSuppressed) return false;
        if (this.foldersHidden != that.foldersHidden) return false;
        if (this.assetsDownloaded != that.assetsDownloaded) return false;
        if (this.assetsUploaded != that.assetsUploaded) return false;
        if (this.assetsFailed != that.assetsFailed) return false;
        if (this.skippedNotes != that.skippedNotes) return false;
        if (this.assetsSkipped != that.assetsSkipped) return false;
        if (this.assetsConcurrency != that.assetsConcurrency) return false;
        if (this.preheatRequests != that.preheatRequests) return false;
        if (this.deletedSkipped != that.deletedSkipped) return false;
        if (!ve1.j(this.deletedSkipReason, that.deletedSkipReason)) return false;
        if (this.blocked != that.blocked) return false;
        if (!ve1.j(this.error, that.error)) return false;
        if (this.failedNotes != that.failedNotes) return false;
        if (this.e2eeLocked != that.e2eeLocked) return false;
        if (this.lockedAssetsPending != that.lockedAssetsPending) return false;
        if (this.lockedSkipped != that.lockedSkipped) return false;
        if (this.residueCleaned != that.residueCleaned) return false;
        if (this.movesFollowed != that.movesFollowed) return false;
        if (this.indexEnabled != that.indexEnabled) return false;
        if (this.indexNotes != that.indexNotes) return false;
        if (this.indexAssets != that.indexAssets) return false;
        if (this.staleWriteSkipped != that.staleWriteSkipped) return false;
        if (this.stubbed != that.stubbed) return false;
        if (this.stubsRemoved != that.stubsRemoved) return false;
        if (this.hydrated != that.hydrated) return false;
        if (!ve1.j(this.plan, that.plan)) return false;
        if (this.planTruncated != that.planTruncated) return false;
        if (!ve1.j(this.stageTimingsMs, that.stageTimingsMs)) return false;
        if (!ve1.j(this.pullPerNoteMs, that.pullPerNoteMs)) return false;
        if (this.cancelled != that.cancelled) return false;
        if (this.writeStateCount != that.writeStateCount) return false;
        if (!ve1.j(this.perf, that.perf)) return false;
        return true;
    }

    public final int hashCode() {
        // Starts from downloaded times 31; each of the other 38 fields is folded in after it, in
        // the same order equals uses.
        int result = Integer.hashCode(this.downloaded) * 31;
        // Int, boolean and long fields go through JsonMapHelper.mixInt, mixBoolean and mixLong
        // with multiplier 31. Reference fields are written inline as (result + h) * 31, with 0
        // standing in for null in the nullable ones.
        result = JsonMapHelper.mixInt(this.uploaded, result, 31);
        result = JsonMapHelper.mixInt(this.conflicts, result, 31);
        result = JsonMapHelper.mixInt(this.lwwToleranceConflicts, result, 31);
        result = JsonMapHelper.mixInt(this.trashedByRemoteDeletion, result, 31);
        result = JsonMapHelper.mixInt(this.purged, result, 31);
        result = JsonMapHelper.mixInt(this.ledgerSuppressed, result, 31);
        result = JsonMapHelper.mixInt(this.foldersHidden, result, 31);
        result = JsonMapHelper.mixInt(this.assetsDownloaded, result, 31);
        result = JsonMapHelper.mixInt(this.assetsUploaded, result, 31);
        result = JsonMapHelper.mixInt(this.assetsFailed, result, 31);
        result = JsonMapHelper.mixInt(this.skippedNotes, result, 31);
        result = JsonMapHelper.mixInt(this.assetsSkipped, result, 31);
        result = JsonMapHelper.mixInt(this.assetsConcurrency, result, 31);
        result = JsonMapHelper.mixInt(this.preheatRequests, result, 31);
        result = JsonMapHelper.mixBoolean(result, 31, this.deletedSkipped);
        // Worked step: if result is 10 here and deletedSkipReason is null, this line gives (10 +
        // 0) * 31 = 310, which is the input to the blocked step.
        result = (result + (this.deletedSkipReason == null ? 0 : this.deletedSkipReason.hashCode())) * 31;
        // blocked, plan and stageTimingsMs are dereferenced with no null check, so hashCode throws
        // NullPointerException if any of them is null, for example on an object from the no-arg
        // constructor before those fields are assigned.
        result = (this.blocked.hashCode() + result) * 31;
        result = (result + (this.error == null ? 0 : this.error.hashCode())) * 31;
        result = JsonMapHelper.mixInt(this.failedNotes, result, 31);
        result = JsonMapHelper.mixBoolean(result, 31, this.e2eeLocked);
        result = JsonMapHelper.mixBoolean(result, 31, this.lockedAssetsPending);
        result = JsonMapHelper.mixInt(this.lockedSkipped, result, 31);
        result = JsonMapHelper.mixInt(this.residueCleaned, result, 31);
        result = JsonMapHelper.mixInt(this.movesFollowed, result, 31);
        result = JsonMapHelper.mixBoolean(result, 31, this.indexEnabled);
        result = JsonMapHelper.mixInt(this.indexNotes, result, 31);
        result = JsonMapHelper.mixInt(this.indexAssets, result, 31);
        result = JsonMapHelper.mixInt(this.staleWriteSkipped, result, 31);
        result = JsonMapHelper.mixInt(this.stubbed, result, 31);
        result = JsonMapHelper.mixInt(this.stubsRemoved, result, 31);
        result = JsonMapHelper.mixInt(this.hydrated, result, 31);
        result = (this.plan.hashCode() + result) * 31;
        result = JsonMapHelper.mixBoolean(result, 31, this.planTruncated);
        result = (this.stageTimingsMs.hashCode() + result) * 31;
        result = (result + (this.pullPerNoteMs == null ? 0 : this.pullPerNoteMs.hashCode())) * 31;
        result = JsonMapHelper.mixBoolean(result, 31, this.cancelled);
        result = JsonMapHelper.mixLong(this.writeStateCount, result, 31);
        // perf adds its own hashCode, or 0 when null, and is the only term not multiplied by 31
        // afterwards.
        return result + (this.perf != null ? this.perf.hashCode() : 0);
    }

    /**
     * Builds SyncSummary(...) listing every field as name=value in declaration order. Fields are
     * first copied into locals and then appended. Null values print as the text null through
     * StringBuilder.append, and plan and stageTimingsMs print through their own toString.
     */
    public final String toString() {
        int downloaded = this.downloaded;
        int uploaded = this.uploaded;
        int conflicts = this.conflicts;
        int lww = this.lwwToleranceConflicts;
        int trashedByRemote = this.trashedByRemoteDeletion;
        int purged = this.purged;
        int suppressed = this.ledgerSuppressed;
        int folders = this.foldersHidden;
        int ad = this.assetsDownloaded;
        int au = this.assetsUploaded;
        int af = this.assetsFailed;
        int skipped = this.skippedNotes;
        int as = this.assetsSkipped;
        int ac = this.assetsConcurrency;
        int ph = this.preheatRequests;
        boolean ds = this.deletedSkipped;
        String dsr = this.deletedSkipReason;
        SyncBlockReason blocked = this.blocked;
        String error = this.error;
        int failed = this.failedNotes;
        boolean e2ee = this.e2eeLocked;
        boolean laPend = this.lockedAssetsPending;
        int ls = this.lockedSkipped;
        int res = this.residueCleaned;
        int mv = this.movesFollowed;
        boolean idxOn = this.indexEnabled;
        int idxN = this.indexNotes;
        int idxA = this.indexAssets;
        int swSkip = this.staleWriteSkipped;
        int stub = this.stubbed;
        int sr = this.stubsRemoved;
        int hyd = this.hydrated;
        java.util.List plan = this.plan;
        boolean trunc = this.planTruncated;
        java.util.Map stages = this.stageTimingsMs;
        Long pull = this.pullPerNoteMs;
        boolean cancelled = this.cancelled;
        long ws = this.writeStateCount;
        SyncPerfSummary perf = this.perf;
        // StringBuilderUtil.start receives the opening label, downloaded, the next label, uploaded
        // and then the label for conflicts. The next call therefore starts with the conflicts
        // value.
        StringBuilder sb = StringBuilderUtil.start(
                "SyncSummary(downloaded=", downloaded,
                ", uploaded=", uploaded, ", conflicts=");
        // Each appendFields call takes a value, the label that follows it, a second value and the
        // label after that. The chain stays aligned only if every call ends on the label whose
        // value the next call or append supplies first.
        StringBuilderUtil.appendFields(sb, conflicts, ", lwwToleranceConflicts=", lww, ", trashedByRemoteDeletion=");
        StringBuilderUtil.appendFields(sb, trashedByRemote, ", purged=", purged, ", ledgerSuppressed=");
        StringBuilderUtil.appendFields(sb, suppressed, ", foldersHidden=", folders, ", assetsDownloaded=");
        StringBuilderUtil.appendFields(sb, ad, ", assetsUploaded=", au, ", assetsFailed=");
        StringBuilderUtil.appendFields(sb, af, ", skippedNotes=", skipped, ", assetsSkipped=");
        StringBuilderUtil.appendFields(sb, as, ", assetsConcurrency=", ac, ", preheatRequests=");
        sb.append(ph).append(", deletedSkipped=").append(ds);
        sb.append(", deletedSkipReason=").append(dsr).append(", blocked=").append(blocked);
        sb.append(", error=").append(error).append(", failedNotes=").append(failed);
        sb.append(", e2eeLocked=").append(e2ee).append(", lockedAssetsPending=").append(laPend);
        // This label is left open so that the next appendFields call supplies lockedSkipped as its
        // first value.
        sb.append(", lockedSkipped=");
        StringBuilderUtil.appendFields(sb, ls, ", residueCleaned=", res, ", movesFollowed=");
        sb.append(mv).append(", indexEnabled=").append(idxOn).append(", indexNotes=");
        StringBuilderUtil.appendFields(sb, idxN, ", indexAssets=", idxA, ", staleWriteSkipped=");
        StringBuilderUtil.appendFields(sb, swSkip, ", stubbed=", stub, ", stubsRemoved=");
        StringBuilderUtil.appendFields(sb, sr, ", hydrated=", hyd, ", plan=");
        // The tail appends plan, the map, the Long, cancelled, writeStateCount, perf and the
        // closing parenthesis directly.
        return sb.append(plan).append(", planTruncated=").append(trunc)
                .append(", stageTimingsMs=").append(stages).append(", pullPerNoteMs=").append(pull)
                .append(", cancelled=").append(cancelled).append(", writeStateCount=").append(ws)
                .append(", perf=").append(perf).append(")").toString();
    }

    /**
     * Leaves every field at the Java default (0, false or null), so blocked, plan and
     * stageTimingsMs are null rather than NONE, emptyList() and emptyMap(). deserialize creates
     * instances this way and then assigns every field.
     */
    public SyncSummary() {
    }

    /**
     * A singleton serializer for SyncSummary; its only state is the static descriptor and
     * INSTANCE, both set once during class initialization.
     */
    @ig0
    public static final class $serializer implements GeneratedSerializer {
        /**
         * Declared before the static block, so INSTANCE is already assigned when the block passes
         * it to the descriptor. Moving this line below the block would pass null.
         */
        public static final $serializer INSTANCE = new $serializer();
        /**
         * Built once in the static block below and shared by getDescriptor, serialize and
         * deserialize.
         */
        private static final SerialDescriptor descriptor;

        /**
         * Private, so INSTANCE remains the only instance.
         */
        private $serializer() {
        }

        static {
            // The element count passed here, 39, must equal the number of addElement calls. Each
            // element's index is its call order, and the true argument marks it optional, which is
            // why deserialize accepts input missing any of them.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.peltelio.core.sync.SyncSummary", INSTANCE, 39);
            desc.addElement("downloaded", true);
            desc.addElement("uploaded", true);
            desc.addElement("conflicts", true);
            desc.addElement("lwwToleranceConflicts", true);
            desc.addElement("trashedByRemoteDeletion", true);
            desc.addElement("purged", true);
            desc.addElement("ledgerSuppressed", true);
            desc.addElement("foldersHidden", true);
            desc.addElement("assetsDownloaded", true);
            desc.addElement("assetsUploaded", true);
            desc.addElement("assetsFailed", true);
            desc.addElement("skippedNotes", true);
            desc.addElement("assetsSkipped", true);
            desc.addElement("assetsConcurrency", true);
            desc.addElement("preheatRequests", true);
            desc.addElement("deletedSkipped", true);
            desc.addElement("deletedSkipReason", true);
            desc.addElement("blocked", true);
            desc.addElement("error", true);
            desc.addElement("failedNotes", true);
            desc.addElement("e2eeLocked", true);
            desc.addElement("lockedAssetsPending", true);
            desc.addElement("lockedSkipped", true);
            desc.addElement("residueCleaned", true);
            desc.addElement("movesFollowed", true);
            desc.addElement("indexEnabled", true);
            desc.addElement("indexNotes", true);
            desc.addElement("indexAssets", true);
            desc.addElement("staleWriteSkipped", true);
            desc.addElement("stubbed", true);
            desc.addElement("stubsRemoved", true);
            desc.addElement("hydrated", true);
            // Index 32. From here on, deserialize tracks elements in skipBits2, because skipBits
            // has only 32 bits, used for indices 0 to 31.
            desc.addElement("plan", true);
            desc.addElement("planTruncated", true);
            desc.addElement("stageTimingsMs", true);
            desc.addElement("pullPerNoteMs", true);
            desc.addElement("cancelled", true);
            desc.addElement("writeStateCount", true);
            desc.addElement("perf", true);
            // Assigned only after all 39 elements have been added.
            descriptor = desc;
        }

        /**
         * Untyped bridge required by the GeneratedSerializer interface. It casts and delegates to
         * the typed serialize, so an argument that is not a SyncSummary fails with
         * ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (SyncSummary) o);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Returns 39 serializers in element order; entry i is taken as the serializer for element
         * i, so position matters. Elements 17, 32 and 34 get theirs from the lazySerializers slots
         * with the same index. The four elements that deserialize reads as nullable (16, 18, 35
         * and 38) are the ones wrapped in h7.u here.
         */
        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazySerializers = SyncSummary.lazySerializers;
            return new KSerializer[]{
                    IntSerializer.INSTANCE,
                    IntSerializer.INSTANCE,
                    IntSerializer.INSTANCE,
                    IntSerializer.INSTANCE,
                    IntSerializer.INSTANCE,
                    IntSerializer.INSTANCE,
                    IntSerializer.INSTANCE,
                    IntSerializer.INSTANCE,
                    IntSerializer.INSTANCE,
                    IntSerializer.INSTANCE,
                    IntSerializer.INSTANCE,
                    IntSerializer.INSTANCE,
                    IntSerializer.INSTANCE,
                    IntSerializer.INSTANCE,
                    IntSerializer.INSTANCE,
                    BooleanSerializer.INSTANCE,
                    h7.u(StringSerializer.INSTANCE),
                    (KSerializer) lazySerializers[17].getValue(),
                    h7.u(StringSerializer.INSTANCE),
                    IntSerializer.INSTANCE,
                    BooleanSerializer.INSTANCE,
                    BooleanSerializer.INSTANCE,
                    IntSerializer.INSTANCE,
                    IntSerializer.INSTANCE,
                    IntSerializer.INSTANCE,
                    BooleanSerializer.INSTANCE,
                    IntSerializer.INSTANCE,
                    IntSerializer.INSTANCE,
                    IntSerializer.INSTANCE,
                    IntSerializer.INSTANCE,
                    IntSerializer.INSTANCE,
                    IntSerializer.INSTANCE,
                    (KSerializer) lazySerializers[32].getValue(),
                    BooleanSerializer.INSTANCE,
                    (KSerializer) lazySerializers[34].getValue(),
                    h7.u(LongSerializer.INSTANCE),
                    BooleanSerializer.INSTANCE,
                    LongSerializer.INSTANCE,
                    h7.u(SyncPerfSummary.$serializer.INSTANCE)
            };
        }

        /**
         * Reads elements in whatever order the decoder gives them until it reports -1, the
         * library's done marker, and records each index seen as a bit. It then builds an instance
         * with the no-arg constructor and assigns all 39 fields: the decoded value where the bit
         * is set and the field's default where it is not.
         */
        @Override
        public final SyncSummary deserialize(Decoder decoder) {
            // A null decoder fails with NullPointerException here, before any structure is begun.
            decoder.getClass();
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            Lazy[] lazySerializers = SyncSummary.lazySerializers;
            // Locals for object-typed elements start as null and are passed as the previous-value
            // argument of their decode calls.
            String deletedSkipReason = null;
            SyncBlockReason blocked = null;
            String error = null;
            Long pullPerNoteMs = null;
            SyncPerfSummary perf = null;
            java.util.List plan = null;
            // skipBits covers elements 0 to 31 and skipBits2 covers 32 to 38. In both, a set bit
            // means the element was present in the input: element i maps to bit 1 << i, or to 1 <<
            // (i - 32) in skipBits2.
            int skipBits2 = 0;
            java.util.Map stageTimingsMs = null;
            int downloaded = 0;
            int uploaded = 0;
            int conflicts = 0;
            int lwwToleranceConflicts = 0;
            int trashedByRemoteDeletion = 0;
            boolean reading = true;
            int skipBits = 0;
            int ledgerSuppressed = 0;
            int foldersHidden = 0;
            int assetsDownloaded = 0;
            int assetsUploaded = 0;
            int assetsFailed = 0;
            int skippedNotes = 0;
            int assetsSkipped = 0;
            int assetsConcurrency = 0;
            int preheatRequests = 0;
            boolean deletedSkipped = false;
            int failedNotes = 0;
            boolean e2eeLocked = false;
            boolean lockedAssetsPending = false;
            int purged = 0;
            int lockedSkipped = 0;
            int residueCleaned = 0;
            int movesFollowed = 0;
            boolean indexEnabled = false;
            int indexNotes = 0;
            int indexAssets = 0;
            int staleWriteSkipped = 0;
            int stubbed = 0;
            int stubsRemoved = 0;
            int hydrated = 0;
            boolean planTruncated = false;
            boolean cancelled = false;
            long writeStateCount = 0;
            while (reading) {
                // The decoder may return elements in any order and may leave optional ones out, so
                // each value is held in a local and applied only after the loop ends.
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        downloaded = input.decodeIntElement(descriptor, 0);
                        skipBits |= 1;
                        break;
                    case 1:
                        uploaded = input.decodeIntElement(descriptor, 1);
                        skipBits |= 0x2;
                        break;
                    case 2:
                        conflicts = input.decodeIntElement(descriptor, 2);
                        skipBits |= 0x4;
                        break;
                    case 3:
                        lwwToleranceConflicts = input.decodeIntElement(descriptor, 3);
                        skipBits |= 0x8;
                        break;
                    case 4:
                        trashedByRemoteDeletion = input.decodeIntElement(descriptor, 4);
                        skipBits |= 0x10;
                        break;
                    case 5:
                        purged = input.decodeIntElement(descriptor, 5);
                        skipBits |= 0x20;
                        break;
                    case 6:
                        ledgerSuppressed = input.decodeIntElement(descriptor, 6);
                        skipBits |= 0x40;
                        break;
                    case 7:
                        foldersHidden = input.decodeIntElement(descriptor, 7);
                        skipBits |= 0x80;
                        break;
                    case 8:
                        assetsDownloaded = input.decodeIntElement(descriptor, 8);
                        skipBits |= 0x100;
                        break;
                    case 9:
                        assetsUploaded = input.decodeIntElement(descriptor, 9);
                        skipBits |= 0x200;
                        break;
                    case 10:
                        assetsFailed = input.decodeIntElement(descriptor, 10);
                        skipBits |= 0x400;
                        break;
                    case 11:
                        skippedNotes = input.decodeIntElement(descriptor, 11);
                        skipBits |= 0x800;
                        break;
                    case 12:
                        assetsSkipped = input.decodeIntElement(descriptor, 12);
                        skipBits |= 0x1000;
                        break;
                    case 13:
                        assetsConcurrency = input.decodeIntElement(descriptor, 13);
                        skipBits |= 0x2000;
                        break;
                    case 14:
                        preheatRequests = input.decodeIntElement(descriptor, 14);
                        skipBits |= 0x4000;
                        break;
                    case 15:
                        deletedSkipped = input.decodeBooleanElement(descriptor, 15);
                        skipBits |= 0x8000;
                        break;
                    case 16:
                        deletedSkipReason = (String) input.decodeNullableSerializableElement(descriptor, 16, StringSerializer.INSTANCE, deletedSkipReason);
                        skipBits |= 0x10000;
                        break;
                    case 17:
                        // Looks up blocked's serializer in lazySerializers[17] each time the
                        // element occurs; after the first call, getValue() returns the value
                        // already computed.
                        blocked = (SyncBlockReason) input.decodeSerializableElement(descriptor, 17, (KSerializer) lazySerializers[17].getValue(), blocked);
                        skipBits |= 0x20000;
                        break;
                    case 18:
                        error = (String) input.decodeNullableSerializableElement(descriptor, 18, StringSerializer.INSTANCE, error);
                        skipBits |= 0x40000;
                        break;
                    case 19:
                        failedNotes = input.decodeIntElement(descriptor, 19);
                        skipBits |= 0x80000;
                        break;
                    case 20:
                        e2eeLocked = input.decodeBooleanElement(descriptor, 20);
                        skipBits |= 0x100000;
                        break;
                    case 21:
                        lockedAssetsPending = input.decodeBooleanElement(descriptor, 21);
                        skipBits |= 0x200000;
                        break;
                    case 22:
                        lockedSkipped = input.decodeIntElement(descriptor, 22);
                        skipBits |= 0x400000;
                        break;
                    case 23:
                        residueCleaned = input.decodeIntElement(descriptor, 23);
                        skipBits |= 0x800000;
                        break;
                    case 24:
                        movesFollowed = input.decodeIntElement(descriptor, 24);
                        skipBits |= 0x1000000;
                        break;
                    case 25:
                        indexEnabled = input.decodeBooleanElement(descriptor, 25);
                        skipBits |= 0x2000000;
                        break;
                    case 26:
                        indexNotes = input.decodeIntElement(descriptor, 26);
                        skipBits |= 0x4000000;
                        break;
                    case 27:
                        indexAssets = input.decodeIntElement(descriptor, 27);
                        skipBits |= 0x8000000;
                        break;
                    case 28:
                        staleWriteSkipped = input.decodeIntElement(descriptor, 28);
                        skipBits |= 0x10000000;
                        break;
                    case 29:
                        stubbed = input.decodeIntElement(descriptor, 29);
                        skipBits |= 0x20000000;
                        break;
                    case 30:
                        stubsRemoved = input.decodeIntElement(descriptor, 30);
                        skipBits |= 0x40000000;
                        break;
                    case 31:
                        hydrated = input.decodeIntElement(descriptor, 31);
                        // hydrated's bit, 0x80000000, is the int sign bit. The later test
                        // (skipBits & 0x80000000) == 0 still works because it compares the masked
                        // value with zero rather than checking the sign.
                        skipBits |= 0x80000000;
                        break;
                    case 32:
                        // plan and stageTimingsMs use decodeSerializableElement rather than the
                        // nullable variant, matching their non-null defaults.
                        plan = (java.util.List) input.decodeSerializableElement(descriptor, 32, (KSerializer) lazySerializers[32].getValue(), plan);
                        // Index 32 starts again at bit 1 in the second mask. Example:
                        // writeStateCount, element 37, sets 1 << (37 - 32) = 0x20 in skipBits2.
                        skipBits2 |= 1;
                        break;
                    case 33:
                        planTruncated = input.decodeBooleanElement(descriptor, 33);
                        skipBits2 |= 0x2;
                        break;
                    case 34:
                        stageTimingsMs = (java.util.Map) input.decodeSerializableElement(descriptor, 34, (KSerializer) lazySerializers[34].getValue(), stageTimingsMs);
                        skipBits2 |= 0x4;
                        break;
                    case 35:
                        // Decoded as nullable, so an explicit null in the input sets the bit but
                        // still leaves pullPerNoteMs null, just as when it is absent.
                        pullPerNoteMs = (Long) input.decodeNullableSerializableElement(descriptor, 35, LongSerializer.INSTANCE, pullPerNoteMs);
                        skipBits2 |= 0x8;
                        break;
                    case 36:
                        cancelled = input.decodeBooleanElement(descriptor, 36);
                        skipBits2 |= 0x10;
                        break;
                    case 37:
                        writeStateCount = input.decodeLongElement(descriptor, 37);
                        skipBits2 |= 0x20;
                        break;
                    case 38:
                        perf = (SyncPerfSummary) input.decodeNullableSerializableElement(descriptor, 38, SyncPerfSummary.$serializer.INSTANCE, perf);
                        skipBits2 |= 0x40;
                        break;
                    default:
                        // An index the descriptor does not define stops decoding: the index is
                        // logged and the method returns null instead of an instance, so callers
                        // receive null rather than an exception.
                        DebugLog.logUnknown(index);
                        return null;
                }
            }
            // Reached only on the normal exit, after the decoder has reported -1.
            input.endStructure(descriptor);
            // The no-arg constructor leaves reference fields null, so every field is assigned
            // below. Skipping one would leave it at the Java default instead of the class default.
            SyncSummary instance = new SyncSummary();
            // Example: if only uploaded arrived, with value 3, skipBits is 0x2. uploaded becomes
            // 3, and downloaded, whose bit 0x1 is clear, becomes 0.
            instance.downloaded = (skipBits & 0x1) == 0 ? 0 : downloaded;
            instance.uploaded = (skipBits & 0x2) == 0 ? 0 : uploaded;
            instance.conflicts = (skipBits & 0x4) == 0 ? 0 : conflicts;
            instance.lwwToleranceConflicts = (skipBits & 0x8) == 0 ? 0 : lwwToleranceConflicts;
            instance.trashedByRemoteDeletion = (skipBits & 0x10) == 0 ? 0 : trashedByRemoteDeletion;
            instance.purged = (skipBits & 0x20) == 0 ? 0 : purged;
            instance.ledgerSuppressed = (skipBits & 0x40) == 0 ? 0 : ledgerSuppressed;
            instance.foldersHidden = (skipBits & 0x80) == 0 ? 0 : foldersHidden;
            instance.assetsDownloaded = (skipBits & 0x100) == 0 ? 0 : assetsDownloaded;
            instance.assetsUploaded = (skipBits & 0x200) == 0 ? 0 : assetsUploaded;
            instance.assetsFailed = (skipBits & 0x400) == 0 ? 0 : assetsFailed;
            instance.skippedNotes = (skipBits & 0x800) == 0 ? 0 : skippedNotes;
            instance.assetsSkipped = (skipBits & 0x1000) == 0 ? 0 : assetsSkipped;
            instance.assetsConcurrency = (skipBits & 0x2000) == 0 ? 0 : assetsConcurrency;
            instance.preheatRequests = (skipBits & 0x4000) == 0 ? 0 : preheatRequests;
            instance.deletedSkipped = (skipBits & 0x8000) == 0
                    ? false : deletedSkipped;
            instance.deletedSkipReason = (skipBits & 0x10000) == 0
                    ? null : deletedSkipReason;
            // blocked's local starts as null, so this bit test is what supplies NONE for a missing
            // element. For the int and boolean fields, the local already holds the default, and
            // the test gives the same result either way.
            instance.blocked = (skipBits & 0x20000) == 0
                    ? SyncBlockReason.NONE : blocked;
            instance.error = (skipBits & 0x40000) == 0
                    ? null : error;
            instance.failedNotes = (skipBits & 0x80000) == 0 ? 0 : failedNotes;
            instance.e2eeLocked = (skipBits & 0x100000) == 0
                    ? false : e2eeLocked;
            instance.lockedAssetsPending = (skipBits & 0x200000) == 0
                    ? false : lockedAssetsPending;
            instance.lockedSkipped = (skipBits & 0x400000) == 0 ? 0 : lockedSkipped;
            instance.residueCleaned = (skipBits & 0x800000) == 0 ? 0 : residueCleaned;
            instance.movesFollowed = (skipBits & 0x1000000) == 0 ? 0 : movesFollowed;
            instance.indexEnabled = (skipBits & 0x2000000) == 0
                    ? false : indexEnabled;
            instance.indexNotes = (skipBits & 0x4000000) == 0 ? 0 : indexNotes;
            instance.indexAssets = (skipBits & 0x8000000) == 0 ? 0 : indexAssets;
            instance.staleWriteSkipped = (skipBits & 0x10000000) == 0
                    ? 0 : staleWriteSkipped;
            instance.stubbed = (skipBits & 0x20000000) == 0 ? 0 : stubbed;
            instance.stubsRemoved = (skipBits & 0x40000000) == 0 ? 0 : stubsRemoved;
            instance.hydrated = (skipBits & 0x80000000) == 0 ? 0 : hydrated;
            // When absent, plan and stageTimingsMs fall back to the shared emptyList() and emptyMap()
            // objects, not to fresh collections.
            instance.plan = (skipBits2 & 1) == 0
                    ? CollectionsKt.emptyList() : plan;
            instance.planTruncated = (skipBits2 & 0x2) == 0
                    ? false : planTruncated;
            instance.stageTimingsMs = (skipBits2 & 0x4) == 0
                    ? MapsKt.emptyMap() : stageTimingsMs;
            instance.pullPerNoteMs = (skipBits2 & 0x8) == 0
                    ? null : pullPerNoteMs;
            instance.cancelled = (skipBits2 & 0x10) == 0
                    ? false : cancelled;
            instance.writeStateCount = (skipBits2 & 0x20) == 0 ? 0 : writeStateCount;
            instance.perf = (skipBits2 & 0x40) == 0
                    ? null : perf;
            return instance;
        }

        /**
         * Writes the structure element by element in index order. An element is written when
         * shouldEncodeElementDefault asks for defaults, or when its value differs from the default
         * deserialize would restore, so an omitted element reads back as the same value.
         * getClass() checks the encoder and the value for null before beginStructure.
         */
        public final void serialize(Encoder encoder, SyncSummary value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            Lazy[] lazySerializers = SyncSummary.lazySerializers;
            // Example: with defaults not requested, downloaded 0 is skipped and uploaded 5 is
            // written. Reading that back sets only bit 0x2, and downloaded comes back as 0.
            if (output.shouldEncodeElementDefault(descriptor, 0) || value.downloaded != 0) {
                output.encodeIntElement(descriptor, 0, value.downloaded);
            }
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.uploaded != 0) {
                output.encodeIntElement(descriptor, 1, value.uploaded);
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.conflicts != 0) {
                output.encodeIntElement(descriptor, 2, value.conflicts);
            }
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.lwwToleranceConflicts != 0) {
                output.encodeIntElement(descriptor, 3, value.lwwToleranceConflicts);
            }
            if (output.shouldEncodeElementDefault(descriptor, 4) || value.trashedByRemoteDeletion != 0) {
                output.encodeIntElement(descriptor, 4, value.trashedByRemoteDeletion);
            }
            if (output.shouldEncodeElementDefault(descriptor, 5) || value.purged != 0) {
                output.encodeIntElement(descriptor, 5, value.purged);
            }
            if (output.shouldEncodeElementDefault(descriptor, 6) || value.ledgerSuppressed != 0) {
                output.encodeIntElement(descriptor, 6, value.ledgerSuppressed);
            }
            if (output.shouldEncodeElementDefault(descriptor, 7) || value.foldersHidden != 0) {
                output.encodeIntElement(descriptor, 7, value.foldersHidden);
            }
            if (output.shouldEncodeElementDefault(descriptor, 8) || value.assetsDownloaded != 0) {
                output.encodeIntElement(descriptor, 8, value.assetsDownloaded);
            }
            if (output.shouldEncodeElementDefault(descriptor, 9) || value.assetsUploaded != 0) {
                output.encodeIntElement(descriptor, 9, value.assetsUploaded);
            }
            if (output.shouldEncodeElementDefault(descriptor, 10) || value.assetsFailed != 0) {
                output.encodeIntElement(descriptor, 10, value.assetsFailed);
            }
            if (output.shouldEncodeElementDefault(descriptor, 11) || value.skippedNotes != 0) {
                output.encodeIntElement(descriptor, 11, value.skippedNotes);
            }
            if (output.shouldEncodeElementDefault(descriptor, 12) || value.assetsSkipped != 0) {
                output.encodeIntElement(descriptor, 12, value.assetsSkipped);
            }
            if (output.shouldEncodeElementDefault(descriptor, 13) || value.assetsConcurrency != 0) {
                output.encodeIntElement(descriptor, 13, value.assetsConcurrency);
            }
            if (output.shouldEncodeElementDefault(descriptor, 14) || value.preheatRequests != 0) {
                output.encodeIntElement(descriptor, 14, value.preheatRequests);
            }
            // Booleans are written only when true unless defaults are requested, since false is
            // their default.
            if (output.shouldEncodeElementDefault(descriptor, 15) || value.deletedSkipped) {
                output.encodeBooleanElement(descriptor, 15, value.deletedSkipped);
            }
            // Uses encodeNullableSerializableElement, so when the format requests defaults, a null
            // reason is written as an explicit null. deserialize reads that back as null with the
            // bit set.
            if (output.shouldEncodeElementDefault(descriptor, 16) || value.deletedSkipReason != null) {
                output.encodeNullableSerializableElement(descriptor, 16, StringSerializer.INSTANCE, value.deletedSkipReason);
            }
            // Compared with NONE by identity, matching the NONE fallback in deserialize.
            if (output.shouldEncodeElementDefault(descriptor, 17) || value.blocked != SyncBlockReason.NONE) {
                output.encodeSerializableElement(descriptor, 17, (KSerializer) lazySerializers[17].getValue(), value.blocked);
            }
            if (output.shouldEncodeElementDefault(descriptor, 18) || value.error != null) {
                output.encodeNullableSerializableElement(descriptor, 18, StringSerializer.INSTANCE, value.error);
            }
            if (output.shouldEncodeElementDefault(descriptor, 19) || value.failedNotes != 0) {
                output.encodeIntElement(descriptor, 19, value.failedNotes);
            }
            if (output.shouldEncodeElementDefault(descriptor, 20) || value.e2eeLocked) {
                output.encodeBooleanElement(descriptor, 20, value.e2eeLocked);
            }
            if (output.shouldEncodeElementDefault(descriptor, 21) || value.lockedAssetsPending) {
                output.encodeBooleanElement(descriptor, 21, value.lockedAssetsPending);
            }
            if (output.shouldEncodeElementDefault(descriptor, 22) || value.lockedSkipped != 0) {
                output.encodeIntElement(descriptor, 22, value.lockedSkipped);
            }
            if (output.shouldEncodeElementDefault(descriptor, 23) || value.residueCleaned != 0) {
                output.encodeIntElement(descriptor, 23, value.residueCleaned);
            }
            if (output.shouldEncodeElementDefault(descriptor, 24) || value.movesFollowed != 0) {
                output.encodeIntElement(descriptor, 24, value.movesFollowed);
            }
            if (output.shouldEncodeElementDefault(descriptor, 25) || value.indexEnabled) {
                output.encodeBooleanElement(descriptor, 25, value.indexEnabled);
            }
            if (output.shouldEncodeElementDefault(descriptor, 26) || value.indexNotes != 0) {
                output.encodeIntElement(descriptor, 26, value.indexNotes);
            }
            if (output.shouldEncodeElementDefault(descriptor, 27) || value.indexAssets != 0) {
                output.encodeIntElement(descriptor, 27, value.indexAssets);
            }
            if (output.shouldEncodeElementDefault(descriptor, 28) || value.staleWriteSkipped != 0) {
                output.encodeIntElement(descriptor, 28, value.staleWriteSkipped);
            }
            if (output.shouldEncodeElementDefault(descriptor, 29) || value.stubbed != 0) {
                output.encodeIntElement(descriptor, 29, value.stubbed);
            }
            if (output.shouldEncodeElementDefault(descriptor, 30) || value.stubsRemoved != 0) {
                output.encodeIntElement(descriptor, 30, value.stubsRemoved);
            }
            if (output.shouldEncodeElementDefault(descriptor, 31) || value.hydrated != 0) {
                output.encodeIntElement(descriptor, 31, value.hydrated);
            }
            // Leaving out plan and stageTimingsMs depends on equality with emptyList() and emptyMap(). A
            // different collection that compares equal is left out too and comes back from
            // deserialize as the shared object.
            if (output.shouldEncodeElementDefault(descriptor, 32) || !ve1.j(value.plan, CollectionsKt.emptyList())) {
                output.encodeSerializableElement(descriptor, 32, (KSerializer) lazySerializers[32].getValue(), value.plan);
            }
            // planTruncated defaults to false, so it is written only when true unless defaults are
            // requested.
            if (output.shouldEncodeElementDefault(descriptor, 33) || value.planTruncated) {
                output.encodeBooleanElement(descriptor, 33, value.planTruncated);
            }
            if (output.shouldEncodeElementDefault(descriptor, 34) || !ve1.j(value.stageTimingsMs, MapsKt.emptyMap())) {
                output.encodeSerializableElement(descriptor, 34, (KSerializer) lazySerializers[34].getValue(), value.stageTimingsMs);
            }
            if (output.shouldEncodeElementDefault(descriptor, 35) || value.pullPerNoteMs != null) {
                output.encodeNullableSerializableElement(descriptor, 35, LongSerializer.INSTANCE, value.pullPerNoteMs);
            }
            if (output.shouldEncodeElementDefault(descriptor, 36) || value.cancelled) {
                output.encodeBooleanElement(descriptor, 36, value.cancelled);
            }
            // Compared as a long with 0 and written with encodeLongElement, matching
            // decodeLongElement on the read side.
            if (output.shouldEncodeElementDefault(descriptor, 37) || value.writeStateCount != 0) {
                output.encodeLongElement(descriptor, 37, value.writeStateCount);
            }
            // perf uses SyncPerfSummary.$serializer, the same serializer that childSerializers and
            // deserialize use for element 38.
            if (output.shouldEncodeElementDefault(descriptor, 38) || value.perf != null) {
                output.encodeNullableSerializableElement(descriptor, 38, SyncPerfSummary.$serializer.INSTANCE, value.perf);
            }
            // Closes the structure begun above; every path through this method reaches this call.
            output.endStructure(descriptor);
        }

        /**
         * SyncSummary declares no type parameters; this returns j00.h.
         */
        @Override
        public KSerializer[] typeParametersSerializers() {
            return j00.h;
        }
    }

    /**
     * Holds only the serializer() accessor, reached through the static Companion field.
     */
    public static final class Companion {
        /**
         * Returns the shared $serializer.INSTANCE, so every caller gets the same descriptor and
         * the same lazily built element serializers.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
