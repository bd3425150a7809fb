/*
 * Holds an activation request: a request id, platform, app version, a reissue flag, an optional
 * previous key id and optional device info, with a kotlinx.serialization serializer nested as
 * $serializer. The six-argument constructor takes every value as given. The seven-argument
 * constructor is the decode path: it requires request_id, platform and app_version through a seen
 * bitmask, and defaults reissueKey to false and the two nullable fields to null. The encoder omits
 * each optional element that holds that same default unless defaults are requested, so both sides
 * agree. The static serializer() hands out the Companion's serializer with a typed cast.
 */
package com.peltelio.core.cloud;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.BooleanSerializer;
import unnamed.Checks;
import unnamed.DebugLog;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.EnvelopeResult;
import unnamed.GeneratedDescriptor;
import unnamed.HashCodes;
import unnamed.JsonMapHelper;
import unnamed.PluginSerializer;
import unnamed.SerializationErrors;
import unnamed.SerializerArrays;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.Synthesized;

public final class ActivationRequest {
    public static final Companion Companion = new Companion();

    /** Companion.serializer(), typed, as Kotlin callers name it: ActivationRequest.serializer(). */
    @SuppressWarnings("unchecked")
    public static KSerializer<ActivationRequest> serializer() {
        // The cast matches the value because Companion.serializer() returns $serializer.INSTANCE,
        // which reads and writes ActivationRequest.
        return (KSerializer<ActivationRequest>) Companion.serializer();
    }
    public final String requestId;
    public final String platform;
    public final String appVersion;
    /**
     * Primitive, so an absent reissue_key can only become false and cannot be told apart from an
     * explicit false after construction.
     */
    public final boolean reissueKey;
    public final String previousKeyId;
    public final DeviceInfo deviceInfo;

