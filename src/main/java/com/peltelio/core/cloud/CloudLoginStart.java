/*
 * Models a record with two required strings, url and state, and lets kotlinx.serialization read
 * and write it. The nested $serializer decodes the two elements in any order and marks each one
 * read as a bit of a mask, then passes it to the mask constructor. That constructor throws a
 * missing-field exception unless both bits are set. Encoding always writes both elements, because
 * neither has a default.
 */
package com.peltelio.core.cloud;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.DebugLog;
import unnamed.GeneratedDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.SynthesizedDeclaration;
import unnamed.Checks;

public final class CloudLoginStart {
    public static final Companion Companion = new Companion();
    public final String url;
    public final String state;

    // Deserialization constructor: both properties are required, so seenMask must have bits 0 and 1 set.
    public CloudLoginStart(String url, int seenMask, String state) {
        // Mask 3 covers bit 1 (url) and bit 2 (state); for example, input with only "url" gives
        // seenMask 1, 1 & 3 is not 3, and the constructor throws before storing anything.
        if (3 != (seenMask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, $serializer.INSTANCE.getDescriptor());
            // Never reached, because the preceding call always throws; it only ends the branch for
            // the compiler.
            throw null;
        }
        this.url = url;
        this.state = state;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloudLoginStart)) {
            return false;
        }
        CloudLoginStart cloudLoginStart = (CloudLoginStart) obj;
        if (!Checks.areEqual(this.url, cloudLoginStart.url)) {
            return false;
        }
        if (!Checks.areEqual(this.state, cloudLoginStart.state)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Dereferences both fields directly, so it relies on both being non-null, as the
        // required-element check in deserialization ensures.
        return (this.url.hashCode() * 31) + this.state.hashCode();
    }

    @Override
    public final String toString() {
        return "CloudLoginStart(url=" + this.url + ", state=" + this.state + ")";
    }

    @SynthesizedDeclaration
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (CloudLoginStart) value);
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final CloudLoginStart deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(serialDesc);
            String url = null;
            String state = null;
            boolean reading = true;
            int seenMask = 0;
            while (reading) {
                int index = composite.decodeElementIndex(serialDesc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    url = composite.decodeStringElement(serialDesc, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    state = composite.decodeStringElement(serialDesc, 1);
                    seenMask |= 2;
                } else {
                    DebugLog.logUnknownIndex(index);
                    return null;
                }
            }
            composite.endStructure(serialDesc);
            return new CloudLoginStart(url, seenMask, state);
        }

        /**
         * Writes url and then state with no shouldEncodeElementDefault checks, since neither
         * element has a default that could be skipped.
         */
        public final void serialize(Encoder encoder, CloudLoginStart cloudLoginStart) {
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(serialDesc);
            composite.encodeStringElement(serialDesc, 0, cloudLoginStart.url);
            composite.encodeStringElement(serialDesc, 1, cloudLoginStart.state);
            composite.endStructure(serialDesc);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            // Both elements are flagged false, which matches the constructor's requirement that
            // the mask equal 3.
            GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("com.peltelio.core.cloud.CloudLoginStart", INSTANCE, 2);
            generatedDescriptor.addElement("url", false);
            generatedDescriptor.addElement("state", false);
            descriptor = generatedDescriptor;
        }
    }

    public static final class Companion {
        /**
         * Returns the shared $serializer instance, typed only as raw KSerializer.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
