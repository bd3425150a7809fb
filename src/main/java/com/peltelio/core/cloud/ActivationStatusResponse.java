package com.peltelio.core.cloud;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.BooleanSerializer;
import unnamed.Checks;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.DebugLog;
import unnamed.EnvelopeResult;
import unnamed.Generated;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.IntSerializer;
import unnamed.JsonMapHelper;
import unnamed.PluginExceptions;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ActivationStatusResponse {
    public static final Companion Companion = new Companion();

    /** Companion.serializer(), typed, as Kotlin callers name it: ActivationStatusResponse.serializer(). */
    @SuppressWarnings("unchecked")
    public static KSerializer<ActivationStatusResponse> serializer() {
        return (KSerializer<ActivationStatusResponse>) Companion.serializer();
    }
    public final String requestId;
    public final String keyId;
    public final Boolean reissueRequired;
    public final String error;
    public final String vaultState;
    public final Integer retryAfter;
    public final String createdAt;
    public final String status;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActivationStatusResponse)) {
            return false;
        }
        ActivationStatusResponse activationStatusResponse = (ActivationStatusResponse) other;
        if (!Checks.areEqual(this.status, activationStatusResponse.status) || !Checks.areEqual(this.requestId, activationStatusResponse.requestId) || !Checks.areEqual(this.keyId, activationStatusResponse.keyId) || !Checks.areEqual(this.reissueRequired, activationStatusResponse.reissueRequired) || !Checks.areEqual(this.error, activationStatusResponse.error) || !Checks.areEqual(this.vaultState, activationStatusResponse.vaultState) || !Checks.areEqual(this.retryAfter, activationStatusResponse.retryAfter) || !Checks.areEqual(this.createdAt, activationStatusResponse.createdAt)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.status.hashCode() * 31;
        String requestId = this.requestId;
        int hashCode2 = (hashCode + (requestId == null ? 0 : requestId.hashCode())) * 31;
        String keyId = this.keyId;
        int hashCode3 = (hashCode2 + (keyId == null ? 0 : keyId.hashCode())) * 31;
        Boolean requiresReissue = this.reissueRequired;
        int hashCode4 = (hashCode3 + (requiresReissue == null ? 0 : requiresReissue.hashCode())) * 31;
        String errorCode = this.error;
        int hashCode5 = (hashCode4 + (errorCode == null ? 0 : errorCode.hashCode())) * 31;
        String vaultState = this.vaultState;
        int hashCode6 = (hashCode5 + (vaultState == null ? 0 : vaultState.hashCode())) * 31;
        Integer retryAfter = this.retryAfter;
        int hashCode7 = (hashCode6 + (retryAfter == null ? 0 : retryAfter.hashCode())) * 31;
        String timestamp = this.createdAt;
        return hashCode7 + (timestamp != null ? timestamp.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = JsonMapHelper.newBuilder("ActivationStatusResponse(status=", this.status, ", requestId=", this.requestId, ", keyId=");
        sb.append(this.keyId);
        sb.append(", reissueRequired=");
        sb.append(this.reissueRequired);
        sb.append(", error=");
        JsonMapHelper.appendFields(sb, this.error, ", vaultState=", this.vaultState, ", retryAfter=");
        sb.append(this.retryAfter);
        sb.append(", createdAt=");
        sb.append(this.createdAt);
        sb.append(")");
        return sb.toString();
    }

    public ActivationStatusResponse(int mask, String status, String requestId, String keyId, Boolean reissueRequired, String error, String vaultState, Integer retryAfter, String createdAt) {
        if (1 != (mask & 1)) {
            PluginExceptions.throwMissingField(mask, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.status = status;
        if ((mask & 2) == 0) {
            this.requestId = null;
        } else {
            this.requestId = requestId;
        }
        if ((mask & 4) == 0) {
            this.keyId = null;
        } else {
            this.keyId = keyId;
        }
        if ((mask & 8) == 0) {
            this.reissueRequired = null;
        } else {
            this.reissueRequired = reissueRequired;
        }
        if ((mask & 16) == 0) {
            this.error = null;
        } else {
            this.error = error;
        }
        if ((mask & 32) == 0) {
            this.vaultState = null;
        } else {
            this.vaultState = vaultState;
        }
        if ((mask & 64) == 0) {
            this.retryAfter = null;
        } else {
            this.retryAfter = retryAfter;
        }
        if ((mask & 128) == 0) {
            this.createdAt = null;
        } else {
            this.createdAt = createdAt;
        }
    }

    @Generated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.peltelio.core.cloud.ActivationStatusResponse", instance, 8);
            pluginGeneratedSerialDescriptor.addElement("status", false);
            pluginGeneratedSerialDescriptor.addElement("request_id", true);
            pluginGeneratedSerialDescriptor.addElement("key_id", true);
            pluginGeneratedSerialDescriptor.addElement("reissue_required", true);
            pluginGeneratedSerialDescriptor.addElement("error", true);
            pluginGeneratedSerialDescriptor.addElement("vault_state", true);
            pluginGeneratedSerialDescriptor.addElement("retry_after", true);
            pluginGeneratedSerialDescriptor.addElement("created_at", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer instance = StringSerializer.INSTANCE;
            KSerializer requestIdSerializer = EnvelopeResult.nullable(instance);
            KSerializer keyIdSerializer = EnvelopeResult.nullable(instance);
            KSerializer reissueRequiredSerializer = EnvelopeResult.nullable(BooleanSerializer.INSTANCE);
            KSerializer errorSerializer = EnvelopeResult.nullable(instance);
            KSerializer vaultStateSerializer = EnvelopeResult.nullable(instance);
            KSerializer retryAfterSerializer = EnvelopeResult.nullable(IntSerializer.INSTANCE);
            return new KSerializer[]{instance, requestIdSerializer, keyIdSerializer, reissueRequiredSerializer, errorSerializer, vaultStateSerializer, retryAfterSerializer, EnvelopeResult.nullable(instance)};
        }

        @Override
        public final ActivationStatusResponse deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            int reading = 1;
            int seen = 0;
            String status = null;
            String requestId = null;
            String keyId = null;
            Boolean reissueRequired = null;
            String error = null;
            String vaultState = null;
            Integer retryAfter = null;
            String createdAt = null;
            while (reading != 0) {
                int index = composite.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        reading = 0;
                        break;
                    case 0:
                        status = composite.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        requestId = (String) composite.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, requestId);
                        seen |= 2;
                        break;
                    case 2:
                        keyId = (String) composite.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, keyId);
                        seen |= 4;
                        break;
                    case 3:
                        reissueRequired = (Boolean) composite.decodeNullableSerializableElement(serialDescriptor, 3, BooleanSerializer.INSTANCE, reissueRequired);
                        seen |= 8;
                        break;
                    case 4:
                        error = (String) composite.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, error);
                        seen |= 16;
                        break;
                    case 5:
                        vaultState = (String) composite.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, vaultState);
                        seen |= 32;
                        break;
                    case 6:
                        retryAfter = (Integer) composite.decodeNullableSerializableElement(serialDescriptor, 6, IntSerializer.INSTANCE, retryAfter);
                        seen |= 64;
                        break;
                    case 7:
                        createdAt = (String) composite.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, createdAt);
                        seen |= 128;
                        break;
                    default:
                        DebugLog.unknownField(index);
                        return null;
                }
            }
            composite.endStructure(serialDescriptor);
            return new ActivationStatusResponse(seen, status, requestId, keyId, reissueRequired, error, vaultState, retryAfter, createdAt);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (ActivationStatusResponse) value);
        }

        public final void serialize(Encoder encoder, ActivationStatusResponse value) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            composite.encodeStringElement(serialDescriptor, 0, value.status);
            if (composite.shouldEncodeElementDefault(serialDescriptor, 1) || value.requestId != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, value.requestId);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 2) || value.keyId != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, value.keyId);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 3) || value.reissueRequired != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 3, BooleanSerializer.INSTANCE, value.reissueRequired);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 4) || value.error != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, value.error);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 5) || value.vaultState != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, value.vaultState);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 6) || value.retryAfter != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 6, IntSerializer.INSTANCE, value.retryAfter);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 7) || value.createdAt != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, value.createdAt);
            }
            composite.endStructure(serialDescriptor);
        }

        @Override // unnamed.GeneratedSerializer
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
