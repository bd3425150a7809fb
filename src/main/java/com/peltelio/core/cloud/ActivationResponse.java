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
import unnamed.JsonMapHelper;
import kotlinx.serialization.internal.LongSerializer;
import unnamed.PluginExceptions;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ActivationResponse {
    public static final Companion Companion = new Companion();

    /** Companion.serializer(), typed, as Kotlin callers name it: ActivationResponse.serializer(). */
    @SuppressWarnings("unchecked")
    public static KSerializer<ActivationResponse> serializer() {
        return (KSerializer<ActivationResponse>) Companion.serializer();
    }
    public final ActivationAccount account;
    public final ActivationSync sync;
    public final String requestId;
    public final String keyId;
    public final String error;
    public final String createdAt;
    public final Long retryAfter;
    public final String status;
    public final boolean reissueRequired;
    public final String vaultState;

    // Set bits in mask make the matching argument fall back to its default value.
    public ActivationResponse(String status, boolean reissueRequired, String vaultState, String requestId, String keyId, String error, String createdAt, Long retryAfter, int mask) {
        boolean resolvedReissueRequired = (mask & 2) != 0 ? false : reissueRequired;
        String resolvedRequestId = (mask & 32) != 0 ? null : requestId;
        String resolvedError = (mask & 128) != 0 ? null : error;
        String resolvedCreatedAt = (mask & 256) != 0 ? null : createdAt;
        Long resolvedRetryAfter = (mask & 512) != 0 ? null : retryAfter;
        this.status = status;
        this.reissueRequired = resolvedReissueRequired;
        this.vaultState = vaultState;
        this.account = null;
        this.sync = null;
        this.requestId = resolvedRequestId;
        this.keyId = keyId;
        this.error = resolvedError;
        this.createdAt = resolvedCreatedAt;
        this.retryAfter = resolvedRetryAfter;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActivationResponse)) {
            return false;
        }
        ActivationResponse activationResponse = (ActivationResponse) other;
        if (!Checks.areEqual(this.status, activationResponse.status) || this.reissueRequired != activationResponse.reissueRequired || !Checks.areEqual(this.vaultState, activationResponse.vaultState) || !Checks.areEqual(this.account, activationResponse.account) || !Checks.areEqual(this.sync, activationResponse.sync) || !Checks.areEqual(this.requestId, activationResponse.requestId) || !Checks.areEqual(this.keyId, activationResponse.keyId) || !Checks.areEqual(this.error, activationResponse.error) || !Checks.areEqual(this.createdAt, activationResponse.createdAt) || !Checks.areEqual(this.retryAfter, activationResponse.retryAfter)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = JsonMapHelper.addBooleanHash(this.status.hashCode() * 31, 31, this.reissueRequired);
        String vaultState = this.vaultState;
        int hashCode2 = (hashCode + (vaultState == null ? 0 : vaultState.hashCode())) * 31;
        ActivationAccount account = this.account;
        int hashCode3 = (hashCode2 + (account == null ? 0 : account.hashCode())) * 31;
        ActivationSync sync = this.sync;
        int hashCode4 = (hashCode3 + (sync == null ? 0 : sync.hashCode())) * 31;
        String requestId = this.requestId;
        int hashCode5 = (hashCode4 + (requestId == null ? 0 : requestId.hashCode())) * 31;
        String keyId = this.keyId;
        int hashCode6 = (hashCode5 + (keyId == null ? 0 : keyId.hashCode())) * 31;
        String error = this.error;
        int hashCode7 = (hashCode6 + (error == null ? 0 : error.hashCode())) * 31;
        String createdAt = this.createdAt;
        int hashCode8 = (hashCode7 + (createdAt == null ? 0 : createdAt.hashCode())) * 31;
        Long retryAfter = this.retryAfter;
        return hashCode8 + (retryAfter != null ? retryAfter.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActivationResponse(status=");
        sb.append(this.status);
        sb.append(", reissueRequired=");
        sb.append(this.reissueRequired);
        sb.append(", vaultState=");
        sb.append(this.vaultState);
        sb.append(", account=");
        sb.append(this.account);
        sb.append(", sync=");
        sb.append(this.sync);
        sb.append(", requestId=");
        sb.append(this.requestId);
        sb.append(", keyId=");
        JsonMapHelper.appendFields(sb, this.keyId, ", error=", this.error, ", createdAt=");
        sb.append(this.createdAt);
        sb.append(", retryAfter=");
        sb.append(this.retryAfter);
        sb.append(")");
        return sb.toString();
    }

    public ActivationResponse(int mask, String status, boolean reissueRequired, String vaultState, ActivationAccount activationAccount, ActivationSync activationSync, String requestId, String keyId, String error, String createdAt, Long retryAfter) {
        if (1 != (mask & 1)) {
            PluginExceptions.throwMissingField(mask, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.status = status;
        if ((mask & 2) == 0) {
            this.reissueRequired = false;
        } else {
            this.reissueRequired = reissueRequired;
        }
        if ((mask & 4) == 0) {
            this.vaultState = null;
        } else {
            this.vaultState = vaultState;
        }
        if ((mask & 8) == 0) {
            this.account = null;
        } else {
            this.account = activationAccount;
        }
        if ((mask & 16) == 0) {
            this.sync = null;
        } else {
            this.sync = activationSync;
        }
        if ((mask & 32) == 0) {
            this.requestId = null;
        } else {
            this.requestId = requestId;
        }
        if ((mask & 64) == 0) {
            this.keyId = null;
        } else {
            this.keyId = keyId;
        }
        if ((mask & 128) == 0) {
            this.error = null;
        } else {
            this.error = error;
        }
        if ((mask & 256) == 0) {
            this.createdAt = null;
        } else {
            this.createdAt = createdAt;
        }
        if ((mask & 512) == 0) {
            this.retryAfter = null;
        } else {
            this.retryAfter = retryAfter;
        }
    }

    @Generated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.peltelio.core.cloud.ActivationResponse", instance, 10);
            pluginGeneratedSerialDescriptor.addElement("status", false);
            pluginGeneratedSerialDescriptor.addElement("reissue_required", true);
            pluginGeneratedSerialDescriptor.addElement("vault_state", true);
            pluginGeneratedSerialDescriptor.addElement("account", true);
            pluginGeneratedSerialDescriptor.addElement("sync", true);
            pluginGeneratedSerialDescriptor.addElement("request_id", true);
            pluginGeneratedSerialDescriptor.addElement("key_id", true);
            pluginGeneratedSerialDescriptor.addElement("error", true);
            pluginGeneratedSerialDescriptor.addElement("created_at", true);
            pluginGeneratedSerialDescriptor.addElement("retry_after", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer instance = StringSerializer.INSTANCE;
            KSerializer vaultStateSerializer = EnvelopeResult.nullable(instance);
            KSerializer accountSerializer = EnvelopeResult.nullable(ActivationAccount.$serializer.INSTANCE);
            KSerializer syncSerializer = EnvelopeResult.nullable(ActivationSync.$serializer.INSTANCE);
            KSerializer requestIdSerializer = EnvelopeResult.nullable(instance);
            KSerializer keyIdSerializer = EnvelopeResult.nullable(instance);
            KSerializer errorSerializer = EnvelopeResult.nullable(instance);
            KSerializer createdAtSerializer = EnvelopeResult.nullable(instance);
            LongSerializer longSerializer = LongSerializer.INSTANCE;
            return new KSerializer[]{instance, BooleanSerializer.INSTANCE, vaultStateSerializer, accountSerializer, syncSerializer, requestIdSerializer, keyIdSerializer, errorSerializer, createdAtSerializer, EnvelopeResult.nullable(longSerializer)};
        }

        @Override
        public final ActivationResponse deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            int reading = 1;
            int seen = 0;
            String status = null;
            boolean reissueRequired = false;
            String vaultState = null;
            ActivationAccount activationAccount = null;
            ActivationSync activationSync = null;
            String requestId = null;
            String keyId = null;
            String error = null;
            String createdAt = null;
            Long retryAfter = null;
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
                        reissueRequired = composite.decodeBooleanElement(serialDescriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        vaultState = (String) composite.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, vaultState);
                        seen |= 4;
                        break;
                    case 3:
                        activationAccount = (ActivationAccount) composite.decodeNullableSerializableElement(serialDescriptor, 3, ActivationAccount.$serializer.INSTANCE, activationAccount);
                        seen |= 8;
                        break;
                    case 4:
                        activationSync = (ActivationSync) composite.decodeNullableSerializableElement(serialDescriptor, 4, ActivationSync.$serializer.INSTANCE, activationSync);
                        seen |= 16;
                        break;
                    case 5:
                        requestId = (String) composite.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, requestId);
                        seen |= 32;
                        break;
                    case 6:
                        keyId = (String) composite.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, keyId);
                        seen |= 64;
                        break;
                    case 7:
                        error = (String) composite.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, error);
                        seen |= 128;
                        break;
                    case 8:
                        createdAt = (String) composite.decodeNullableSerializableElement(serialDescriptor, 8, StringSerializer.INSTANCE, createdAt);
                        seen |= 256;
                        break;
                    case 9:
                        retryAfter = (Long) composite.decodeNullableSerializableElement(serialDescriptor, 9, LongSerializer.INSTANCE, retryAfter);
                        seen |= 512;
                        break;
                    default:
                        DebugLog.unknownField(index);
                        return null;
                }
            }
            composite.endStructure(serialDescriptor);
            return new ActivationResponse(seen, status, reissueRequired, vaultState, activationAccount, activationSync, requestId, keyId, error, createdAt, retryAfter);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (ActivationResponse) value);
        }

        public final void serialize(Encoder encoder, ActivationResponse value) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            composite.encodeStringElement(serialDescriptor, 0, value.status);
            if (composite.shouldEncodeElementDefault(serialDescriptor, 1) || value.reissueRequired) {
                composite.encodeBooleanElement(serialDescriptor, 1, value.reissueRequired);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 2) || value.vaultState != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, value.vaultState);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 3) || value.account != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 3, ActivationAccount.$serializer.INSTANCE, value.account);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 4) || value.sync != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 4, ActivationSync.$serializer.INSTANCE, value.sync);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 5) || value.requestId != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, value.requestId);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 6) || value.keyId != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, value.keyId);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 7) || value.error != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, value.error);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 8) || value.createdAt != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 8, StringSerializer.INSTANCE, value.createdAt);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 9) || value.retryAfter != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 9, LongSerializer.INSTANCE, value.retryAfter);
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
