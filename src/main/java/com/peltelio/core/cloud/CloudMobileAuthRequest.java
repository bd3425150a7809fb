/*
 * Models a record holding a required "code", optional nullable "state" and "client_id", and a
 * "platform" string that defaults to "android". It lets kotlinx.serialization read and write this
 * record. The nested $serializer decodes the elements into locals and marks each index seen as a
 * bit of a mask. The mask constructor then rejects a missing code and fills defaults for the rest.
 * Encoding writes code always and skips the other elements while they hold their defaults. The
 * static serializer() gives callers the same shared $serializer, typed.
 */
package com.peltelio.core.cloud;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.DebugLog;
import unnamed.EnvelopeResult;
import unnamed.GeneratedDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.SynthesizedDeclaration;
import unnamed.Checks;

public final class CloudMobileAuthRequest {
    public static final Companion Companion = new Companion();

    /** Companion.serializer(), typed, as Kotlin callers name it: CloudMobileAuthRequest.serializer(). */
    @SuppressWarnings("unchecked")
    public static KSerializer<CloudMobileAuthRequest> serializer() {
        return (KSerializer<CloudMobileAuthRequest>) Companion.serializer();
    }
    /**
     * Element index 0, mask bit 1, and the only required element; hashCode dereferences it
     * directly.
     */
    public final String code;
    public final String state;
    public final String clientId;
    /**
     * Never null when built by deserialization, because an absent element becomes "android" and
     * the decoder reads it as a non-null string.
     */
    public final String platform;

    /**
     * Stores all four arguments as given and applies no defaults, so passing null for platform
     * here is not replaced with "android".
     */
    public CloudMobileAuthRequest(String code, String state, String clientId, String platform) {
        this.code = code;
        this.state = state;
        this.clientId = clientId;
        this.platform = platform;
    }

    // Deserialization constructor: each bit of seenMask marks a property that was present in the input.
    public CloudMobileAuthRequest(int seenMask, String code, String state, String clientId, String platform) {
        // Only bit 1 (code) is required; for example, seenMask 14 (state, client_id and platform
        // read, code absent) makes the library call throw a missing-field exception.
        if (1 != (seenMask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, $serializer.INSTANCE.getDescriptor());
            // Never reached, because the library call always throws; it only ends the branch for
            // the compiler.
            throw null;
        }
        this.code = code;
        // state is index 1, bit 2; when it is absent the state argument is ignored and null is
        // stored.
        if ((seenMask & 2) == 0) {
            this.state = null;
        } else {
            this.state = state;
        }
        if ((seenMask & 4) == 0) {
            this.clientId = null;
        } else {
            this.clientId = clientId;
        }
        // platform is index 3, bit 8, and unlike the other optional fields its default is the
        // string "android" rather than null.
        if ((seenMask & 8) == 0) {
            this.platform = "android";
        } else {
            this.platform = platform;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloudMobileAuthRequest)) {
            return false;
        }
        CloudMobileAuthRequest cloudMobileAuthRequest = (CloudMobileAuthRequest) obj;
        if (!Checks.areEqual(this.code, cloudMobileAuthRequest.code)) {
            return false;
        }
        if (!Checks.areEqual(this.state, cloudMobileAuthRequest.state)) {
            return false;
        }
        if (!Checks.areEqual(this.clientId, cloudMobileAuthRequest.clientId)) {
            return false;
        }
        if (!Checks.areEqual(this.platform, cloudMobileAuthRequest.platform)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // code and platform are dereferenced directly, while state and clientId add 0 when null;
        // each step multiplies the running total by 31 before the next field is added.
        int result = this.code.hashCode() * 31;
        String state = this.state;
        result = (result + (state == null ? 0 : state.hashCode())) * 31;
        String clientId = this.clientId;
        result = (result + (clientId != null ? clientId.hashCode() : 0)) * 31;
        return result + this.platform.hashCode();
    }

    @Override
    public final String toString() {
        return "CloudMobileAuthRequest(code=" + this.code + ", state=" + ((Object) this.state) + ", clientId=" + ((Object) this.clientId) + ", platform=" + this.platform + ")";
    }

    @SynthesizedDeclaration
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (CloudMobileAuthRequest) value);
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Entry i serves descriptor element i. platform uses the plain string serializer,
            // since its default is a string rather than null, while state and client_id are passed
            // through EnvelopeResult.nullable.
            return new KSerializer[]{stringSerializer, EnvelopeResult.nullable(stringSerializer), EnvelopeResult.nullable(stringSerializer), stringSerializer};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final CloudMobileAuthRequest deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(serialDesc);
            int seenMask = 0;
            String code = null;
            String state = null;
            String clientId = null;
            String platform = null;
            boolean reading = true;
            while (reading) {
                // -1 is DECODE_DONE and ends the loop. Indices 0 to 3 each set one bit. Any other
                // index is logged and the method returns null instead of an object.
                int index = composite.decodeElementIndex(serialDesc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    code = composite.decodeStringElement(serialDesc, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    // The current local is passed as the previous value, so a repeated element is
                    // decoded again and the latest value is kept.
                    state = (String) composite.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, state);
                    seenMask |= 2;
                } else if (index == 2) {
                    clientId = (String) composite.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, clientId);
                    seenMask |= 4;
                } else if (index == 3) {
                    // platform is read as a non-null string, so an explicit null in the input
                    // cannot be stored here.
                    platform = composite.decodeStringElement(serialDesc, 3);
                    seenMask |= 8;
                } else {
                    DebugLog.logUnknownIndex(index);
                    return null;
                }
            }
            // The structure is closed before the mask constructor checks for code and fills the
            // defaults.
            composite.endStructure(serialDesc);
            return new CloudMobileAuthRequest(seenMask, code, state, clientId, platform);
        }

        public final void serialize(Encoder encoder, CloudMobileAuthRequest cloudMobileAuthRequest) {
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(serialDesc);
            // code is written unconditionally because it has no default.
            composite.encodeStringElement(serialDesc, 0, cloudMobileAuthRequest.code);
            if (composite.shouldEncodeElementDefault(serialDesc, 1) || cloudMobileAuthRequest.state != null) {
                composite.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, cloudMobileAuthRequest.state);
            }
            if (composite.shouldEncodeElementDefault(serialDesc, 2) || cloudMobileAuthRequest.clientId != null) {
                composite.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, cloudMobileAuthRequest.clientId);
            }
            // platform is skipped when it equals "android", unless the encoder asks for defaults;
            // decoding restores "android" for the absent element, so the round trip gives the same
            // value.
            if (composite.shouldEncodeElementDefault(serialDesc, 3) || !Checks.areEqual(cloudMobileAuthRequest.platform, "android")) {
                composite.encodeStringElement(serialDesc, 3, cloudMobileAuthRequest.platform);
            }
            composite.endStructure(serialDesc);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("com.peltelio.core.cloud.CloudMobileAuthRequest", INSTANCE, 4);
            // Only code is flagged false, which matches the single bit the mask constructor
            // requires.
            generatedDescriptor.addElement("code", false);
            generatedDescriptor.addElement("state", true);
            generatedDescriptor.addElement("client_id", true);
            generatedDescriptor.addElement("platform", true);
            descriptor = generatedDescriptor;
        }
    }

    public static final class Companion {
        /**
         * Returns the shared $serializer instance, typed only as raw KSerializer; the static
         * serializer() above wraps this call with a typed cast.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
