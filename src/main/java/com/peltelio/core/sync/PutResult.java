/*
 * Holds a nullable etag string and a conflict flag, with a kotlinx.serialization serializer
 * reached through Companion.serializer. The $serializer's deserialize loop reads elements into
 * locals and records each one in a bitmask. It then calls the mask-taking constructor, which
 * rejects a missing etag and sets conflict to false when absent. serialize always writes etag but
 * writes conflict only when it is true or the format asks for defaults, so an omitted false still
 * decodes to false.
 */
package com.peltelio.core.sync;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.DebugLog;
import kotlinx.serialization.internal.BooleanSerializer;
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

public final class PutResult {
    public static final Companion Companion = new Companion();
    public final String etag;
    public final boolean conflict;
    public PutResult(String etag, boolean conflict) {
        this.etag = etag;
        this.conflict = conflict;
    }
    // Used by the generated serializer; each bit of seen marks a decoded field.
    public PutResult(int seen, String etag, boolean conflict) {
        // Bit 0x1 is etag, which the descriptor marks required even though its value may be null.
        // For example, seen = 0x2 gives 0x2 & 0x1 = 0, so decoding fails with a missing-field
        // exception instead of building an object.
        if (1 != (seen & 0x1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            // Not reached when the call above throws; it ends this branch, so the final fields are
            // only assigned on the success path.
            throw null;
        }
        this.etag = etag;
        // conflict is optional: when bit 0x2 is clear the passed value is ignored and false is
        // stored, which matches the default that serialize may skip.
        if ((seen & 0x2) == 0) {
            this.conflict = false;
        } else {
            this.conflict = conflict;
        }
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PutResult)) {
            return false;
        }
        PutResult that = (PutResult)other;
        if (!ve1.j(etag, that.etag)) {
            return false;
        }
        if (conflict != that.conflict) {
            return false;
        }
        return true;
    }
    @Override
    public final int hashCode() {
        // A null etag contributes 0. For example, etag null and conflict true gives 0 * 31 +
        // Boolean.hashCode(true) = 1231, so equal objects get equal hashes.
        String nullable = etag;
        return (nullable == null ? 0 : nullable.hashCode()) * 31 + Boolean.hashCode(conflict);
    }
    @Override
    public final String toString() {
        return "PutResult(etag=" + etag + ", conflict=" + conflict + ")";
    }
    @ig0
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;
        static {
            // The count 2 and the addElement order fix the indices used by deserialize and
            // serialize: 0 is etag and 1 is conflict. The second argument marks whether an element
            // may be absent from input.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.peltelio.core.sync.PutResult", INSTANCE, 2);
            generatedDescriptor.addElement("etag", false);
            generatedDescriptor.addElement("conflict", true);
            descriptor = generatedDescriptor;
        }
        private $serializer() {
        }
        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[] {h7.u(StringSerializer.INSTANCE), BooleanSerializer.INSTANCE};
        }
        @Override
        public final PutResult deserialize(Decoder decoder) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            boolean running = true;
            boolean conflict = false;
            // seen gathers 1 << index for each element read; the mask-taking constructor checks it
            // later.
            int seen = 0;
            String etag = null;
            while (running) {
                int index = composite.decodeElementIndex(descriptor);
                switch (index) {
                    // -1 is the decoder's signal that no elements remain.
                    case -1:
                        running = false;
                        break;
                    case 0:
                        // The current etag is passed as the previous value, so a repeated key is
                        // decoded with the earlier value available.
                        etag = (String)composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, etag);
                        seen |= 0x1;
                        break;
                    case 1:
                        conflict = composite.decodeBooleanElement(descriptor, 1);
                        seen |= 0x2;
                        break;
                    // An index outside 0..1 is passed to DebugLog.unknownIndex, and the method
                    // returns null without calling endStructure.
                    default:
                        DebugLog.unknownIndex(index);
                        return null;
                }
            }
            composite.endStructure(descriptor);
            return new PutResult(seen, etag, conflict);
        }
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (PutResult) value);
        }
        public final void serialize(Encoder encoder, PutResult value) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            String etag = value.etag;
            boolean conflict = value.conflict;
            // etag is always written, null included, because its element is required on decode.
            composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, etag);
            // A false conflict equals the decode default, so it is skipped unless the format
            // requests defaults; true is always written.
            if (composite.shouldEncodeElementDefault(descriptor, 1) || conflict) {
                composite.encodeBooleanElement(descriptor, 1, conflict);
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
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
