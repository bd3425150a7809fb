/*
 * Pairs an optional etag with an optional folder id for one note, and LocalState.mergeNoteRoutes
 * creates these from its etag and folder maps. Either field may be null, and null is also each
 * field's default. The nested $serializer writes a field only when it is non-null or the format
 * asks for defaults. Reading fills any absent field with null through the masked constructor, and
 * Companion.serializer returns the shared $serializer instance.
 */
package com.peltelio.core.local;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.DebugLog;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.EnvelopeResult;
import unnamed.GeneratedSerializable;
import unnamed.SerializerDefaults;
import unnamed.DescriptorBuilder;
import unnamed.GeneratedSerializerBase;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.StringBuilderUtil;
import unnamed.Checks;

public final class NoteRoute {
    public static final Companion Companion = new Companion();
    public final String etag;
    public final String folder;

    /**
     * There are no checks, so either argument may be null, as mergeNoteRoutes passes when an id
     * appears in only one of its maps.
     */
    public NoteRoute(String etag, String folder) {
        this.etag = etag;
        this.folder = folder;
    }

    // Deserialization constructor: bits of seen mark the fields present in the input.
    public NoteRoute(String etag, int seen, String folder) {
        // Bit 1 is etag and bit 2 is folder, as set by deserialize, and a clear bit yields null
        // whatever was passed. For example, seen 2 keeps folder and sets etag to null.
        if ((seen & 1) == 0) {
            this.etag = null;
        } else {
            this.etag = etag;
        }
        if ((seen & 2) == 0) {
            this.folder = null;
        } else {
            this.folder = folder;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NoteRoute)) return false;
        NoteRoute that = (NoteRoute) other;
        if (!Checks.equal(etag, that.etag)) return false;
        if (!Checks.equal(folder, that.folder)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A null field contributes 0, so NoteRoute(null, null) hashes to 0.
        int r = etag == null ? 0 : etag.hashCode();
        r = r * 31 + (folder != null ? folder.hashCode() : 0);
        return r;
    }

    @Override
    public final String toString() {
        return StringBuilderUtil.concat("NoteRoute(etag=", etag, ", folder=", folder, ")");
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
            // Element 0 is etag and element 1 is folder. The count 2 and this order must match the
            // indices used below.
            DescriptorBuilder b = new DescriptorBuilder("com.peltelio.core.local.NoteRoute", (GeneratedSerializerBase) gen, 2);
            b.addElement("etag", true);
            b.addElement("folder", true);
            descriptor = b;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (NoteRoute) obj);
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer str = StringSerializer.INSTANCE;
            // There is one entry per element, in descriptor order, and both are built from the
            // string serializer.
            return new KSerializer[]{
                EnvelopeResult.nullable(str),
                EnvelopeResult.nullable(str)
            };
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final NoteRoute deserialize(Decoder decoder) {
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            boolean running = true;
            String etag = null;
            int seen = 0;
            String folder = null;

            while (running) {
                int index = input.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        running = false;
                        break;
                    case 0:
                        // The value is decoded through the nullable path, so an explicit null in
                        // the input still sets the bit and gives the same result as an absent
                        // field.
                        etag = (String) input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, etag);
                        seen |= 1;
                        break;
                    case 1:
                        folder = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, folder);
                        seen |= 2;
                        break;
                    default:
                        DebugLog.unknownIndex(index);
                        return null;
                }
            }

            input.endStructure(desc);
            // If both fields are absent, seen is 0 and the route has both fields null.
            return new NoteRoute(etag, seen, folder);
        }

        public final void serialize(Encoder encoder, NoteRoute value) {
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);

            String folder = value.folder;
            String etag = value.etag;
            StringSerializer str = StringSerializer.INSTANCE;

            // A non-null value is always written, and a null one only when the format asks for
            // defaults. This matches the null default used when reading.
            if (output.shouldEncodeElementDefault(desc, 0) || etag != null) {
                output.encodeNullableSerializableElement(desc, 0, str, etag);
            }
            if (output.shouldEncodeElementDefault(desc, 1) || folder != null) {
                output.encodeNullableSerializableElement(desc, 1, str, folder);
            }

            output.endStructure(desc);
        }
    }
}
