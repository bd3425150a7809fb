/*
 * Describes the running Android device as an immutable value holding name, brand, model, OS name
 * and OS version, and pairs it with a kotlinx.serialization serializer that maps those to five
 * optional, nullable elements named name, brand, model, os_name and os_version. The no-argument
 * constructor fills the fields from android.os.Build for local use. The serializer's deserialize
 * records which elements arrive in a bit mask and passes the mask with the values to the mask
 * constructor, which nulls every element not seen. Companion.serializer() returns the single
 * $serializer instance, whose descriptor is built once in its static initializer, and equals,
 * hashCode and toString cover all five fields, nulls included.
 */
package com.peltelio.core.cloud;

import android.os.Build;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.StringSerializer;
import unnamed.EnvelopeResult;
import unnamed.GeneratedCode;
import unnamed.SerializerArrays;
import unnamed.GeneratedDescriptor;
import unnamed.PluginSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.JsonMapHelper;
import unnamed.Checks;
import unnamed.UnknownFieldErrors;

public final class DeviceInfo {
    /**
     * Kotlin-style companion object, so callers reach the serializer as
     * DeviceInfo.Companion.serializer().
     */
    public static final Companion Companion = new Companion();
    /**
     * Every field may be null: the no-argument constructor copies Build values as they are, and
     * the mask constructor stores null for any element missing from decoded input.
     */
    public final String name;
    public final String brand;
    public final String model;
    public final String osName;
    public final String osVersion;

    /**
     * name and model are both taken from Build.MODEL, so a locally built instance has name equal
     * to model; osName is the fixed string "Android" and osVersion comes from
     * Build.VERSION.RELEASE.
     */
    public DeviceInfo() {
        String model = Build.MODEL;
        String brand = Build.BRAND;
        String release = Build.VERSION.RELEASE;

        this.name = model;
        this.brand = brand;
        this.model = model;
        this.osName = "Android";
        this.osVersion = release;
    }

