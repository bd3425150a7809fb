/*
 * Holds an id, a nullable folder and optional etag, size and mtime values, with a
 * kotlinx.serialization serializer reached through Companion.serializer. The $serializer's
 * deserialize reads elements in whatever order the input gives into locals and records each one in
 * a bitmask. The mask-taking constructor then requires id and folder and sets any absent etag,
 * size or mtime to null. serialize always writes id and folder but writes the three optional
 * fields only when non-null or when the format asks for defaults, so null values round-trip by
 * omission.
 */
package com.peltelio.core.sync;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.DebugLog;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.h7;
import unnamed.ig0;
import unnamed.j00;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import unnamed.ve1;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;

public final class RemoteNoteLocation {
    public static final Companion Companion = new Companion();
    public final String id;
    public final String folder;
    public final String etag;
    public final Long size;
    public final Long mtime;
    public RemoteNoteLocation(String id, String folder, String etag, Long size, Long mtime) {
        this.id = id;
        this.folder = folder;
        this.etag = etag;
        this.size = size;
        this.mtime = mtime;
    }
    // Used by the generated serializer; each bit of seen marks a decoded field.
    public RemoteNoteLocation(int seen, String id, String folder, String etag, Long size, Long mtime) {
        // Bits 0x1 (id) and 0x2 (folder) must both be set. For example, seen = 0x11 gives 0x11 &
        // 0x3 = 0x1, not 3, so the exception is thrown even though mtime arrived.
        if (3 != (seen & 0x3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        // folder is required yet nullable: an explicit null in the input is accepted, while a
        // missing key is not.
        this.folder = folder;
        // Bits 0x4, 0x8 and 0x10 stand for etag, size and mtime; a clear bit means the key was
        // absent, and null is stored. With seen = 0x13, only id, folder and mtime keep decoded
        // values.
        if ((seen & 0x4) == 0) {
            this.etag = null;
        } else {
            this.etag = etag;
        }
        if ((seen & 0x8) == 0) {
            this.size = null;
        } else {
            this.size = size;
        }
        if ((seen & 0x10) == 0) {
            this.mtime = null;
        } else {
            this.mtime = mtime;
        }
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemoteNoteLocation)) {
            return false;
        }
        RemoteNoteLocation that = (RemoteNoteLocation)other;
        // Fields are compared in declaration order, and the first mismatch returns false, so all
        // five must match for equality.
        if (!ve1.j(id, that.id)) {
            return false;
        }
        if (!ve1.j(folder, that.folder)) {
            return false;
        }
        if (!ve1.j(etag, that.etag)) {
            return false;
        }
        if (!ve1.j(size, that.size)) {
            return false;
        }
        if (!ve1.j(mtime, that.mtime)) {
            return false;
        }
        return true;
    }
    @Override
    public final int hashCode() {
        // id is dereferenced without a null check, so hashCode needs a non-null id. deserialize
        // reads id with decodeStringElement, and the nullable fields below each add 0 when null.
        int hash = id.hashCode() * 31;
        hash = (hash + (folder == null ? 0 : folder.hashCode())) * 31;
        hash = (hash + (etag == null ? 0 : etag.hashCode())) * 31;
        hash = (hash + (size == null ? 0 : size.hashCode())) * 31;
        // The running value is multiplied by 31 after each of the first four fields, so the field
        // order affects the result.
        return hash + (mtime != null ? mtime.hashCode() : 0);
    }
    @Override
    public final String toString() {
        return "RemoteNoteLocation(id=" + id + ", folder=" + folder + ", etag=" + etag + ", size=" + size + ", mtime=" + mtime + ")";
    }
    @ig0
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;
        static {
            // Five elements in the order id, folder, etag, size, mtime fix indices 0 to 4. id and
            // folder are marked non-optional, and the last three are optional.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.peltelio.core.sync.RemoteNoteLocation", INSTANCE, 5);
            generatedDescriptor.addElement("id", false);
            generatedDescriptor.addElement("folder", false);
            generatedDescriptor.addElement("etag", true);
            generatedDescriptor.addElement("size", true);
            generatedDescriptor.addElement("mtime", true);
            descriptor = generatedDescriptor;
        }
        private $serializer() {
        }
        @Override
        public final KSerializer[] childSerializers() {
            // One StringSerializer instance is reused. id uses it directly, while the other four
            // entries are passed through h7.u, in element-index order.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[] {stringSerializer, h7.u(stringSerializer), h7.u(stringSerializer), h7.u(LongSerializer.INSTANCE), h7.u(LongSerializer.INSTANCE)};
        }
        @Override
        public final RemoteNoteLocation deserialize(Decoder decoder) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            boolean running = true;
            String id = null;
            String folder = null;
            String etag = null;
            Long size = null;
            Long mtime = null;
            // seen collects 1 << index for each element read, for example 0x1 for id and 0x10 for
            // mtime.
            int seen = 0;
            while (running) {
                int index = composite.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        running = false;
                        break;
                    case 0:
                        // id is read as a plain string element, unlike the other four, which go
                        // through the nullable path with their previous value.
                        id = composite.decodeStringElement(descriptor, 0);
                        seen |= 0x1;
                        break;
                    case 1:
                        folder = (String)composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, folder);
                        seen |= 0x2;
                        break;
                    case 2:
                        etag = (String)composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, etag);
                        seen |= 0x4;
                        break;
                    case 3:
                        size = (Long)composite.decodeNullableSerializableElement(descriptor, 3, LongSerializer.INSTANCE, size);
                        seen |= 0x8;
                        break;
                    case 4:
                        mtime = (Long)composite.decodeNullableSerializableElement(descriptor, 4, LongSerializer.INSTANCE, mtime);
                        seen |= 0x10;
                        break;
                    // Any index outside 0..4 is passed to DebugLog.unknownIndex, and null is
                    // returned without ending the structure.
                    default:
                        DebugLog.unknownIndex(index);
                        return null;
                }
            }
            composite.endStructure(descriptor);
            // Missing-field checks and the null defaults happen in the constructor, not in the
            // loop.
            return new RemoteNoteLocation(seen, id, folder, etag, size, mtime);
        }
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (RemoteNoteLocation) value);
        }
        public final void serialize(Encoder encoder, RemoteNoteLocation value) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            String id = value.id;
            String folder = value.folder;
            String etag = value.etag;
            Long size = value.size;
            Long mtime = value.mtime;
            composite.encodeStringElement(descriptor, 0, id);
            // folder is written even when null, because it is required on decode and leaving it
            // out would make decoding fail.
            composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, folder);
            // Each optional field is skipped when null, its decode default, unless
            // shouldEncodeElementDefault asks for defaults; a non-null value is always written.
            if (composite.shouldEncodeElementDefault(descriptor, 2) || etag != null) {
                composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, etag);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 3) || size != null) {
                composite.encodeNullableSerializableElement(descriptor, 3, LongSerializer.INSTANCE, size);
            }
            if (composite.shouldEncodeElementDefault(descriptor, 4) || mtime != null) {
                composite.encodeNullableSerializableElement(descriptor, 4, LongSerializer.INSTANCE, mtime);
            }
            composite.endStructure(descriptor);
        }
        @Override
        public KSerializer[] typeParametersSerializers() {
            return j00.h;
        }
        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
    public static final class Companion {
        /**
         * Returns the single $serializer instance on every call.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
