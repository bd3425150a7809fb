/*
 * Keeps per-note bookkeeping: etag and folder maps keyed by note id, a route map, pending
 * deletions and folder tombstones, and two sets of note ids, all held in final fields set once in
 * a constructor. copy builds a changed instance by choosing, field by field, between the current
 * value and a replacement. mergeNoteRoutes derives a route map from the etag and folder maps when
 * the stored one is empty. The nested $serializer writes and reads the seven fields as
 * kotlinx.serialization elements and gets each element's serializer lazily from lazySerializers by
 * index. Every field defaults to an empty collection: empty fields are omitted when writing unless
 * the format wants defaults, and restored from a clear mask bit when reading.
 */
package com.peltelio.core.local;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.DebugLog;
import kotlin.collections.EmptySet;
import kotlin.collections.CollectionsKt;
import unnamed.GeneratedSerializable;
import unnamed.GeneratedSerializerBase;
import unnamed.SerializerDefaults;
import unnamed.ji1;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import unnamed.DescriptorBuilder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.Checks;
import unnamed.SerializerFactory;
import kotlin.collections.EmptyList;
import unnamed.EmptyMap;

public final class LocalState {
    public static final Companion Companion = new Companion();
    /**
     * Slot i holds, behind a Lazy, the serializer for element i, and childSerializers, deserialize
     * and serialize all use it. PUBLICATION mode lets several threads run the factory at once, but
     * all of them then see the first value stored. The slot order must match the descriptor's
     * element order.
     */
    public static final Lazy[] lazySerializers = new Lazy[]{
        ji1.p(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory((byte) 0)),
        ji1.p(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory((byte) 1)),
        ji1.p(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory((byte) 2)),
        ji1.p(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory((byte) 3)),
        ji1.p(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory((byte) 4)),
        ji1.p(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory((byte) 5)),
        ji1.p(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory((byte) 6))
    };
    public final Set conflictNoticedIds;
    public final List pendingFolderTombstones;
    public final List pendingNoteDeletions;
    public final Map noteEtags;
    public final Map noteFolders;
    /**
     * This map may be empty, in which case mergeNoteRoutes rebuilds routes from noteEtags and
     * noteFolders.
     */
    public final Map noteRoute;
    public final Set stubNoteIds;

    public LocalState(
        Map noteEtags,
        Map noteFolders,
        Map noteRoute,
        List pendingNoteDeletions,
        List pendingFolderTombstones,
        Set stubNoteIds,
        Set conflictNoticedIds
    ) {
        // getClass on a null reference throws NullPointerException, so these calls reject any null
        // argument before a field is assigned. An instance built here therefore holds no null
        // field.
        noteEtags.getClass();
        noteFolders.getClass();
        noteRoute.getClass();
        pendingNoteDeletions.getClass();
        pendingFolderTombstones.getClass();
        stubNoteIds.getClass();
        conflictNoticedIds.getClass();
        this.noteEtags = noteEtags;
        this.noteFolders = noteFolders;
        this.noteRoute = noteRoute;
        this.pendingNoteDeletions = pendingNoteDeletions;
        this.pendingFolderTombstones = pendingFolderTombstones;
        this.stubNoteIds = stubNoteIds;
        this.conflictNoticedIds = conflictNoticedIds;
    }

