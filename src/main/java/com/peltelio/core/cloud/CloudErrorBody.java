/*
 * Models a record of sixteen properties and lets kotlinx.serialization read and write it. Only
 * "error" is required, and absent optional elements take defaults: false for retryable, null for
 * the rest. The nested $serializer decodes elements by index into locals and records each index
 * seen as one bit of a mask. It then hands that mask to the mask constructor, which rejects a
 * missing "error" and fills defaults. Encoding goes the other way and skips elements still at
 * their default unless the encoder asks for defaults. Companion.serializer() returns the shared
 * $serializer instance.
 */
package com.peltelio.core.cloud;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.DebugLog;
import unnamed.EnvelopeResult;
import unnamed.GeneratedDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import unnamed.JsonMapHelper;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.SynthesizedDeclaration;
import unnamed.Checks;

public final class CloudErrorBody {
    /**
     * Single Companion instance through which callers reach the serializer.
     */
    public static final Companion Companion = new Companion();
    /**
     * Element index 0, mask bit 1, and the only element whose absence makes decoding fail;
     * hashCode calls its hashCode directly, so an instance must hold a non-null value here.
     */
    public final String error;
    /**
     * Primitive, so an absent element is stored as false rather than null, and that false is also
     * the value serialize treats as the default.
     */
    public final boolean retryable;
    public final String action;
    public final String requestId;
    public final String resetId;
    public final String state;
    /**
     * Boxed Boolean rather than a primitive, so that an absent element stays null and can be told
     * apart from an explicit false.
     */
    public final Boolean resetRetryable;
    /**
     * Boxed Integer for the same reason, so null means the element was absent or was sent as null.
     */
    public final Integer retryAfter;
    public final String requiredScope;
    public final String failureReason;
    public final String message;
    public final String errorCode;
    public final String errorDescription;
    public final String keyId;
    public final String field;
    public final String createdAt;

