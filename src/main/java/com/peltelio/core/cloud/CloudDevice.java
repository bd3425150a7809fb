/*
 * Holds one device record and converts it to and from a kotlinx.serialization structure through
 * the nested $serializer singleton, which Companion.serializer() hands out. The descriptor built
 * in the static block of $serializer fixes eleven element indices. Those same indices drive
 * childSerializers, the encode calls in serialize, the switch in deserialize and the bit positions
 * in the constructor's seenFields mask. Decoding gathers the values and a presence mask first and
 * only then calls the constructor. The constructor rejects input that lacks deviceKeyId and sets
 * to null each field whose bit is clear. Encoding always writes deviceKeyId, and writes each other
 * field only when it is non-null or the encoder asks for defaults.
 */
package com.peltelio.core.cloud;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.Checks;
import unnamed.DebugLog;
import unnamed.GeneratedDeclaration;
import unnamed.GeneratedDescriptor;
import unnamed.PluginSerializer;
import unnamed.SerializationErrors;
import unnamed.SerializerArrays;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class CloudDevice {
    public static final Companion Companion = new Companion();

    public final String deviceKeyId;
    public final String name;
    public final String brand;
    public final String model;
    public final String platform;
    public final String osName;
    public final String osVersion;
    public final String appVersion;
    public final String createdAt;
    public final String lastSeenAt;
    public final String status;

    // seenFields holds one bit per field that was present in the decoded input.
    public CloudDevice(int seenFields, String deviceKeyId, String name, String brand, String model, String platform,
            String osName, String osVersion, String appVersion, String createdAt,
            String lastSeenAt, String status) {
        // Bit 0 stands for deviceKeyId, the only element declared non-optional. When it is absent,
        // SerializationErrors.missingFields receives the mask, the expected mask 1 and the
        // descriptor. The throw null after that call means construction cannot finish normally
        // even if the call returns, because Java raises NullPointerException for throw null.
        if (1 != (seenFields & 1)) {
            SerializationErrors.missingFields(seenFields, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.deviceKeyId = deviceKeyId;
        // Each optional field keeps its argument only when its bit is set, and the bits rise by
        // powers of two in descriptor order. For a mask of 1025 (0x1 | 0x400), only deviceKeyId
        // and status keep their values, and name through lastSeenAt become null whatever was
        // passed for them.
        this.name = (seenFields & 2) == 0 ? null : name;
        this.brand = (seenFields & 4) == 0 ? null : brand;
        this.model = (seenFields & 8) == 0 ? null : model;
        this.platform = (seenFields & 0x10) == 0 ? null : platform;
        this.osName = (seenFields & 0x20) == 0 ? null : osName;
        this.osVersion = (seenFields & 0x40) == 0 ? null : osVersion;
        this.appVersion = (seenFields & 0x80) == 0 ? null : appVersion;
        this.createdAt = (seenFields & 0x100) == 0 ? null : createdAt;
        this.lastSeenAt = (seenFields & 0x200) == 0 ? null : lastSeenAt;
        this.status = (seenFields & 0x400) == 0 ? null : status;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CloudDevice)) return false;
        CloudDevice other = (CloudDevice) o;
        // Compares the fields in declaration order through Checks.areEqual and returns false at
        // the first pair that differs.
        if (!Checks.areEqual(deviceKeyId, other.deviceKeyId)) return false;
        if (!Checks.areEqual(name, other.name)) return false;
        if (!Checks.areEqual(brand, other.brand)) return false;
        if (!Checks.areEqual(model, other.model)) return false;
        if (!Checks.areEqual(platform, other.platform)) return false;
        if (!Checks.areEqual(osName, other.osName)) return false;
        if (!Checks.areEqual(osVersion, other.osVersion)) return false;
        if (!Checks.areEqual(appVersion, other.appVersion)) return false;
        if (!Checks.areEqual(createdAt, other.createdAt)) return false;
        if (!Checks.areEqual(lastSeenAt, other.lastSeenAt)) return false;
        if (!Checks.areEqual(status, other.status)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // deviceKeyId is hashed with no null check. Each later field is folded in as previous * 31
        // plus its own hash, with null counting as 0, so a null field and an empty string
        // contribute the same amount.
        int result = deviceKeyId.hashCode();
        String n = name;
        int hn = (result * 31) + (n == null ? 0 : n.hashCode());
        String b = brand;
        int hb = (hn * 31) + (b == null ? 0 : b.hashCode());
        String m = model;
        int hm = (hb * 31) + (m == null ? 0 : m.hashCode());
        String p = platform;
        int hp = (hm * 31) + (p == null ? 0 : p.hashCode());
        String os = osName;
        int hos = (hp * 31) + (os == null ? 0 : os.hashCode());
        String ov = osVersion;
        int hov = (hos * 31) + (ov == null ? 0 : ov.hashCode());
        String av = appVersion;
        int hav = (hov * 31) + (av == null ? 0 : av.hashCode());
        String ca = createdAt;
        int hca = (hav * 31) + (ca == null ? 0 : ca.hashCode());
        String ls = lastSeenAt;
        int hls = (hca * 31) + (ls == null ? 0 : ls.hashCode());
        String s = status;
        return (hls * 31) + (s == null ? 0 : s.hashCode());
    }

    @Override
    public final String toString() {
        // Prints the Java field names, not the serial names, so osName appears here as osName even
        // though its key in the encoded form is os_name.
        return "CloudDevice(deviceKeyId=" + deviceKeyId
            + ", name=" + name
            + ", brand=" + brand
            + ", model=" + model
            + ", platform=" + platform
            + ", osName=" + osName
            + ", osVersion=" + osVersion
            + ", appVersion=" + appVersion
            + ", createdAt=" + createdAt
            + ", lastSeenAt=" + lastSeenAt
            + ", status=" + status
            + ")";
    }

    /**
     * Hands out the shared $serializer.INSTANCE rather than making a new serializer per call.
     */
    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @GeneratedDeclaration
    public static final class $serializer implements PluginSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Element order sets each element's index, and the boolean marks whether the element
            // may be absent from input, which leaves deviceKeyId as the only required element.
            // Five serial names are snake_case (os_name, os_version, app_version, created_at,
            // last_seen_at) and differ from the field names, so the encoded form uses these
            // strings, not the fields.
            GeneratedDescriptor desc =
                new GeneratedDescriptor("com.peltelio.core.cloud.CloudDevice", INSTANCE, 11);
            desc.addElement("deviceKeyId", false);
            desc.addElement("name", true);
            desc.addElement("brand", true);
            desc.addElement("model", true);
            desc.addElement("platform", true);
            desc.addElement("os_name", true);
            desc.addElement("os_version", true);
            desc.addElement("app_version", true);
            desc.addElement("created_at", true);
            desc.addElement("last_seen_at", true);
            desc.addElement("status", true);
            descriptor = desc;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for callers holding an untyped value; an argument that is not a CloudDevice
            // fails at this cast with ClassCastException.
            serialize(encoder, (CloudDevice) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer string = StringSerializer.INSTANCE;
            // Index 0 uses a plain String serializer because deviceKeyId is non-null. Indices 1 to
            // 10 use nullable wrappers, which matches the nullable element calls made in serialize
            // and deserialize.
            return new KSerializer[]{string, BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string),
                    BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string),
                    BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string),
                    BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string),
                    BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string)};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        public final void serialize(Encoder encoder, CloudDevice value) {
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);

            String deviceKeyId = value.deviceKeyId;
            String name = value.name;
            String brand = value.brand;
            String model = value.model;
            String platform = value.platform;
            String osName = value.osName;
            String osVersion = value.osVersion;
            String appVersion = value.appVersion;
            String createdAt = value.createdAt;
            String lastSeenAt = value.lastSeenAt;
            String status = value.status;

            // Written unconditionally because it is the only required element.
            output.encodeStringElement(desc, 0, deviceKeyId);

            // shouldEncodeElementDefault lets the format ask for optional elements even when they
            // hold their default. Otherwise a null field is left out entirely. When that output is
            // decoded, the field's bit stays clear and the constructor restores null, so the field
            // comes back unchanged.
            if (output.shouldEncodeElementDefault(desc, 1) || name != null) {
                output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, name);
            }
            if (output.shouldEncodeElementDefault(desc, 2) || brand != null) {
                output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, brand);
            }
            if (output.shouldEncodeElementDefault(desc, 3) || model != null) {
                output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, model);
            }
            if (output.shouldEncodeElementDefault(desc, 4) || platform != null) {
                output.encodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, platform);
            }
            if (output.shouldEncodeElementDefault(desc, 5) || osName != null) {
                output.encodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, osName);
            }
            if (output.shouldEncodeElementDefault(desc, 6) || osVersion != null) {
                output.encodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, osVersion);
            }
            if (output.shouldEncodeElementDefault(desc, 7) || appVersion != null) {
                output.encodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, appVersion);
            }
            if (output.shouldEncodeElementDefault(desc, 8) || createdAt != null) {
                output.encodeNullableSerializableElement(desc, 8, StringSerializer.INSTANCE, createdAt);
            }
            if (output.shouldEncodeElementDefault(desc, 9) || lastSeenAt != null) {
                output.encodeNullableSerializableElement(desc, 9, StringSerializer.INSTANCE, lastSeenAt);
            }
            if (output.shouldEncodeElementDefault(desc, 10) || status != null) {
                output.encodeNullableSerializableElement(desc, 10, StringSerializer.INSTANCE, status);
            }

            // endStructure closes the structure opened by beginStructure and must follow the last
            // element.
            output.endStructure(desc);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final CloudDevice deserialize(Decoder decoder) {
            SerialDescriptor desc = descriptor;
            // Field values are collected into locals while flags records which indices arrived.
            // The object is built only after the loop, because the constructor needs the full
            // mask.
            CompositeDecoder input = decoder.beginStructure(desc);

            String deviceKeyId = null;
            String name = null;
            String brand = null;
            String model = null;
            String platform = null;
            String osName = null;
            String osVersion = null;
            String appVersion = null;
            String createdAt = null;
            String lastSeenAt = null;
            String status = null;
            int flags = 0;
            boolean running = true;

            while (running) {
                int decodeElementIndex = input.decodeElementIndex(desc);
                switch (decodeElementIndex) {
                    // -1 is CompositeDecoder.DECODE_DONE, which signals that no elements remain.
                    case -1:
                        running = false;
                        break;
                    case 0:
                        // Each case stores its value and sets the bit for its index; for example,
                        // index 4 sets 16. A repeated key overwrites the earlier value and leaves
                        // the bit set. The earlier local is passed to the decode call as
                        // previousValue.
                        deviceKeyId = input.decodeStringElement(desc, 0);
                        flags |= 1;
                        break;
                    case 1:
                        name = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, name);
                        flags |= 2;
                        break;
                    case 2:
                        brand = (String) input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, brand);
                        flags |= 4;
                        break;
                    case 3:
                        model = (String) input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, model);
                        flags |= 8;
                        break;
                    case 4:
                        platform = (String) input.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, platform);
                        flags |= 16;
                        break;
                    case 5:
                        osName = (String) input.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, osName);
                        flags |= 32;
                        break;
                    case 6:
                        osVersion = (String) input.decodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, osVersion);
                        flags |= 64;
                        break;
                    case 7:
                        appVersion = (String) input.decodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, appVersion);
                        flags |= 128;
                        break;
                    case 8:
                        createdAt = (String) input.decodeNullableSerializableElement(desc, 8, StringSerializer.INSTANCE, createdAt);
                        flags |= 256;
                        break;
                    case 9:
                        lastSeenAt = (String) input.decodeNullableSerializableElement(desc, 9, StringSerializer.INSTANCE, lastSeenAt);
                        flags |= 512;
                        break;
                    case 10:
                        status = (String) input.decodeNullableSerializableElement(desc, 10, StringSerializer.INSTANCE, status);
                        flags |= 1024;
                        break;
                    default:
                        // An index outside 0 to 10 is passed to DebugLog.d, and deserialize
                        // returns null at once without calling endStructure or the constructor.
                        DebugLog.d(decodeElementIndex);
                        return null;
                }
            }

            input.endStructure(desc);
            // Passing flags lets the constructor reject a missing deviceKeyId and null out fields
            // that never appeared.
            return new CloudDevice(flags, deviceKeyId, name, brand, model, platform,
                osName, osVersion, appVersion, createdAt, lastSeenAt, status);
        }
    }
}
