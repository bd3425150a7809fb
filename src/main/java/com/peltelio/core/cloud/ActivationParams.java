/*
 * Holds the platform, app version and optional device info sent with an activation, and serializes
 * them with kotlinx.serialization through the nested $serializer. The two-argument constructor
 * fixes platform to "android". The decoder instead collects platform, app_version and device_info
 * into a bitmask and calls the four-argument constructor, which requires the first two and leaves
 * a missing device_info null. Encoding always writes platform and app_version, and writes
 * device_info only when it is non-null or the encoder asks for defaults.
 */
package com.peltelio.core.cloud;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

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

public final class ActivationParams {
    public static final Companion Companion = new Companion();
    public final String platform;
    public final String appVersion;
    public final DeviceInfo deviceInfo;

    /**
     * platform is not a parameter, so every instance built here reports "android".
     */
    public ActivationParams(String appVersion, DeviceInfo deviceInfo) {
        this.platform = "android";
        this.appVersion = appVersion;
        this.deviceInfo = deviceInfo;
    }

    /**
     * Decoding path, with bit 0 for platform, bit 1 for app_version and bit 2 for device_info.
     * Example: seen = 3 keeps both strings and sets deviceInfo to null, while seen = 5 fails the
     * mask check because app_version is missing. A decoded platform is stored as given, not
     * replaced by "android".
     */
    public ActivationParams(int seen1, String platform, String appVersion, DeviceInfo deviceInfo) {
        if (3 != (seen1 & 3)) {
            SerializationErrors.missingFields(seen1, 3, $serializer.INSTANCE.getDescriptor());
            // If missingFields returns, throw null still ends construction with a
            // NullPointerException.
            throw null;
        }
        this.platform = platform;
        this.appVersion = appVersion;
        if ((seen1 & 4) == 0) {
            this.deviceInfo = null;
        } else {
            this.deviceInfo = deviceInfo;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ActivationParams)) return false;
        ActivationParams that = (ActivationParams) other;
        if (!Checks.areEqual(this.platform, that.platform)) return false;
        if (!Checks.areEqual(this.appVersion, that.appVersion)) return false;
        if (!Checks.areEqual(this.deviceInfo, that.deviceInfo)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // platform is dereferenced directly, so hashCode relies on a non-null platform; a null
        // deviceInfo adds 0.
        int withAppVersion = HashCodes.mix(this.platform.hashCode() * 31, this.appVersion, 31);
        DeviceInfo deviceInfo = this.deviceInfo;
        return withAppVersion + (deviceInfo == null ? 0 : deviceInfo.hashCode());
    }

    @Override
    public final String toString() {
        return JsonMapHelper.startBuilder("ActivationParams(platform=", this.platform, ", appVersion=", this.appVersion, ", deviceInfo=").append(this.deviceInfo).append(")").toString();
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
            // The element order sets indices 0 to 2, which childSerializers, deserialize,
            // serialize and the seen bits all share; only device_info is optional.
            GeneratedDescriptor pluginGeneratedSerialDescriptor = new GeneratedDescriptor("com.peltelio.core.cloud.ActivationParams", serializer, 3);
            pluginGeneratedSerialDescriptor.addElement("platform", false);
            pluginGeneratedSerialDescriptor.addElement("app_version", false);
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
            // device_info is delegated to DeviceInfo's own serializer, wrapped by
            // EnvelopeResult.nullable.
            return new KSerializer[]{stringSerializer, stringSerializer, EnvelopeResult.nullable(DeviceInfo.$serializer.INSTANCE)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final ActivationParams deserialize(Decoder decoder) {
            boolean running = true;
            SerialDescriptor desc = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            DeviceInfo deviceInfo = null;
            String appVersion = null;
            String platform = null;
            int seen = 0;
            while (running) {
                int index = input.decodeElementIndex(desc);
                // -1 is CompositeDecoder.DECODE_DONE. Any index above 2 makes deserialize return
                // null after DebugLog.unknownElement, without calling endStructure.
                if (index == -1) {
                    running = false;
                } else if (index == 0) {
                    platform = input.decodeStringElement(desc, 0);
                    seen |= 1;
                } else if (index == 1) {
                    appVersion = input.decodeStringElement(desc, 1);
                    seen |= 2;
                } else if (index == 2) {
                    // The value held so far is passed as the previous value, so a repeated
                    // device_info key reaches the decoder along with it.
                    deviceInfo = (DeviceInfo) input.decodeNullableSerializableElement(desc, 2, DeviceInfo.$serializer.INSTANCE, deviceInfo);
                    seen |= 4;
                } else {
                    DebugLog.unknownElement(index);
                    return null;
                }
            }
            input.endStructure(desc);
            return new ActivationParams(seen, platform, appVersion, deviceInfo);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (ActivationParams) value);
        }

        public final void serialize(Encoder encoder, ActivationParams activationParams) {
            SerialDescriptor desc = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            String platform = activationParams.platform;
            DeviceInfo deviceInfo = activationParams.deviceInfo;
            output.encodeStringElement(desc, 0, platform);
            output.encodeStringElement(desc, 1, activationParams.appVersion);
            // With defaults off and deviceInfo null, the device_info key is omitted; decoding then
            // leaves bit 2 clear and the field comes back null.
            if (output.shouldEncodeElementDefault(desc, 2) || deviceInfo != null) {
                output.encodeNullableSerializableElement(desc, 2, DeviceInfo.$serializer.INSTANCE, deviceInfo);
            }
            output.endStructure(desc);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