    // Deserialization constructor: each bit of seenMask marks a property that was present in the input.
    public CloudErrorBody(int seenMask, String error, boolean retryable, String action, String requestId, String resetId, String state, Boolean resetRetryable, Integer retryAfter, String requiredScope, String failureReason, String message, String errorCode, String errorDescription, String keyId, String field, String createdAt) {
        // Bit 0 stands for "error"; the mask is built in deserialize, and if that bit is clear the
        // library call throws a missing-field exception naming the absent elements. For example,
        // seenMask 6 (bits 1 and 2) fails here even though retryable and action were read.
        if (1 != (seenMask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, $serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException always throws, so this statement is never reached; it
            // only ends the branch for the compiler so the final fields still count as assigned.
            throw null;
        }
        this.error = error;
        // Bit n belongs to the element at descriptor index n, so retryable at index 1 is bit 2;
        // when that bit is clear, the retryable argument is ignored and the default false is
        // stored.
        if ((seenMask & 2) == 0) {
            this.retryable = false;
        } else {
            this.retryable = retryable;
        }
        // action is index 2, so its bit is 1 << 2 = 4; every optional reference field below
        // follows the same pattern and becomes null whenever its bit is clear.
        if ((seenMask & 4) == 0) {
            this.action = null;
        } else {
            this.action = action;
        }
        if ((seenMask & 8) == 0) {
            this.requestId = null;
        } else {
            this.requestId = requestId;
        }
        if ((seenMask & 16) == 0) {
            this.resetId = null;
        } else {
            this.resetId = resetId;
        }
        if ((seenMask & 32) == 0) {
            this.state = null;
        } else {
            this.state = state;
        }
        if ((seenMask & 64) == 0) {
            this.resetRetryable = null;
        } else {
            this.resetRetryable = resetRetryable;
        }
        // retry_after is index 7, so its bit is 1 << 7 = 128.
        if ((seenMask & 128) == 0) {
            this.retryAfter = null;
        } else {
            this.retryAfter = retryAfter;
        }
        if ((seenMask & 256) == 0) {
            this.requiredScope = null;
        } else {
            this.requiredScope = requiredScope;
        }
        if ((seenMask & 512) == 0) {
            this.failureReason = null;
        } else {
            this.failureReason = failureReason;
        }
        if ((seenMask & 1024) == 0) {
            this.message = null;
        } else {
            this.message = message;
        }
        if ((seenMask & 2048) == 0) {
            this.errorCode = null;
        } else {
            this.errorCode = errorCode;
        }
        if ((seenMask & 4096) == 0) {
            this.errorDescription = null;
        } else {
            this.errorDescription = errorDescription;
        }
        if ((seenMask & 8192) == 0) {
            this.keyId = null;
        } else {
            this.keyId = keyId;
        }
        if ((seenMask & 16384) == 0) {
            this.field = null;
        } else {
            this.field = field;
        }
        // created_at is the last of the sixteen elements, index 15, so its bit is 1 << 15 = 32768;
        // bits above this one are never consulted.
        if ((seenMask & 32768) == 0) {
            this.createdAt = null;
        } else {
            this.createdAt = createdAt;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloudErrorBody)) {
            return false;
        }
        CloudErrorBody cloudErrorBody = (CloudErrorBody) obj;
        if (!Checks.areEqual(this.error, cloudErrorBody.error)) {
            return false;
        }
        if (this.retryable != cloudErrorBody.retryable) {
            return false;
        }
        if (!Checks.areEqual(this.action, cloudErrorBody.action)) {
            return false;
        }
        if (!Checks.areEqual(this.requestId, cloudErrorBody.requestId)) {
            return false;
        }
        if (!Checks.areEqual(this.resetId, cloudErrorBody.resetId)) {
            return false;
        }
        if (!Checks.areEqual(this.state, cloudErrorBody.state)) {
            return false;
        }
        if (!Checks.areEqual(this.resetRetryable, cloudErrorBody.resetRetryable)) {
            return false;
        }
        if (!Checks.areEqual(this.retryAfter, cloudErrorBody.retryAfter)) {
            return false;
        }
        if (!Checks.areEqual(this.requiredScope, cloudErrorBody.requiredScope)) {
            return false;
        }
        if (!Checks.areEqual(this.failureReason, cloudErrorBody.failureReason)) {
            return false;
        }
        if (!Checks.areEqual(this.message, cloudErrorBody.message)) {
            return false;
        }
        if (!Checks.areEqual(this.errorCode, cloudErrorBody.errorCode)) {
            return false;
        }
        if (!Checks.areEqual(this.errorDescription, cloudErrorBody.errorDescription)) {
            return false;
        }
        if (!Checks.areEqual(this.keyId, cloudErrorBody.keyId)) {
            return false;
        }
        if (!Checks.areEqual(this.field, cloudErrorBody.field)) {
            return false;
        }
        if (!Checks.areEqual(this.createdAt, cloudErrorBody.createdAt)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts the running hash from error and retryable through the JsonMapHelper helper; error
        // is dereferenced without a null check.
        int result = JsonMapHelper.hashBoolean(this.error.hashCode() * 31, 31, this.retryable);
        String action = this.action;
        // Each nullable field adds 0 when null, and the running total is multiplied by 31 after
        // each addition, so the same values in different fields give different hashes.
        result = (result + (action == null ? 0 : action.hashCode())) * 31;
        String requestId = this.requestId;
        result = (result + (requestId == null ? 0 : requestId.hashCode())) * 31;
        String resetId = this.resetId;
        result = (result + (resetId == null ? 0 : resetId.hashCode())) * 31;
        String state = this.state;
        result = (result + (state == null ? 0 : state.hashCode())) * 31;
        Boolean resetRetryable = this.resetRetryable;
        result = (result + (resetRetryable == null ? 0 : resetRetryable.hashCode())) * 31;
        Integer retryAfter = this.retryAfter;
        result = (result + (retryAfter == null ? 0 : retryAfter.hashCode())) * 31;
        String requiredScope = this.requiredScope;
        result = (result + (requiredScope == null ? 0 : requiredScope.hashCode())) * 31;
        String failureReason = this.failureReason;
        result = (result + (failureReason == null ? 0 : failureReason.hashCode())) * 31;
        String message = this.message;
        result = (result + (message == null ? 0 : message.hashCode())) * 31;
        String errorCode = this.errorCode;
        result = (result + (errorCode == null ? 0 : errorCode.hashCode())) * 31;
        String errorDescription = this.errorDescription;
        result = (result + (errorDescription == null ? 0 : errorDescription.hashCode())) * 31;
        String keyId = this.keyId;
        result = (result + (keyId == null ? 0 : keyId.hashCode())) * 31;
        String field = this.field;
        result = (result + (field == null ? 0 : field.hashCode())) * 31;
        String createdAt = this.createdAt;
        // The last field is added without a trailing multiplication by 31, which closes the chain.
        return result + (createdAt != null ? createdAt.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Lists all sixteen fields in declaration order; null references print as "null".
        return "CloudErrorBody(error=" + this.error + ", retryable=" + this.retryable + ", action=" + ((Object) this.action) + ", requestId=" + ((Object) this.requestId) + ", resetId=" + ((Object) this.resetId) + ", state=" + ((Object) this.state) + ", resetRetryable=" + this.resetRetryable + ", retryAfter=" + this.retryAfter + ", requiredScope=" + ((Object) this.requiredScope) + ", failureReason=" + ((Object) this.failureReason) + ", message=" + ((Object) this.message) + ", errorCode=" + ((Object) this.errorCode) + ", errorDescription=" + ((Object) this.errorDescription) + ", keyId=" + ((Object) this.keyId) + ", field=" + ((Object) this.field) + ", createdAt=" + ((Object) this.createdAt) + ")";
    }

    // Bits of defaultsMask mark arguments that fall back to their default values.
    public CloudErrorBody(String error, boolean retryable, String action, String message, int defaultsMask) {
        boolean retryableValue = (defaultsMask & 2) != 0 ? false : retryable;
        String actionValue = (defaultsMask & 4) != 0 ? null : action;
        String messageValue = (defaultsMask & 1024) != 0 ? null : message;
        this.error = error;
        this.retryable = retryableValue;
        this.action = actionValue;
        this.requestId = null;
        this.resetId = null;
        this.state = null;
        this.resetRetryable = null;
        this.retryAfter = null;
        this.requiredScope = null;
        this.failureReason = null;
        this.message = messageValue;
        this.errorCode = null;
        this.errorDescription = null;
        this.keyId = null;
        this.field = null;
        this.createdAt = null;
    }

    @SynthesizedDeclaration
    public static final class $serializer implements GeneratedSerializer {
        /**
         * Shared instance; the mask constructor reads its descriptor when building the
         * missing-field exception.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge from the untyped interface method; a value of any other type fails this cast
            // with ClassCastException.
            serialize(encoder, (CloudErrorBody) value);
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, booleanSerializer, EnvelopeResult.nullable(stringSerializer), EnvelopeResult.nullable(stringSerializer), EnvelopeResult.nullable(stringSerializer), EnvelopeResult.nullable(stringSerializer), EnvelopeResult.nullable(booleanSerializer), EnvelopeResult.nullable(IntSerializer.INSTANCE), EnvelopeResult.nullable(stringSerializer), EnvelopeResult.nullable(stringSerializer), EnvelopeResult.nullable(stringSerializer), EnvelopeResult.nullable(stringSerializer), EnvelopeResult.nullable(stringSerializer), EnvelopeResult.nullable(stringSerializer), EnvelopeResult.nullable(stringSerializer), EnvelopeResult.nullable(stringSerializer)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final CloudErrorBody deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(serialDesc);
            String error = null;
            // Holds false until index 1 is read; the constructor ignores this value anyway when
            // bit 2 stays unset.
            boolean retryable = false;
            String action = null;
            String requestId = null;
            String resetId = null;
            String state = null;
            Boolean resetRetryable = null;
            Integer retryAfter = null;
            String requiredScope = null;
            String failureReason = null;
            String message = null;
            String errorCode = null;
            String errorDescription = null;
            String keyId = null;
            String field = null;
            String createdAt = null;
            // Gains one bit per element index read; an element that appears twice sets the same
            // bit again, and its latest decoded value wins.
            int seenMask = 0;
            boolean reading = true;
            while (reading) {
                int index = composite.decodeElementIndex(serialDesc);
                switch (index) {
                    // -1 is CompositeDecoder.DECODE_DONE, meaning no elements remain, so the loop
                    // stops.
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        error = composite.decodeStringElement(serialDesc, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        retryable = composite.decodeBooleanElement(serialDesc, 1);
                        seenMask |= 2;
                        break;
                    case 2:
                        // The current local is passed as the previous value, which the decoder may
                        // use when the same element arrives more than once.
                        action = (String) composite.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, action);
                        seenMask |= 4;
                        break;
                    case 3:
                        requestId = (String) composite.decodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, requestId);
                        seenMask |= 8;
                        break;
                    case 4:
                        resetId = (String) composite.decodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, resetId);
                        seenMask |= 16;
                        break;
                    case 5:
                        state = (String) composite.decodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, state);
                        seenMask |= 32;
                        break;
                    case 6:
                        resetRetryable = (Boolean) composite.decodeNullableSerializableElement(serialDesc, 6, BooleanSerializer.INSTANCE, resetRetryable);
                        seenMask |= 64;
                        break;
                    case 7:
                        retryAfter = (Integer) composite.decodeNullableSerializableElement(serialDesc, 7, IntSerializer.INSTANCE, retryAfter);
                        seenMask |= 128;
                        break;
                    case 8:
                        requiredScope = (String) composite.decodeNullableSerializableElement(serialDesc, 8, StringSerializer.INSTANCE, requiredScope);
                        seenMask |= 256;
                        break;
                    case 9:
                        failureReason = (String) composite.decodeNullableSerializableElement(serialDesc, 9, StringSerializer.INSTANCE, failureReason);
                        seenMask |= 512;
                        break;
                    case 10:
                        message = (String) composite.decodeNullableSerializableElement(serialDesc, 10, StringSerializer.INSTANCE, message);
                        seenMask |= 1024;
                        break;
                    case 11:
                        errorCode = (String) composite.decodeNullableSerializableElement(serialDesc, 11, StringSerializer.INSTANCE, errorCode);
                        seenMask |= 2048;
                        break;
                    case 12:
                        errorDescription = (String) composite.decodeNullableSerializableElement(serialDesc, 12, StringSerializer.INSTANCE, errorDescription);
                        seenMask |= 4096;
                        break;
                    case 13:
                        keyId = (String) composite.decodeNullableSerializableElement(serialDesc, 13, StringSerializer.INSTANCE, keyId);
                        seenMask |= 8192;
                        break;
                    case 14:
                        field = (String) composite.decodeNullableSerializableElement(serialDesc, 14, StringSerializer.INSTANCE, field);
                        seenMask |= 16384;
                        break;
                    case 15:
                        createdAt = (String) composite.decodeNullableSerializableElement(serialDesc, 15, StringSerializer.INSTANCE, createdAt);
                        seenMask |= 32768;
                        break;
                    // An index outside 0..15 is logged and the method returns null instead of an
                    // object, without reaching the constructor.
                    default:
                        DebugLog.logUnknownIndex(index);
                        return null;
                }
            }
            // The structure is closed before construction, so a missing "error" is reported only
            // after all input for this object has been consumed.
            composite.endStructure(serialDesc);
            return new CloudErrorBody(seenMask, error, retryable, action, requestId, resetId, state, resetRetryable, retryAfter, requiredScope, failureReason, message, errorCode, errorDescription, keyId, field, createdAt);
        }

        /**
         * Writes "error" unconditionally. Each other element is written only when
         * shouldEncodeElementDefault asks for defaults or its value differs from its default.
         */
        public final void serialize(Encoder encoder, CloudErrorBody cloudErrorBody) {
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(serialDesc);
            composite.encodeStringElement(serialDesc, 0, cloudErrorBody.error);
            // false is the default, so a false retryable is written only when the encoder asks for
            // defaults.
            if (composite.shouldEncodeElementDefault(serialDesc, 1) || cloudErrorBody.retryable) {
                composite.encodeBooleanElement(serialDesc, 1, cloudErrorBody.retryable);
            }
            // For the nullable elements the default is null, so a null value is omitted unless the
            // encoder asks for defaults.
            if (composite.shouldEncodeElementDefault(serialDesc, 2) || cloudErrorBody.action != null) {
                composite.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, cloudErrorBody.action);
            }
            if (composite.shouldEncodeElementDefault(serialDesc, 3) || cloudErrorBody.requestId != null) {
                composite.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, cloudErrorBody.requestId);
            }
            if (composite.shouldEncodeElementDefault(serialDesc, 4) || cloudErrorBody.resetId != null) {
                composite.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, cloudErrorBody.resetId);
            }
            if (composite.shouldEncodeElementDefault(serialDesc, 5) || cloudErrorBody.state != null) {
                composite.encodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, cloudErrorBody.state);
            }
            if (composite.shouldEncodeElementDefault(serialDesc, 6) || cloudErrorBody.resetRetryable != null) {
                composite.encodeNullableSerializableElement(serialDesc, 6, BooleanSerializer.INSTANCE, cloudErrorBody.resetRetryable);
            }
            if (composite.shouldEncodeElementDefault(serialDesc, 7) || cloudErrorBody.retryAfter != null) {
                composite.encodeNullableSerializableElement(serialDesc, 7, IntSerializer.INSTANCE, cloudErrorBody.retryAfter);
            }
            if (composite.shouldEncodeElementDefault(serialDesc, 8) || cloudErrorBody.requiredScope != null) {
                composite.encodeNullableSerializableElement(serialDesc, 8, StringSerializer.INSTANCE, cloudErrorBody.requiredScope);
            }
            if (composite.shouldEncodeElementDefault(serialDesc, 9) || cloudErrorBody.failureReason != null) {
                composite.encodeNullableSerializableElement(serialDesc, 9, StringSerializer.INSTANCE, cloudErrorBody.failureReason);
            }
            if (composite.shouldEncodeElementDefault(serialDesc, 10) || cloudErrorBody.message != null) {
                composite.encodeNullableSerializableElement(serialDesc, 10, StringSerializer.INSTANCE, cloudErrorBody.message);
            }
            if (composite.shouldEncodeElementDefault(serialDesc, 11) || cloudErrorBody.errorCode != null) {
                composite.encodeNullableSerializableElement(serialDesc, 11, StringSerializer.INSTANCE, cloudErrorBody.errorCode);
            }
            if (composite.shouldEncodeElementDefault(serialDesc, 12) || cloudErrorBody.errorDescription != null) {
                composite.encodeNullableSerializableElement(serialDesc, 12, StringSerializer.INSTANCE, cloudErrorBody.errorDescription);
            }
            if (composite.shouldEncodeElementDefault(serialDesc, 13) || cloudErrorBody.keyId != null) {
                composite.encodeNullableSerializableElement(serialDesc, 13, StringSerializer.INSTANCE, cloudErrorBody.keyId);
            }
            if (composite.shouldEncodeElementDefault(serialDesc, 14) || cloudErrorBody.field != null) {
                composite.encodeNullableSerializableElement(serialDesc, 14, StringSerializer.INSTANCE, cloudErrorBody.field);
            }
            if (composite.shouldEncodeElementDefault(serialDesc, 15) || cloudErrorBody.createdAt != null) {
                composite.encodeNullableSerializableElement(serialDesc, 15, StringSerializer.INSTANCE, cloudErrorBody.createdAt);
            }
            composite.endStructure(serialDesc);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            // Creates a descriptor for sixteen elements. The order of the addElement calls fixes
            // each element's index, and so its mask bit. The names are the serial names the format
            // reads and writes, such as "request_id" for requestId.
            GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("com.peltelio.core.cloud.CloudErrorBody", INSTANCE, 16);
            // The false flag matches the one element whose absence the mask constructor rejects;
            // all the others are flagged true.
            generatedDescriptor.addElement("error", false);
            generatedDescriptor.addElement("retryable", true);
            generatedDescriptor.addElement("action", true);
            generatedDescriptor.addElement("request_id", true);
            generatedDescriptor.addElement("reset_id", true);
            generatedDescriptor.addElement("state", true);
            generatedDescriptor.addElement("reset_retryable", true);
            generatedDescriptor.addElement("retry_after", true);
            generatedDescriptor.addElement("required_scope", true);
            generatedDescriptor.addElement("failure_reason", true);
            generatedDescriptor.addElement("message", true);
            generatedDescriptor.addElement("error_code", true);
            generatedDescriptor.addElement("error_description", true);
            generatedDescriptor.addElement("key_id", true);
            generatedDescriptor.addElement("field", true);
            generatedDescriptor.addElement("created_at", true);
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
