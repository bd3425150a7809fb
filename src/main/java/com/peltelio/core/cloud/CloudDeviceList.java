/*
 * Holds one page of devices plus an optional cursor string, and converts it through the nested
 * $serializer singleton returned by Companion.serializer(). The serializer for the list comes
 * lazily from slot 0 of the static serializers array, which childSerializers, serialize and
 * deserialize all read. Both elements are optional. Decoding records which elements arrived in a
 * bit mask, and the constructor substitutes EmptyList.INSTANCE for missing devices and null for a
 * missing cursor. Encoding leaves out values equal to those defaults unless the encoder asks for
 * defaults.
 */
package com.peltelio.core.cloud;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.Checks;
import unnamed.DebugLog;
import unnamed.DeviceInfoProvider;
import kotlin.collections.EmptyList;
import unnamed.GeneratedDeclaration;
import unnamed.GeneratedDescriptor;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import unnamed.PluginSerializer;
import kotlin.LazyKt;
import unnamed.SerializerArrays;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class CloudDeviceList {
    public static final Companion Companion = new Companion();
    // Lazily created serializers per field; null where the field needs none of its own.
    public static final Lazy[] serializers;

    static {
        // The provider object is the initializer whose result becomes the devices serializer. In
        // PUBLICATION mode, concurrent first accesses may each run it, but every thread sees the
        // single value that gets published.
        DeviceInfoProvider provider = new DeviceInfoProvider((byte) 21);
        // Slot 1, for nextCursor, is null because that element is encoded with
        // StringSerializer.INSTANCE directly.
        serializers = new Lazy[]{LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, provider), null};
    }

    public final List devices;
    public final String nextCursor;

    // seenFields holds one bit per field that was present in the decoded input.
    public CloudDeviceList(int seenFields, List devices, String nextCursor) {
        // Bit 0 covers devices and bit 1 covers nextCursor. A mask of 2 yields an empty devices
        // list with the given cursor, and a mask of 0 yields an empty list with a null cursor.
        this.devices = (seenFields & 1) == 0 ? EmptyList.INSTANCE : devices;
        this.nextCursor = (seenFields & 2) == 0 ? null : nextCursor;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CloudDeviceList)) return false;
        CloudDeviceList other = (CloudDeviceList) o;
        List d = devices;
        List od = other.devices;
        if (!Checks.areEqual(d, od)) return false;
        String nc = nextCursor;
        String onc = other.nextCursor;
        if (!Checks.areEqual(nc, onc)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // devices is hashed without a null check, and the cursor adds 0 when it is null.
        int result = devices.hashCode();
        String nc = nextCursor;
        int hnc = nc == null ? 0 : nc.hashCode();
        return result * 31 + hnc;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CloudDeviceList(");
        sb.append("devices=");
        sb.append(devices);
        sb.append(", nextCursor=");
        sb.append(nextCursor);
        sb.append(")");
        return sb.toString();
    }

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
            GeneratedDescriptor desc =
                new GeneratedDescriptor("com.peltelio.core.cloud.CloudDeviceList", INSTANCE, 2);
            desc.addElement("devices", true);
            desc.addElement("next_cursor", true);
            descriptor = desc;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (CloudDeviceList) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The lazy value is resolved at first use and cast to KSerializer.
            return new KSerializer[]{(KSerializer) CloudDeviceList.serializers[0].getValue(),
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        public final void serialize(Encoder encoder, CloudDeviceList value) {
            String nextCursor = value.nextCursor;
            List devices = value.devices;
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            Lazy[] serializers = CloudDeviceList.serializers;

            // devices is skipped when Checks.areEqual finds it equal to EmptyList.INSTANCE, the
            // same value the constructor substitutes when the element is missing.
            if (output.shouldEncodeElementDefault(desc, 0) ||
                !Checks.areEqual(devices, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(desc, 0, (KSerializer) serializers[0].getValue(), devices);
            }
            if (output.shouldEncodeElementDefault(desc, 1) ||
                nextCursor != null) {
                output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, nextCursor);
            }

            output.endStructure(desc);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final CloudDeviceList deserialize(Decoder decoder) {
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            Lazy[] serializers = CloudDeviceList.serializers;

            int flags = 0;
            List devices = null;
            String nextCursor = null;
            boolean running = true;

            while (running) {
                int index = input.decodeElementIndex(desc);
                if (index == -1) {
                    running = false;
                } else if (index == 0) {
                    // The current list is passed back as previousValue, so a repeated devices key
                    // is decoded with the earlier list available. Bit 0 records the element as
                    // seen.
                    devices = (List) input.decodeSerializableElement(desc, 0,
                        (KSerializer) serializers[0].getValue(), devices);
                    flags = flags | 1;
                } else if (index == 1) {
                    nextCursor = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, nextCursor);
                    flags = flags | 2;
                } else {
                    // An unknown index is passed to DebugLog.d, and decoding ends with a null
                    // result, skipping endStructure.
                    DebugLog.d(index);
                    return null;
                }
            }

            input.endStructure(desc);
            return new CloudDeviceList(flags, devices, nextCursor);
        }
    }
}