    /**
     * Holds no per-instance state; INSTANCE and descriptor are assigned once in the static block,
     * so the one object serves every serialize and deserialize call.
     */
    @GeneratedCode
    public static final class $serializer implements PluginSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (DeviceInfo) obj);
        }

        /**
         * Reads all five fields into locals, then writes them in descriptor order 0 to 4 between a
         * single beginStructure and endStructure on the same descriptor.
         */
        public final void serialize(Encoder encoder, DeviceInfo deviceInfo) {
            encoder.getClass();
            deviceInfo.getClass();
            String osVersion = deviceInfo.osVersion;
            String osName = deviceInfo.osName;
            String model = deviceInfo.model;
            String brand = deviceInfo.brand;
            String name = deviceInfo.name;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // A null element is skipped unless shouldEncodeElementDefault asks for defaults, in
            // which case an explicit null is written; so an instance with only model set, under a
            // format that drops defaults, writes just the model element.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || name != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, name);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || brand != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, brand);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || model != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, model);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || osName != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, osName);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 4) || osVersion != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, osVersion);
            }
            output.endStructure(serialDescriptor);
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // All five children share one String serializer passed through
            // EnvelopeResult.nullable, in the same order as the descriptor elements.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{EnvelopeResult.nullable(stringSerializer), EnvelopeResult.nullable(stringSerializer), EnvelopeResult.nullable(stringSerializer), EnvelopeResult.nullable(stringSerializer), EnvelopeResult.nullable(stringSerializer)};
        }

        @Override
        public final DeviceInfo deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // i is the seen mask: bit values 1, 2, 4, 8 and 16 are set when elements 0 to 4 are
            // decoded, and the mask constructor reads them to decide which arguments to keep.
            int i = 0;
            boolean reading = true;
            String name = null;
            String brand = null;
            String model = null;
            String osName = null;
            String osVersion = null;
            while (reading) {
                // -1 ends the loop; 0 to 4 are descriptor positions; any other index goes to
                // UnknownFieldErrors.throwUnknownField.
                int index = input.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        // The current value is passed back in as the previous one; if an element
                        // appears twice it is simply decoded again and its bit stays set.
                        name = (String) input.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, name);
                        i |= 1;
                        break;
                    case 1:
                        brand = (String) input.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, brand);
                        i |= 2;
                        break;
                    case 2:
                        model = (String) input.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, model);
                        i |= 4;
                        break;
                    case 3:
                        osName = (String) input.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, osName);
                        i |= 8;
                        break;
                    case 4:
                        osVersion = (String) input.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, osVersion);
                        i |= 16;
                        break;
                    default:
                        UnknownFieldErrors.throwUnknownField(index);
                        return null;
                }
            }
            input.endStructure(serialDescriptor);
            // Example: input holding only name and model gives i = 1 | 4 = 5, so the constructor
            // keeps those two and leaves brand, osName and osVersion null.
            return new DeviceInfo(i, name, brand, model, osName, osVersion);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            $serializer deviceInfoSerializer = new $serializer();
            INSTANCE = deviceInfoSerializer;
            // The order of addElement calls fixes indices 0 to 4 used by serialize, deserialize
            // and the mask bits, so reordering them shifts every index; all five are added with
            // the flag true, matching a constructor that lets each one default to null.
            GeneratedDescriptor descriptorSpec = new GeneratedDescriptor("com.peltelio.core.cloud.DeviceInfo", deviceInfoSerializer, 5);
            descriptorSpec.addElement("name", true);
            descriptorSpec.addElement("brand", true);
            descriptorSpec.addElement("model", true);
            descriptorSpec.addElement("os_name", true);
            descriptorSpec.addElement("os_version", true);
            descriptor = descriptorSpec;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Keeps an argument only when its mask bit is set and stores null otherwise, so a non-null
     * argument for an unseen element is dropped.
     */
    public DeviceInfo(int i, String name, String brand, String model, String osName, String osVersion) {
        if ((i & 1) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        if ((i & 2) == 0) {
            this.brand = null;
        } else {
            this.brand = brand;
        }
        if ((i & 4) == 0) {
            this.model = null;
        } else {
            this.model = model;
        }
        if ((i & 8) == 0) {
            this.osName = null;
        } else {
            this.osName = osName;
        }
        if ((i & 16) == 0) {
            this.osVersion = null;
        } else {
            this.osVersion = osVersion;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DeviceInfo)) return false;

        DeviceInfo that = (DeviceInfo) obj;

        // Fields are compared one by one with Checks.areEqual, returning false at the first
        // difference.
        if (!Checks.areEqual(this.name, that.name)) return false;
        if (!Checks.areEqual(this.brand, that.brand)) return false;
        if (!Checks.areEqual(this.model, that.model)) return false;
        if (!Checks.areEqual(this.osName, that.osName)) return false;
        if (!Checks.areEqual(this.osVersion, that.osVersion)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the hashes as result = 31 * result + hash, with null counted as 0; example: only
        // name "a" set (hash 97) gives 97 * 31^4 = 89,581,537.
        int result = (name == null) ? 0 : name.hashCode();
        result = 31 * result + ((brand == null) ? 0 : brand.hashCode());
        result = 31 * result + ((model == null) ? 0 : model.hashCode());
        result = 31 * result + ((osName == null) ? 0 : osName.hashCode());
        result = 31 * result + ((osVersion == null) ? 0 : osVersion.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Labels and field values alternate across the three JsonMapHelper calls, in field order,
        // ending with the closing parenthesis.
        StringBuilder builder = JsonMapHelper.startBuilder("DeviceInfo(name=", name, ", brand=", brand, ", model=");
        JsonMapHelper.appendParts(builder, model, ", osName=", osName, ", osVersion=");
        return JsonMapHelper.finish(osVersion, ")", builder);
    }
}
