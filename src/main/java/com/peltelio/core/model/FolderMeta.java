/*
 * Holds an immutable folder record (a required name, an optional color, a long updatedAt and a
 * deleted flag) and its kotlinx.serialization serializer. The nested $serializer reads elements by
 * index and sets one bit per field it sees: name 1, color 2, updatedAt 4, deleted 8. It then hands
 * that mask to the mask constructor, which throws when the name bit is missing and fills null, 0
 * or false for the other absent fields. Writing always emits name and emits each other field only
 * when it differs from that same default or the format asks for defaults, so a skipped field reads
 * back unchanged. Companion.serializer and the serializer's static INSTANCE give every caller one
 * shared serializer object.
 */
package com.peltelio.core.model;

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
import kotlinx.serialization.internal.LongSerializer;
import unnamed.SerializableAnnotation;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class FolderMeta {
    /**
     * Static entry point through which callers reach the shared serializer via
     * Companion.serializer().
     */
    public static final Companion Companion = new Companion();
    public final String name;
    public final String color;
    public final long updatedAt;
    public final boolean deleted;

    /**
     * Direct constructor: only name is checked for null, so color may be null and the primitives
     * take any value, including 0 and negative times.
     */
    public FolderMeta(String name, String color, long updatedAt, boolean deleted) {
        // Throws NullPointerException for a null name before any field is assigned, so no instance
        // with a null name can exist.
        name.getClass();
        this.name = name;
        this.color = color;
        this.updatedAt = updatedAt;
        this.deleted = deleted;
    }

    /**
     * Defaulting constructor: color is always null, bit 4 swaps updatedAt for 0 and bit 8 swaps
     * deleted for false, while bits 1 and 2 have no effect; for example mask 12 yields
     * FolderMeta(name, null, 0, false) whatever updatedAt and deleted were passed.
     */
    public FolderMeta(String name, long updatedAt, boolean deleted, int mask) {
        this(name, null, (mask & 4) != 0 ? 0L : updatedAt, (mask & 8) != 0 ? false : deleted);
    }

    // Used by the serializer: bits of mask mark the fields that were present.
    public FolderMeta(int mask, String name, String color, long updatedAt, boolean deleted) {
        // Bit 1 (name) is the only required field: mask 6 fails here with the serializer's
        // descriptor naming the missing field, while mask 1 builds a folder with color null,
        // updatedAt 0 and deleted false.
        if (1 != (mask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.name = name;
        // These fallbacks (null, 0L, false) must stay equal to the values that serialize skips, or
        // a field omitted on write would read back as something else.
        if ((mask & 2) == 0) {
            this.color = null;
        } else {
            this.color = color;
        }
        if ((mask & 4) == 0) {
            this.updatedAt = 0L;
        } else {
            this.updatedAt = updatedAt;
        }
        if ((mask & 8) == 0) {
            this.deleted = false;
        } else {
            this.deleted = deleted;
        }
    }

    // Fields whose bit is set in mask keep the value of folderMeta.
    public static FolderMeta copy(FolderMeta folderMeta, String newName, String newColor, long newUpdatedAt, int mask) {
        // A set bit keeps the old value and a clear bit takes the new argument; for example mask 9
        // keeps name and deleted and takes newColor and newUpdatedAt. deleted has no new argument,
        // so a clear bit 8 resets it to false.
        String name = (mask & 1) != 0 ? folderMeta.name : newName;
        String color = (mask & 2) != 0 ? folderMeta.color : newColor;
        long updatedAt = (mask & 4) != 0 ? folderMeta.updatedAt : newUpdatedAt;
        boolean deleted = (mask & 8) != 0 ? folderMeta.deleted : false;
        // Reading folderMeta.name above already fails on a null folderMeta, so this check adds
        // nothing to the result.
        folderMeta.getClass();
        // A null name, whether kept from folderMeta or passed as newName, throws here before
        // anything is built.
        name.getClass();
        return new FolderMeta(name, color, updatedAt, deleted);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FolderMeta)) {
            return false;
        }
        FolderMeta folderMeta = (FolderMeta) other;
        // Compares all four fields: the two strings through Checks.equal and the long and boolean
        // with !=, so any single difference makes the records unequal.
        if (!Checks.equal(this.name, folderMeta.name) || !Checks.equal(this.color, folderMeta.color) || this.updatedAt != folderMeta.updatedAt || this.deleted != folderMeta.deleted) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds name, then color (0 when null), then updatedAt, then deleted into the hash, each
        // step multiplied by 31, covering the same four fields that equals compares.
        int hashCode = this.name.hashCode() * 31;
        String color = this.color;
        return Boolean.hashCode(this.deleted) + JsonMapHelper.combineLong(this.updatedAt, (hashCode + (color == null ? 0 : color.hashCode())) * 31, 31);
    }

    @Override
    public final String toString() {
        String name = this.name;
        String color = this.color;
        long updatedAt = this.updatedAt;
        boolean deleted = this.deleted;
        // Produces text of the form FolderMeta(name=..., color=..., updatedAt=..., deleted=...),
        // with the helper writing the first two labels and their values.
        StringBuilder builder = JsonMapHelper.startBuilder("FolderMeta(name=", name, ", color=", color, ", updatedAt=");
        builder.append(updatedAt);
        builder.append(", deleted=");
        builder.append(deleted);
        builder.append(")");
        return builder.toString();
    }

    @SerializableAnnotation
    public static final class $serializer implements GeneratedSerializer {
        /**
         * Single instance created in the static block below; Companion.serializer returns it.
         */
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The order of addElement calls fixes the element indices 0 to 3 that deserialize and
            // serialize switch on, and bit 1 << index in the mask. The flag is false only for
            // name, so name is the only element a decoder must find.
            ClassSerialDescriptorBuilder serialDescriptor = new ClassSerialDescriptorBuilder("com.peltelio.core.model.FolderMeta", serializer, 4);
            serialDescriptor.addElement("name", false);
            serialDescriptor.addElement("color", true);
            serialDescriptor.addElement("updatedAt", true);
            serialDescriptor.addElement("deleted", true);
            descriptor = serialDescriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (FolderMeta) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // One serializer per element index in descriptor order; only color is wrapped as
            // nullable because it is the only field that may hold null.
            return new KSerializer[]{stringSerializer, EnvelopeResult.nullable(stringSerializer), LongSerializer.INSTANCE, BooleanSerializer.INSTANCE};
        }

        @Override
        public final FolderMeta deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            // The whole decode has to go through this structure decoder and be closed by
            // endStructure before the object is built.
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            boolean deleted = false;
            long updatedAt = 0;
            String name = null;
            String color = null;
            int mask = 0;
            boolean decoding = true;
            while (decoding) {
                // An index of -1 ends the loop. Indices 0 to 3 store a value and set bit 1 <<
                // index, and any other index is passed to DebugLog.unexpected and the method
                // returns null.
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            if (decodeElementIndex != 2) {
                                if (decodeElementIndex != 3) {
                                    DebugLog.unexpected(decodeElementIndex);
                                    return null;
                                }
                                deleted = beginStructure.decodeBooleanElement(serialDescriptor, 3);
                                mask |= 8;
                            } else {
                                updatedAt = beginStructure.decodeLongElement(serialDescriptor, 2);
                                mask |= 4;
                            }
                        } else {
                            // The color read so far is passed in as the previous value, so a
                            // repeated color element replaces it.
                            color = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, color);
                            mask |= 2;
                        }
                    } else {
                        name = beginStructure.decodeStringElement(serialDescriptor, 0);
                        mask |= 1;
                    }
                } else {
                    decoding = false;
                }
            }
            beginStructure.endStructure(serialDescriptor);
            // Locals still hold null, 0 or false for fields that were never seen. The constructor
            // decides from the mask whether to keep them or use defaults, and it throws when no
            // name was decoded.
            return new FolderMeta(mask, name, color, updatedAt, deleted);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, FolderMeta obj) {
            encoder.getClass();
            obj.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            String name = obj.name;
            boolean deleted = obj.deleted;
            long updatedAt = obj.updatedAt;
            String color = obj.color;
            beginStructure.encodeStringElement(serialDescriptor, 0, name);
            // Each optional field is written only when it differs from its default or the format
            // requests defaults. For example, color null, updatedAt 0 and deleted false yield
            // output with name alone unless defaults are requested.
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || color != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, color);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || updatedAt != 0) {
                beginStructure.encodeLongElement(serialDescriptor, 2, updatedAt);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 3) || deleted) {
                beginStructure.encodeBooleanElement(serialDescriptor, 3, deleted);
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
         * Returns the shared $serializer.INSTANCE, so every call yields the same object.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