    /**
     * Stores values as given, with no seen mask and no defaulting; unlike ActivationParams,
     * platform comes from the caller.
     */
    public ActivationRequest(String requestId, String platform, String appVersion, boolean reissueKey, String previousKeyId, DeviceInfo deviceInfo) {
        this.requestId = requestId;
        this.platform = platform;
        this.appVersion = appVersion;
        this.reissueKey = reissueKey;
        this.previousKeyId = previousKeyId;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ActivationRequest)) return false;
        ActivationRequest that = (ActivationRequest) other;
        if (!Checks.areEqual(this.requestId, that.requestId)) return false;
        if (!Checks.areEqual(this.platform, that.platform)) return false;
        if (!Checks.areEqual(this.appVersion, that.appVersion)) return false;
        // reissueKey is compared directly as a primitive; the other five fields go through
        // Checks.areEqual.
        if (this.reissueKey != that.reissueKey) return false;
        if (!Checks.areEqual(this.previousKeyId, that.previousKeyId)) return false;
        if (!Checks.areEqual(this.deviceInfo, that.deviceInfo)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // requestId is dereferenced directly, so hashCode needs a non-null requestId. platform,
        // appVersion and reissueKey are folded in through the HashCodes and JsonMapHelper helpers,
        // then each nullable field adds 0 when null.
        int withReissueKey = JsonMapHelper.hashWith(HashCodes.mix(HashCodes.mix(this.requestId.hashCode() * 31, this.platform, 31), this.appVersion, 31), 31, this.reissueKey);
        String previousKeyId = this.previousKeyId;
        int withPreviousKeyId = (withReissueKey + (previousKeyId == null ? 0 : previousKeyId.hashCode())) * 31;
        DeviceInfo deviceInfo = this.deviceInfo;
        return withPreviousKeyId + (deviceInfo != null ? deviceInfo.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = JsonMapHelper.startBuilder("ActivationRequest(requestId=", this.requestId, ", platform=", this.platform, ", appVersion=");
        sb.append(this.appVersion);
        sb.append(", reissueKey=");
        sb.append(this.reissueKey);
        sb.append(", previousKeyId=");
        sb.append(this.previousKeyId);
        sb.append(", deviceInfo=");
        return sb.append(this.deviceInfo).append(")").toString();
    }

    @Synthesized
    public static final class $serializer implements PluginSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Index order 0 to 5 here drives childSerializers, deserialize, serialize and the seen
            // bits; the last three elements are optional.
            GeneratedDescriptor pluginGeneratedSerialDescriptor = new GeneratedDescriptor("com.peltelio.core.cloud.ActivationRequest", serializer, 6);
            pluginGeneratedSerialDescriptor.addElement("request_id", false);
            pluginGeneratedSerialDescriptor.addElement("platform", false);
            pluginGeneratedSerialDescriptor.addElement("app_version", false);
            pluginGeneratedSerialDescriptor.addElement("reissue_key", true);
            pluginGeneratedSerialDescriptor.addElement("previous_key_id", true);
            pluginGeneratedSerialDescriptor.addElement("device_info", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // reissue_key uses the plain BooleanSerializer because the field is primitive; only
            // the two reference-typed optional fields are wrapped as nullable.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, BooleanSerializer.INSTANCE, EnvelopeResult.nullable(stringSerializer), EnvelopeResult.nullable(DeviceInfo.$serializer.INSTANCE)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final ActivationRequest deserialize(Decoder decoder) {
            SerialDescriptor desc = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            boolean running = true;
            int seen = 0;
            // Starts at false, so when reissue_key never appears the value passed on already
            // matches the constructor's default.
            boolean reissueKey = false;
            String requestId = null;
            String platform = null;
            String appVersion = null;
            String previousKeyId = null;
            DeviceInfo deviceInfo = null;
            while (running) {
                int index = input.decodeElementIndex(desc);
                switch (index) {
                    // -1 is CompositeDecoder.DECODE_DONE and ends the loop; indices 0 to 5 follow
                    // the descriptor order.
                    case -1:
                        running = false;
                        break;
                    case 0:
                        requestId = input.decodeStringElement(desc, 0);
                        seen |= 1;
                        break;
                    case 1:
                        platform = input.decodeStringElement(desc, 1);
                        seen |= 2;
                        break;
                    case 2:
                        appVersion = input.decodeStringElement(desc, 2);
                        seen |= 4;
                        break;
                    case 3:
                        reissueKey = input.decodeBooleanElement(desc, 3);
                        seen |= 8;
                        break;
                    case 4:
                        // The value held so far is passed as the previous value, so a repeated key
                        // hands the earlier value to the decoder.
                        previousKeyId = (String) input.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, previousKeyId);
                        seen |= 16;
                        break;
                    case 5:
                        deviceInfo = (DeviceInfo) input.decodeNullableSerializableElement(desc, 5, DeviceInfo.$serializer.INSTANCE, deviceInfo);
                        seen |= 32;
                        break;
                    // Any index above 5 makes deserialize return null after
                    // DebugLog.unknownElement, without calling endStructure.
                    default:
                        DebugLog.unknownElement(index);
                        return null;
                }
            }
            input.endStructure(desc);
            // Example: request_id, platform, app_version and reissue_key present gives seen = 1 |
            // 2 | 4 | 8 = 15; 15 & 7 == 7 passes, and reissueKey keeps the decoded value.
            return new ActivationRequest(seen, requestId, platform, appVersion, reissueKey, previousKeyId, deviceInfo);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (ActivationRequest) value);
        }

        public final void serialize(Encoder encoder, ActivationRequest activationRequest) {
            SerialDescriptor desc = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            String requestId = activationRequest.requestId;
            DeviceInfo deviceInfo = activationRequest.deviceInfo;
            String previousKeyId = activationRequest.previousKeyId;
            boolean reissueKey = activationRequest.reissueKey;
            output.encodeStringElement(desc, 0, requestId);
            output.encodeStringElement(desc, 1, activationRequest.platform);
            output.encodeStringElement(desc, 2, activationRequest.appVersion);
            // reissueKey is written only when true or when defaults are requested; a false flag is
            // left out, and the decoding constructor restores it as false.
            if (output.shouldEncodeElementDefault(desc, 3) || reissueKey) {
                output.encodeBooleanElement(desc, 3, reissueKey);
            }
            // The nullable optionals follow the same rule: a null value is omitted unless defaults
            // are requested, and it decodes back to null.
            if (output.shouldEncodeElementDefault(desc, 4) || previousKeyId != null) {
                output.encodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, previousKeyId);
            }
            if (output.shouldEncodeElementDefault(desc, 5) || deviceInfo != null) {
                output.encodeNullableSerializableElement(desc, 5, DeviceInfo.$serializer.INSTANCE, deviceInfo);
            }
            output.endStructure(desc);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Mask 7 covers bits 0 to 2, the three required strings. A missing one goes to missingFields,
     * and throw null still ends construction if that call returns.
     */
    public ActivationRequest(int seen1, String requestId, String platform, String appVersion, boolean reissueKey, String previousKeyId, DeviceInfo deviceInfo) {
        if (7 != (seen1 & 7)) {
            SerializationErrors.missingFields(seen1, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.requestId = requestId;
        this.platform = platform;
        this.appVersion = appVersion;
        // Bit 3 clear means reissue_key was absent, so the default false is used; bits 4 and 5 do
        // the same for previousKeyId and deviceInfo, using null.
        if ((seen1 & 8) == 0) {
            this.reissueKey = false;
        } else {
            this.reissueKey = reissueKey;
        }
        if ((seen1 & 16) == 0) {
            this.previousKeyId = null;
        } else {
            this.previousKeyId = previousKeyId;
        }
        if ((seen1 & 32) == 0) {
            this.deviceInfo = null;
        } else {
            this.deviceInfo = deviceInfo;
        }
    }
}