    // Deserialization constructor: bits of seen mark the fields present in the input.
    public LocalState(
        int seen,
        Map noteEtags,
        Map noteFolders,
        Map noteRoute,
        List pendingNoteDeletions,
        List pendingFolderTombstones,
        Set stubNoteIds,
        Set conflictNoticedIds
    ) {
        // Bits 1, 2, 4, 8, 16, 32 and 64 stand for the fields in the order noteEtags, noteFolders,
        // noteRoute, pendingNoteDeletions, pendingFolderTombstones, stubNoteIds and
        // conflictNoticedIds, matching deserialize. A clear bit ignores the argument and uses the
        // shared empty map, list or set. For example, seen 9 (1 plus 8) keeps the given noteEtags
        // and pendingNoteDeletions and empties the other five fields.
        Map empty = EmptyMap.INSTANCE;
        if ((seen & 1) == 0) {
            this.noteEtags = empty;
        } else {
            this.noteEtags = noteEtags;
        }
        if ((seen & 2) == 0) {
            this.noteFolders = empty;
        } else {
            this.noteFolders = noteFolders;
        }
        if ((seen & 4) == 0) {
            this.noteRoute = empty;
        } else {
            this.noteRoute = noteRoute;
        }
        EmptyList emptyList = EmptyList.INSTANCE;
        if ((seen & 8) == 0) {
            this.pendingNoteDeletions = emptyList;
        } else {
            this.pendingNoteDeletions = pendingNoteDeletions;
        }
        if ((seen & 16) == 0) {
            this.pendingFolderTombstones = emptyList;
        } else {
            this.pendingFolderTombstones = pendingFolderTombstones;
        }
        EmptySet emptySet = EmptySet.INSTANCE;
        if ((seen & 32) == 0) {
            this.stubNoteIds = emptySet;
        } else {
            this.stubNoteIds = stubNoteIds;
        }
        if ((seen & 64) == 0) {
            this.conflictNoticedIds = emptySet;
        } else {
            this.conflictNoticedIds = conflictNoticedIds;
        }
    }

    // Bits set in mask keep the instance's current value for that field.
    public static LocalState copy(
        LocalState instance,
        LinkedHashMap noteEtags,
        LinkedHashMap noteFolders,
        Map noteRoute,
        ArrayList pendingNoteDeletions,
        List pendingFolderTombstones,
        Set stubNoteIds,
        Set conflictNoticedIds,
        int mask
    ) {
        // mask uses the same bit per field as the deserialization constructor but with the
        // opposite sense: a set bit keeps the current value and ignores the argument, which may
        // then be null. For example, mask 126 (every bit except 1) keeps six fields and replaces
        // only noteEtags.
        Map etags = (mask & 1) != 0 ? instance.noteEtags : noteEtags;
        Map folders = (mask & 2) != 0 ? instance.noteFolders : noteFolders;
        Map route = (mask & 4) != 0 ? instance.noteRoute : noteRoute;
        List deletions = (mask & 8) != 0 ? instance.pendingNoteDeletions : pendingNoteDeletions;
        List tombstones = (mask & 16) != 0 ? instance.pendingFolderTombstones : pendingFolderTombstones;
        Set stubs = (mask & 32) != 0 ? instance.stubNoteIds : stubNoteIds;
        Set conflicts = (mask & 64) != 0 ? instance.conflictNoticedIds : conflictNoticedIds;

        // The checks run on the chosen values, so a null argument fails only when its bit is clear
        // and it would actually be stored.
        etags.getClass();
        folders.getClass();
        route.getClass();
        deletions.getClass();
        tombstones.getClass();
        stubs.getClass();
        conflicts.getClass();

        return new LocalState(etags, folders, route, deletions, tombstones, stubs, conflicts);
    }

