/*
 * Describes a small JSON document that holds a marker string, a format version and an optional
 * KeyBox under the names "marker", "v" and "keybox". All three fields have defaults
 * ("simple-notes-e2ee", 1 and null), so the nested $serializer accepts any subset of them. It
 * passes a seen-fields bitmask to the bitmask constructor, which fills in the rest. On output it
 * leaves out values equal to their defaults. The static serializer() and Companion.serializer()
 * both return that one serializer instance.
 */
package com.peltelio.core.crypto;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.DebugLog;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.EnvelopeResult;
import unnamed.SyntheticSerializer;
import unnamed.SerializerArrays;
import unnamed.ClassDescriptor;
import unnamed.ClassSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.JsonMapHelper;
import unnamed.Checks;
import kotlinx.serialization.internal.IntSerializer;

public final class E2eeFile {
    public final String marker;
    public final int version;
    public final KeyBox keyBox;

    public static final Companion Companion = new Companion();

    /** The serializer, as the Kotlin callers ask for it: E2eeFile.serializer(). */
    @SuppressWarnings("unchecked")
    public static KSerializer<E2eeFile> serializer() {
        // The unchecked cast only gives the raw Companion result a typed signature; the instance
        // returned is the same $serializer.INSTANCE.
        return (KSerializer<E2eeFile>) Companion.serializer();
    }

    /**
     * New files always get the current marker and version 1; only the KeyBox varies.
     */
    public E2eeFile(KeyBox keyBox) {
        this.marker = "simple-notes-e2ee";
        this.version = 1;
        this.keyBox = keyBox;
    }

    public E2eeFile(int seenFields, String marker, int version, KeyBox keyBox) {
        // fields missing from the input fall back to their defaults
        this.marker = (seenFields & 1) == 0 ? "simple-notes-e2ee" : marker;
        if ((seenFields & 2) == 0) {
            this.version = 1;
        } else {
            this.version = version;
        }
        if ((seenFields & 4) == 0) {
            this.keyBox = null;
            return;
        }
        this.keyBox = keyBox;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof E2eeFile)) {
            return false;
        }
        E2eeFile otherFile = (E2eeFile) other;
        if (!Checks.areEqual(this.marker, otherFile.marker)) return false;
        if (this.version != otherFile.version) return false;
        return Checks.areEqual(this.keyBox, otherFile.keyBox);
    }

    @Override
    public final int hashCode() {
        // A null KeyBox contributes 0. The marker is never null, because it is either decoded as a
        // string or set to the default.
        return (this.keyBox == null ? 0 : this.keyBox.hashCode()) + JsonMapHelper.hashInt(this.version, this.marker.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "E2eeFile(marker=" + this.marker + ", v=" + this.version + ", keybox=" + this.keyBox + ")";
    }

    @SyntheticSerializer
    public static final class $serializer implements ClassSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            ClassDescriptor classDescriptor = new ClassDescriptor("com.peltelio.core.crypto.E2eeFile", instance, 3);
            // The true flags mark each element as optional, so the decoder demands none of them.
            classDescriptor.addElement("marker", true);
            classDescriptor.addElement("v", true);
            classDescriptor.addElement("keybox", true);
            descriptor = classDescriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The KeyBox serializer is wrapped as nullable, so a JSON null for "keybox" decodes
            // instead of failing.
            KSerializer nullableKeyBoxSerializer = EnvelopeResult.nullable(KeyBox.$serializer.INSTANCE);
            return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, nullableKeyBoxSerializer};
        }

        @Override
        public final E2eeFile deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder decision = decoder.beginStructure(serialDescriptor);
            String marker = null;
            KeyBox keyBox = null;
            boolean reading = true;
            int index = 0;
            int version = 0;
            while (reading) {
                int element = decision.decodeElementIndex(serialDescriptor);
                if (element != -1) {
                    if (element != 0) {
                        if (element != 1) {
                            if (element == 2) {
                                // The current keyBox is passed as the previous value for the
                                // decoder to use if "keybox" occurs again.
                                keyBox = (KeyBox) decision.decodeNullableSerializableElement(serialDescriptor, 2, KeyBox.$serializer.INSTANCE, keyBox);
                                index |= 4;
                            } else {
                                DebugLog.unknownField(element);
                                return null;
                            }
                        } else {
                            version = decision.decodeIntElement(serialDescriptor, 1);
                            index |= 2;
                        }
                    } else {
                        marker = decision.decodeStringElement(serialDescriptor, 0);
                        index |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            decision.endStructure(serialDescriptor);
            // index is the seen-fields mask; the constructor turns each clear bit into that
            // field's default.
            return new E2eeFile(index, marker, version, keyBox);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            encoder.getClass();
            E2eeFile e2eeFile = (E2eeFile) value;
            e2eeFile.getClass();
            KeyBox keyBox = e2eeFile.keyBox;
            int version = e2eeFile.version;
            String marker = e2eeFile.marker;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder decision = encoder.beginStructure(serialDescriptor);
            // Each field is written only when it differs from its default or when the encoder asks
            // for defaults. When shouldEncodeElementDefault is false, a new E2eeFile(keyBox)
            // writes only "keybox", and with a null KeyBox nothing appears inside the braces.
            if (decision.shouldEncodeElementDefault(serialDescriptor, 0) || !Checks.areEqual(marker, "simple-notes-e2ee")) {
                decision.encodeStringElement(serialDescriptor, 0, marker);
            }
            if (decision.shouldEncodeElementDefault(serialDescriptor, 1) || version != 1) {
                decision.encodeIntElement(serialDescriptor, 1, version);
            }
            if (decision.shouldEncodeElementDefault(serialDescriptor, 2) || keyBox != null) {
                decision.encodeNullableSerializableElement(serialDescriptor, 2, KeyBox.$serializer.INSTANCE, keyBox);
            }
            decision.endStructure(serialDescriptor);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
