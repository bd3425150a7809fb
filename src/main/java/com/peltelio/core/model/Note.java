/*
 * Holds an immutable note record of sixteen fields and its kotlinx.serialization serializer. id,
 * createdAt, updatedAt and deviceId (mask bits 1, 8, 16 and 32, together 57) are required. title
 * and content default to "", syncStatus to PENDING, noteType to TEXT, and the other eight fields
 * to null. The enum and list serializers sit in $childSerializers at element indices 6, 7, 8 and
 * 11, and childSerializers, deserialize and serialize all read them from there. Decoding builds a
 * presence mask and passes it to the mask constructor, and encoding omits values equal to those
 * defaults, so a round trip gives back the same field values.
 */
package com.peltelio.core.model;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.BooleanSerializer;
import unnamed.Checks;
import unnamed.ClassSerialDescriptorBuilder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.DebugLog;
import unnamed.EnvelopeResult;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.JsonMapHelper;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.LongSerializer;
import unnamed.NoteType;
import kotlin.LazyKt;
import unnamed.SerializableAnnotation;
import unnamed.SerializerFactory;
import kotlinx.serialization.internal.PluginExceptionsKt;
import unnamed.StringBuilderUtil;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.SyncStatus;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class Note {
    public static final Companion Companion = new Companion();

    /** The serializer, as the Kotlin callers ask for it: Note.serializer(). */
    @SuppressWarnings("unchecked")
    public static KSerializer<Note> serializer() {
        // Unchecked cast of the one shared $serializer.INSTANCE to a typed KSerializer for callers
        // that want Note.serializer().
        return (KSerializer<Note>) Companion.serializer();
    }
    public final String id;
    public final String title;
    public final String content;
    public final long createdAt;
    public final long updatedAt;
    public final String deviceId;
    public final SyncStatus syncStatus;
    public final NoteType noteType;
    /**
     * Raw list whose element serializer is the one in $childSerializers[8]; null when the note
     * carries no checklist.
     */
    public final List checklistItems;
    public final String checklistSortOption;
    public final String color;
    /**
     * Raw list serialized through $childSerializers[11]; null when absent.
     */
    public final List labels;
    /**
     * Boxed so that null (not set) can be told apart from false.
     */
    public final Boolean isPinned;
    public final String folderName;
    /**
     * Boxed timestamps; null means the note carries no trash or archive time.
     */
    public final Long trashedAt;
    public final Long archivedAt;

    /**
     * Indexed by element position: only slots 6, 7, 8 and 11 hold lazies, and the others are null
     * because those elements use shared singleton serializers. PUBLICATION mode lets racing
     * threads each compute a value, but all readers then use the first one stored.
     */
    public static final Lazy[] $childSerializers = {null, null, null, null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory((byte) 9)), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory((byte) 10)), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory((byte) 11)), null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory((byte) 12)), null, null, null, null};

    /**
     * Only id and deviceId are null-checked here; every other reference field, including
     * syncStatus, is stored as given.
     */
    public Note(String id, String title, String content, long createdAt, long updatedAt, String deviceId, SyncStatus syncStatus, NoteType noteType, List checklistItems, String checklistSortOption, String color, List labels, Boolean isPinned, String folderName, Long trashedAt, Long archivedAt) {
        id.getClass();
        deviceId.getClass();
        this.id = id;
        this.title = title;
        this.content = content;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.deviceId = deviceId;
        this.syncStatus = syncStatus;
        this.noteType = noteType;
        this.checklistItems = checklistItems;
        this.checklistSortOption = checklistSortOption;
        this.color = color;
        this.labels = labels;
        this.isPinned = isPinned;
        this.folderName = folderName;
        this.trashedAt = trashedAt;
        this.archivedAt = archivedAt;
    }

    public Note(String id, String title, String content, long createdAt, long updatedAt, String deviceId, SyncStatus syncStatus, String folderName, int mask) {
        // Fixes noteType to TEXT and the checklist, color, label, pin, trash and archive fields to
        // null. Only bit 8192 is read: mask 8192 discards folderName, and mask 0 keeps it.
        this(id, title, content, createdAt, updatedAt, deviceId, syncStatus, NoteType.TEXT, null, null, null, null, null, (mask & 8192) != 0 ? null : folderName, null, null);
    }

    // Used by the serializer: bits of mask mark the fields that were present.
    public Note(int mask, String id, String title, String content, long createdAt, long updatedAt, String deviceId, SyncStatus syncStatus, NoteType noteType, List checklistItems, String checklistSortOption, String color, List labels, Boolean isPinned, String folderName, Long trashedAt, Long archivedAt) {
        // 57 is 1 + 8 + 16 + 32, the bits of id, createdAt, updatedAt and deviceId. Mask 63 passes
        // (title and content present as well), while mask 56 fails because bit 1 (id) is missing.
        if (57 != (mask & 57)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 57, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        if ((mask & 2) == 0) {
            // Each absent optional field gets the same default that serialize omits, so a note
            // written without title reads back with title "".
            this.title = "";
        } else {
            this.title = title;
        }
        if ((mask & 4) == 0) {
            this.content = "";
        } else {
            this.content = content;
        }
        // Required fields are copied without a bit test because the check above already ensured
        // their bits are set.
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.deviceId = deviceId;
        if ((mask & 64) == 0) {
            this.syncStatus = SyncStatus.PENDING;
        } else {
            this.syncStatus = syncStatus;
        }
        if ((mask & 128) == 0) {
            this.noteType = NoteType.TEXT;
        } else {
            this.noteType = noteType;
        }
        if ((mask & 256) == 0) {
            this.checklistItems = null;
        } else {
            this.checklistItems = checklistItems;
        }
        if ((mask & 512) == 0) {
            this.checklistSortOption = null;
        } else {
            this.checklistSortOption = checklistSortOption;
        }
        if ((mask & 1024) == 0) {
            this.color = null;
        } else {
            this.color = color;
        }
        if ((mask & 2048) == 0) {
            this.labels = null;
        } else {
            this.labels = labels;
        }
        if ((mask & 4096) == 0) {
            this.isPinned = null;
        } else {
            this.isPinned = isPinned;
        }
        if ((mask & 8192) == 0) {
            this.folderName = null;
        } else {
            this.folderName = folderName;
        }
        if ((mask & 16384) == 0) {
            this.trashedAt = null;
        } else {
            this.trashedAt = trashedAt;
        }
        if ((mask & 32768) == 0) {
            this.archivedAt = null;
        } else {
            this.archivedAt = archivedAt;
        }
    }

    // Fields whose bit is set in mask keep the value of note.
    public static Note copy(Note note, String newTitle, String newContent, long newUpdatedAt, String newDeviceId, SyncStatus newSyncStatus, String newFolderName, Long newTrashedAt, int mask) {
        // id, createdAt, noteType, checklistItems, checklistSortOption, color, labels, isPinned
        // and archivedAt are always kept. Only bits 2, 4, 16, 32, 64, 8192 and 16384 choose
        // between the old value and the new argument; for example mask 6 keeps title and content
        // and takes newUpdatedAt, newDeviceId, newSyncStatus, newFolderName and newTrashedAt.
        String id = note.id;
        String title = (mask & 2) != 0 ? note.title : newTitle;
        String content = (mask & 4) != 0 ? note.content : newContent;
        long createdAt = note.createdAt;
        long updatedAt = (mask & 16) != 0 ? note.updatedAt : newUpdatedAt;
        String deviceId = (mask & 32) != 0 ? note.deviceId : newDeviceId;
        SyncStatus syncStatus = (mask & 64) != 0 ? note.syncStatus : newSyncStatus;
        NoteType noteType = note.noteType;
        List checklistItems = note.checklistItems;
        String checklistSortOption = note.checklistSortOption;
        String color = note.color;
        List labels = note.labels;
        Boolean isPinned = note.isPinned;
        String folderName = (mask & 8192) != 0 ? note.folderName : newFolderName;
        Long trashedAt = (mask & 16384) != 0 ? note.trashedAt : newTrashedAt;
        Long archivedAt = note.archivedAt;
        // The null checks run after selection, so a null newTitle, newContent, newDeviceId or
        // newSyncStatus throws only when its bit is clear and the new value is actually taken.
        note.getClass();
        id.getClass();
        title.getClass();
        content.getClass();
        deviceId.getClass();
        syncStatus.getClass();
        noteType.getClass();
        return new Note(id, title, content, createdAt, updatedAt, deviceId, syncStatus, noteType, checklistItems, checklistSortOption, color, labels, isPinned, folderName, trashedAt, archivedAt);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Note)) {
            return false;
        }
        Note note = (Note) other;
        // Compares all sixteen fields: the two enums by identity, the longs with != and the rest
        // through Checks.equal.
        if (!Checks.equal(this.id, note.id) || !Checks.equal(this.title, note.title) || !Checks.equal(this.content, note.content) || this.createdAt != note.createdAt || this.updatedAt != note.updatedAt || !Checks.equal(this.deviceId, note.deviceId) || this.syncStatus != note.syncStatus || this.noteType != note.noteType || !Checks.equal(this.checklistItems, note.checklistItems) || !Checks.equal(this.checklistSortOption, note.checklistSortOption) || !Checks.equal(this.color, note.color) || !Checks.equal(this.labels, note.labels) || !Checks.equal(this.isPinned, note.isPinned) || !Checks.equal(this.folderName, note.folderName) || !Checks.equal(this.trashedAt, note.trashedAt) || !Checks.equal(this.archivedAt, note.archivedAt)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Builds the hash in declaration order, multiplying by 31 between fields. id, title,
        // content, the two times and deviceId are combined first, and each later nullable field
        // adds 0 when null.
        int combine = StringBuilderUtil.combine(StringBuilderUtil.combine(this.id.hashCode() * 31, this.title, 31), this.content, 31);
        int result = StringBuilderUtil.combine(JsonMapHelper.combineLong(this.updatedAt, JsonMapHelper.combineLong(this.createdAt, combine, 31), 31), this.deviceId, 31);
        result = (this.syncStatus.hashCode() + result) * 31;
        result = (this.noteType.hashCode() + result) * 31;
        result = (result + (this.checklistItems == null ? 0 : this.checklistItems.hashCode())) * 31;
        result = (result + (this.checklistSortOption == null ? 0 : this.checklistSortOption.hashCode())) * 31;
        result = (result + (this.color == null ? 0 : this.color.hashCode())) * 31;
        result = (result + (this.labels == null ? 0 : this.labels.hashCode())) * 31;
        result = (result + (this.isPinned == null ? 0 : this.isPinned.hashCode())) * 31;
        result = (result + (this.folderName == null ? 0 : this.folderName.hashCode())) * 31;
        result = (result + (this.trashedAt == null ? 0 : this.trashedAt.hashCode())) * 31;
        return result + (this.archivedAt == null ? 0 : this.archivedAt.hashCode());
    }

    @Override
    public final String toString() {
        String id = this.id;
        String title = this.title;
        String content = this.content;
        long createdAt = this.createdAt;
        long updatedAt = this.updatedAt;
        String deviceId = this.deviceId;
        SyncStatus syncStatus = this.syncStatus;
        NoteType noteType = this.noteType;
        List checklistItems = this.checklistItems;
        String checklistSortOption = this.checklistSortOption;
        String color = this.color;
        List labels = this.labels;
        Boolean isPinned = this.isPinned;
        String folderName = this.folderName;
        Long trashedAt = this.trashedAt;
        Long archivedAt = this.archivedAt;
        // Writes the fields in declaration order as Note(id=..., title=..., ...), with the helpers
        // writing some labels and values together.
        StringBuilder builder = JsonMapHelper.startBuilder("Note(id=", id, ", title=", title, ", content=");
        builder.append(content);
        builder.append(", createdAt=");
        builder.append(createdAt);
        builder.append(", updatedAt=");
        builder.append(updatedAt);
        builder.append(", deviceId=");
        builder.append(deviceId);
        builder.append(", syncStatus=");
        builder.append(syncStatus);
        builder.append(", noteType=");
        builder.append(noteType);
        builder.append(", checklistItems=");
        builder.append(checklistItems);
        builder.append(", checklistSortOption=");
        // This helper writes checklistSortOption, the color label and value, and the labels label
        // in one call.
        JsonMapHelper.appendFields(builder, checklistSortOption, ", color=", color, ", labels=");
        builder.append(labels);
        builder.append(", isPinned=");
        builder.append(isPinned);
        builder.append(", folderName=");
        builder.append(folderName);
        builder.append(", trashedAt=");
        builder.append(trashedAt);
        builder.append(", archivedAt=");
        builder.append(archivedAt);
        builder.append(")");
        return builder.toString();
    }

    @SerializableAnnotation
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The sixteen addElement calls fix the element indices used by both switch blocks and
            // the mask bit 1 << index. The flag is false for id, createdAt, updatedAt and
            // deviceId, matching the 57 that the mask constructor requires.
            ClassSerialDescriptorBuilder serialDescriptor = new ClassSerialDescriptorBuilder("com.peltelio.core.model.Note", serializer, 16);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("title", true);
            serialDescriptor.addElement("content", true);
            serialDescriptor.addElement("createdAt", false);
            serialDescriptor.addElement("updatedAt", false);
            serialDescriptor.addElement("deviceId", false);
            serialDescriptor.addElement("syncStatus", true);
            serialDescriptor.addElement("noteType", true);
            serialDescriptor.addElement("checklistItems", true);
            serialDescriptor.addElement("checklistSortOption", true);
            serialDescriptor.addElement("color", true);
            serialDescriptor.addElement("labels", true);
            serialDescriptor.addElement("isPinned", true);
            serialDescriptor.addElement("folderName", true);
            serialDescriptor.addElement("trashedAt", true);
            serialDescriptor.addElement("archivedAt", true);
            descriptor = serialDescriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (Note) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazySerializers = Note.$childSerializers;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Serializers in element order: title and content are plain non-null strings,
            // syncStatus and noteType come from the lazy slots 6 and 7, and indices 8 to 15 are
            // wrapped as nullable.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, LongSerializer.INSTANCE, LongSerializer.INSTANCE, stringSerializer, (KSerializer) lazySerializers[6].getValue(), (KSerializer) lazySerializers[7].getValue(), EnvelopeResult.nullable((KSerializer) lazySerializers[8].getValue()), EnvelopeResult.nullable(stringSerializer), EnvelopeResult.nullable(stringSerializer), EnvelopeResult.nullable((KSerializer) lazySerializers[11].getValue()), EnvelopeResult.nullable(BooleanSerializer.INSTANCE), EnvelopeResult.nullable(stringSerializer), EnvelopeResult.nullable(LongSerializer.INSTANCE), EnvelopeResult.nullable(LongSerializer.INSTANCE)};
        }

        @Override
        public final Note deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            // Every local starts as null or 0 and keeps that value if its element never arrives.
            // The mask then tells the constructor to use the real default instead.
            Lazy[] lazySerializers = Note.$childSerializers;
            List checklistItems = null;
            List labels = null;
            Boolean isPinned = null;
            String checklistSortOption = null;
            Long trashedAt = null;
            Long archivedAt = null;
            String color = null;
            String folderName = null;
            String deviceId = null;
            SyncStatus syncStatus = null;
            NoteType noteType = null;
            long createdAt = 0;
            long updatedAt = 0;
            String id = null;
            String title = null;
            String content = null;
            int mask = 0;
            boolean decoding = true;
            while (decoding) {
                // -1 ends the loop. Each index 0 to 15 stores its value and sets bit 1 << index,
                // so index 13 sets 8192, for example.
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                switch (decodeElementIndex) {
                    case -1:
                        decoding = false;
                        break;
                    case 0:
                        id = beginStructure.decodeStringElement(serialDescriptor, 0);
                        mask |= 1;
                        break;
                    case 1:
                        title = beginStructure.decodeStringElement(serialDescriptor, 1);
                        mask |= 2;
                        break;
                    case 2:
                        content = beginStructure.decodeStringElement(serialDescriptor, 2);
                        mask |= 4;
                        break;
                    case 3:
                        createdAt = beginStructure.decodeLongElement(serialDescriptor, 3);
                        mask |= 8;
                        break;
                    case 4:
                        updatedAt = beginStructure.decodeLongElement(serialDescriptor, 4);
                        mask |= 16;
                        break;
                    case 5:
                        deviceId = beginStructure.decodeStringElement(serialDescriptor, 5);
                        mask |= 32;
                        break;
                    case 6:
                        // The value read so far is passed as the previous value, so a repeated
                        // element replaces it.
                        syncStatus = (SyncStatus) beginStructure.decodeSerializableElement(serialDescriptor, 6, (KSerializer) lazySerializers[6].getValue(), syncStatus);
                        mask |= 64;
                        break;
                    case 7:
                        noteType = (NoteType) beginStructure.decodeSerializableElement(serialDescriptor, 7, (KSerializer) lazySerializers[7].getValue(), noteType);
                        mask |= 128;
                        break;
                    case 8:
                        checklistItems = (List) beginStructure.decodeNullableSerializableElement(serialDescriptor, 8, (KSerializer) lazySerializers[8].getValue(), checklistItems);
                        mask |= 256;
                        break;
                    case 9:
                        checklistSortOption = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 9, StringSerializer.INSTANCE, checklistSortOption);
                        mask |= 512;
                        break;
                    case 10:
                        color = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 10, StringSerializer.INSTANCE, color);
                        mask |= 1024;
                        break;
                    case 11:
                        labels = (List) beginStructure.decodeNullableSerializableElement(serialDescriptor, 11, (KSerializer) lazySerializers[11].getValue(), labels);
                        mask |= 2048;
                        break;
                    case 12:
                        isPinned = (Boolean) beginStructure.decodeNullableSerializableElement(serialDescriptor, 12, BooleanSerializer.INSTANCE, isPinned);
                        mask |= 4096;
                        break;
                    case 13:
                        folderName = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 13, StringSerializer.INSTANCE, folderName);
                        mask |= 8192;
                        break;
                    case 14:
                        trashedAt = (Long) beginStructure.decodeNullableSerializableElement(serialDescriptor, 14, LongSerializer.INSTANCE, trashedAt);
                        mask |= 16384;
                        break;
                    case 15:
                        archivedAt = (Long) beginStructure.decodeNullableSerializableElement(serialDescriptor, 15, LongSerializer.INSTANCE, archivedAt);
                        mask |= 32768;
                        break;
                    default:
                        // Any index outside 0 to 15 goes to DebugLog.unexpected and the method
                        // returns null without calling endStructure.
                        DebugLog.unexpected(decodeElementIndex);
                        return null;
                }
            }
            beginStructure.endStructure(serialDescriptor);
            // The constructor throws here if id, createdAt, updatedAt or deviceId never appeared.
            return new Note(mask, id, title, content, createdAt, updatedAt, deviceId, syncStatus, noteType, checklistItems, checklistSortOption, color, labels, isPinned, folderName, trashedAt, archivedAt);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, Note obj) {
            encoder.getClass();
            obj.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            Lazy[] lazySerializers = Note.$childSerializers;
            // The four required fields are written unconditionally, in index order.
            beginStructure.encodeStringElement(serialDescriptor, 0, obj.id);
            // title is skipped when it equals "" unless the format requests defaults; the mask
            // constructor then restores "" when reading.
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || !Checks.equal(obj.title, "")) {
                beginStructure.encodeStringElement(serialDescriptor, 1, obj.title);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || !Checks.equal(obj.content, "")) {
                beginStructure.encodeStringElement(serialDescriptor, 2, obj.content);
            }
            beginStructure.encodeLongElement(serialDescriptor, 3, obj.createdAt);
            beginStructure.encodeLongElement(serialDescriptor, 4, obj.updatedAt);
            beginStructure.encodeStringElement(serialDescriptor, 5, obj.deviceId);
            // syncStatus is written only when it is not PENDING, the value the mask constructor
            // fills in when it is absent.
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 6) || obj.syncStatus != SyncStatus.PENDING) {
                beginStructure.encodeSerializableElement(serialDescriptor, 6, (KSerializer) lazySerializers[6].getValue(), obj.syncStatus);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 7) || obj.noteType != NoteType.TEXT) {
                beginStructure.encodeSerializableElement(serialDescriptor, 7, (KSerializer) lazySerializers[7].getValue(), obj.noteType);
            }
            // Nullable fields are written only when non-null (or when defaults are requested),
            // which matches the null the mask constructor uses when they are absent.
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 8) || obj.checklistItems != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 8, (KSerializer) lazySerializers[8].getValue(), obj.checklistItems);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 9) || obj.checklistSortOption != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 9, StringSerializer.INSTANCE, obj.checklistSortOption);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 10) || obj.color != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 10, StringSerializer.INSTANCE, obj.color);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 11) || obj.labels != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 11, (KSerializer) lazySerializers[11].getValue(), obj.labels);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 12) || obj.isPinned != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 12, BooleanSerializer.INSTANCE, obj.isPinned);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 13) || obj.folderName != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 13, StringSerializer.INSTANCE, obj.folderName);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 14) || obj.trashedAt != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 14, LongSerializer.INSTANCE, obj.trashedAt);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 15) || obj.archivedAt != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 15, LongSerializer.INSTANCE, obj.archivedAt);
            }
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        /**
         * Returns the shared $serializer.INSTANCE; Note.serializer() wraps this call with a typed
         * cast.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