    // When noteRoute is empty, builds the routes from noteEtags and noteFolders.
    public final Map mergeNoteRoutes() {
        // A stored route map that is not empty wins outright and is returned as is, without
        // merging.
        Map route = noteRoute;
        if (!route.isEmpty()) {
            return route;
        }

        Map etags = noteEtags;
        boolean etagsEmpty = etags.isEmpty();
        Map folders = noteFolders;
        if (etagsEmpty && folders.isEmpty()) {
            // When both sources are empty, the shared empty map is returned rather than a new one.
            return EmptyMap.INSTANCE;
        }

        int keyCount = etags.size() + folders.size();
        // The capacity is the sum of both key counts, an upper bound on the number of distinct
        // ids. The set keeps insertion order and drops duplicates, so etag keys come first,
        // followed by folder keys not already seen.
        AbstractCollection allIds = new LinkedHashSet(keyCount);
        CollectionsKt.addAll(allIds, (Iterable) etags.keySet());
        CollectionsKt.addAll(allIds, (Iterable) folders.keySet());

        int idCount = allIds.size();
        Map merged = new LinkedHashMap(idCount);
        Iterator iter = allIds.iterator();
        iter.getClass();

        while (iter.hasNext()) {
            Object raw = iter.next();
            // A null key throws NullPointerException here.
            raw.getClass();
            String noteId = (String) raw;
            // Map.get gives null for an id missing from that map, so a route may carry only an
            // etag or only a folder. For example, etags {a=e1} and folders {a=f1, b=f2} give
            // {a=NoteRoute(e1, f1), b=NoteRoute(null, f2)}.
            String etag = (String) etags.get(noteId);
            String folderId = (String) folders.get(noteId);
            merged.put(noteId, new NoteRoute(etag, folderId));
        }

        // The merged map is built afresh on each call and is not stored back into noteRoute.
        return merged;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LocalState)) return false;
        LocalState that = (LocalState) other;
        if (!Checks.equal(noteEtags, that.noteEtags)) return false;
        if (!Checks.equal(noteFolders, that.noteFolders)) return false;
        if (!Checks.equal(noteRoute, that.noteRoute)) return false;
        if (!Checks.equal(pendingNoteDeletions, that.pendingNoteDeletions)) return false;
        if (!Checks.equal(pendingFolderTombstones, that.pendingFolderTombstones)) return false;
        if (!Checks.equal(stubNoteIds, that.stubNoteIds)) return false;
        if (!Checks.equal(conflictNoticedIds, that.conflictNoticedIds)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the seven field hashes with the usual multiply-by-31 step, in the same field
        // order that equals compares.
        int r = noteEtags.hashCode();
        r = r * 31 + noteFolders.hashCode();
        r = r * 31 + noteRoute.hashCode();
        r = r * 31 + pendingNoteDeletions.hashCode();
        r = r * 31 + pendingFolderTombstones.hashCode();
        r = r * 31 + stubNoteIds.hashCode();
        r = r * 31 + conflictNoticedIds.hashCode();
        return r;
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append("LocalState(noteEtags=");
        b.append(noteEtags);
        b.append(", noteFolders=");
        b.append(noteFolders);
        b.append(", noteRoute=");
        b.append(noteRoute);
        b.append(", pendingNoteDeletions=");
        b.append(pendingNoteDeletions);
        b.append(", pendingFolderTombstones=");
        b.append(pendingFolderTombstones);
        b.append(", stubNoteIds=");
        b.append(stubNoteIds);
        b.append(", conflictNoticedIds=");
        b.append(conflictNoticedIds);
        b.append(")");
        return b.toString();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @GeneratedSerializable
    public static final class $serializer implements GeneratedSerializerBase {
        private static final SerialDescriptor descriptor;
        public static final $serializer INSTANCE;

        private $serializer() {}

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerDefaults.EMPTY_SERIALIZERS;
        }

        static {
            $serializer gen = new $serializer();
            INSTANCE = gen;
            // The element count 7 and the addElement order fix the indices used by
            // lazySerializers, deserialize and serialize. Adding a field means updating all of
            // them together.
            DescriptorBuilder b = new DescriptorBuilder("com.peltelio.core.local.LocalState", (GeneratedSerializerBase) gen, 7);
            b.addElement("noteEtags", true);
            b.addElement("noteFolders", true);
            b.addElement("noteRoute", true);
            b.addElement("pendingNoteDeletions", true);
            b.addElement("pendingFolderTombstones", true);
            b.addElement("stubNoteIds", true);
            b.addElement("conflictNoticedIds", true);
            descriptor = b;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (LocalState) obj);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Forces every Lazy slot, so calling this builds all seven element serializers at
            // once.
            return new KSerializer[]{
                (KSerializer) lazySerializers[0].getValue(),
                (KSerializer) lazySerializers[1].getValue(),
                (KSerializer) lazySerializers[2].getValue(),
                (KSerializer) lazySerializers[3].getValue(),
                (KSerializer) lazySerializers[4].getValue(),
                (KSerializer) lazySerializers[5].getValue(),
                (KSerializer) lazySerializers[6].getValue()
            };
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final LocalState deserialize(Decoder decoder) {
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            boolean running = true;
            Map etags = null;
            Map folders = null;
            Map routes = null;
            List deletions = null;
            List tombstones = null;
            Set stubs = null;
            // seen uses the deserialization constructor's bits, one for each element read.
            int seen = 0;
            Set conflicts = null;

            while (running) {
                // -1 ends the loop. Elements may arrive in any order, and absent ones are never
                // visited.
                int index = input.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        running = false;
                        break;
                    case 0:
                        // The value decoded so far for this element is passed back as the previous
                        // value. It is null unless the same element appeared earlier in the input.
                        etags = (Map) input.decodeSerializableElement(desc, 0, (KSerializer) lazySerializers[0].getValue(), etags);
                        seen |= 1;
                        break;
                    case 1:
                        folders = (Map) input.decodeSerializableElement(desc, 1, (KSerializer) lazySerializers[1].getValue(), folders);
                        seen |= 2;
                        break;
                    case 2:
                        routes = (Map) input.decodeSerializableElement(desc, 2, (KSerializer) lazySerializers[2].getValue(), routes);
                        seen |= 4;
                        break;
                    case 3:
                        deletions = (List) input.decodeSerializableElement(desc, 3, (KSerializer) lazySerializers[3].getValue(), deletions);
                        seen |= 8;
                        break;
                    case 4:
                        tombstones = (List) input.decodeSerializableElement(desc, 4, (KSerializer) lazySerializers[4].getValue(), tombstones);
                        seen |= 16;
                        break;
                    case 5:
                        stubs = (Set) input.decodeSerializableElement(desc, 5, (KSerializer) lazySerializers[5].getValue(), stubs);
                        seen |= 32;
                        break;
                    case 6:
                        conflicts = (Set) input.decodeSerializableElement(desc, 6, (KSerializer) lazySerializers[6].getValue(), conflicts);
                        seen |= 64;
                        break;
                    default:
                        DebugLog.unknownIndex(index);
                        return null;
                }
            }

            input.endStructure(desc);
            // Fields whose bit is still clear become empty collections in the constructor instead
            // of the null locals passed in.
            return new LocalState(seen, etags, folders, routes, deletions, tombstones, stubs, conflicts);
        }

        public final void serialize(Encoder encoder, LocalState value) {
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);

            Set conflicts = value.conflictNoticedIds;
            Set stubs = value.stubNoteIds;
            List tombstones = value.pendingFolderTombstones;
            List deletions = value.pendingNoteDeletions;
            Map routes = value.noteRoute;
            Map folders = value.noteFolders;
            Map etags = value.noteEtags;

            // One read of the static array serves all seven element writes.
            Lazy[] refs = lazySerializers;

            // Each element is written only when the format asks for defaults or its value differs
            // from the empty instance the deserialization constructor would supply. Leaving it out
            // therefore decodes back to that empty instance.
            if (output.shouldEncodeElementDefault(desc, 0) || !Checks.equal(etags, EmptyMap.INSTANCE)) {
                output.encodeSerializableElement(desc, 0, (KSerializer) refs[0].getValue(), etags);
            }
            if (output.shouldEncodeElementDefault(desc, 1) || !Checks.equal(folders, EmptyMap.INSTANCE)) {
                output.encodeSerializableElement(desc, 1, (KSerializer) refs[1].getValue(), folders);
            }
            if (output.shouldEncodeElementDefault(desc, 2) || !Checks.equal(routes, EmptyMap.INSTANCE)) {
                output.encodeSerializableElement(desc, 2, (KSerializer) refs[2].getValue(), routes);
            }
            if (output.shouldEncodeElementDefault(desc, 3) || !Checks.equal(deletions, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(desc, 3, (KSerializer) refs[3].getValue(), deletions);
            }
            if (output.shouldEncodeElementDefault(desc, 4) || !Checks.equal(tombstones, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(desc, 4, (KSerializer) refs[4].getValue(), tombstones);
            }
            if (output.shouldEncodeElementDefault(desc, 5) || !Checks.equal(stubs, EmptySet.INSTANCE)) {
                output.encodeSerializableElement(desc, 5, (KSerializer) refs[5].getValue(), stubs);
            }
            if (output.shouldEncodeElementDefault(desc, 6) || !Checks.equal(conflicts, EmptySet.INSTANCE)) {
                output.encodeSerializableElement(desc, 6, (KSerializer) refs[6].getValue(), conflicts);
            }

            output.endStructure(desc);
        }
    }
}
