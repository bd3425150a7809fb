/*
 * Holds a versioned deletedNotes list as an immutable value that converts through
 * kotlinx.serialization. Both fields have defaults: version is 1 and deletedNotes is the empty
 * list. Those are the same values the no-argument constructor uses and that serialize leaves out.
 * The serializer for the list is created lazily and kept in a shared static array.
 * childSerializers, deserialize and serialize each fetch it from that array when they need it.
 */
package com.peltelio.core.model;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.Checks;
import unnamed.ClassDescriptorBuilder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.collections.EmptyList;
import unnamed.DebugLog;
import unnamed.FinalStatic;
import unnamed.FunctionAdapter;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.GeneratedSerializers;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

public final class DeletionLedger {

    public static final Companion Companion = new Companion();

    /** The serializer, as the Kotlin callers ask for it: DeletionLedger.serializer(). */
    @SuppressWarnings("unchecked")
    public static KSerializer<DeletionLedger> serializer() {
        return (KSerializer<DeletionLedger>) Companion.serializer();
    }

    /** The empty ledger (version 1, no deletions): the ledger of a server that has none yet. */
    public DeletionLedger() {
        this(1, EmptyList.INSTANCE);
    }

    // Lazily created child serializers; only deletedNotes (index 1) needs one.
    public static final Lazy[] serializers;

    /**
     * The element type is not declared here; the lazily created serializer in slot 1 decides how
     * the entries are read and written.
     */
    public final List deletedNotes;
    public final int version;

    static {
        // In PUBLICATION mode, concurrent first calls may each run the initializer, but every
        // reader sees the first value published. Slot 0 stays null because version uses
        // IntSerializer directly.
        FunctionAdapter adapter = new FunctionAdapter((byte) 24);
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, adapter);
        serializers = new Lazy[]{null, lazy};
    }

    public DeletionLedger(int version, List deletedNotes) {
        // Only the list is null-checked through getClass(); any int is accepted as the version.
        deletedNotes.getClass();
        this.version = version;
        this.deletedNotes = deletedNotes;
    }

    // Used by the serializer; each set bit of mask marks a field that was read, the rest take defaults.
    public DeletionLedger(int mask, int version, List list) {
        // Missing elements take defaults. For example, an empty structure gives mask 0, so the
        // result is version 1 with EmptyList.INSTANCE, equal to new DeletionLedger().
        if ((mask & 1) == 0) {
            version = 1;
        }
        this.version = version;
        if ((mask & 2) == 0) {
            this.deletedNotes = EmptyList.INSTANCE;
        } else {
            this.deletedNotes = list;
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeletionLedger)) {
            return false;
        }
        DeletionLedger rhs = (DeletionLedger) other;
        // Version and list must both match; the list comparison goes through Checks.equal.
        if (this.version != rhs.version) {
            return false;
        }
        if (!Checks.equal(this.deletedNotes, rhs.deletedNotes)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combines version and list in a 31-based sum and calls deletedNotes.hashCode() directly,
        // so the list must be non-null.
        int hash = Integer.hashCode(this.version) * 31;
        int result = hash + this.deletedNotes.hashCode();
        return result;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "DeletionLedger(version=" + this.version + ", deletedNotes=" + this.deletedNotes + ")";
    }

    // === Serialization ===

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @FinalStatic
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;

        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (DeletionLedger) obj);
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            ClassDescriptorBuilder builder = new ClassDescriptorBuilder("com.peltelio.core.model.DeletionLedger", serializer, 2);
            builder.addElement("version", true);
            builder.addElement("deletedNotes", true);
            descriptor = builder;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Reading the list serializer here forces the lazy value to be created.
            Lazy[] lazyMethodRefArr = DeletionLedger.serializers;
            Lazy serializer = lazyMethodRefArr[1];
            return new KSerializer[]{IntSerializer.INSTANCE, (KSerializer) serializer.getValue()};
        }

        @Override
        public final DeletionLedger deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor desc = descriptor;
            CompositeDecoder decoder2 = decoder.beginStructure(desc);
            Lazy[] lazyMethodRefArr = DeletionLedger.serializers;
            boolean decode = true;
            int mask = 0;
            int f1 = 0;
            List f2 = null;
            while (decode) {
                int index = decoder2.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        decode = false;
                        break;
                    case 0:
                        f1 = decoder2.decodeIntElement(desc, 0);
                        mask |= 1;
                        break;
                    case 1:
                        // The lazy serializer is fetched only when index 1 actually appears, so
                        // decoding a structure with only version never creates it.
                        Lazy lazyMethodRef = lazyMethodRefArr[1];
                        KSerializer serializer = (KSerializer) lazyMethodRef.getValue();
                        f2 = (List) decoder2.decodeSerializableElement(desc, 1, serializer, f2);
                        mask |= 2;
                        break;
                    default:
                        DebugLog.unknownIndex(index);
                        return null;
                }
            }
            decoder2.endStructure(desc);
            return new DeletionLedger(mask, f1, f2);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, DeletionLedger value) {
            encoder.getClass();
            value.getClass();
            List f1 = value.deletedNotes;
            int f2 = value.version;
            SerialDescriptor desc = descriptor;
            CompositeEncoder encoder2 = encoder.beginStructure(desc);
            Lazy[] lazyMethodRefArr = DeletionLedger.serializers;
            // Version 1 and a list equal to EmptyList.INSTANCE are left out. new DeletionLedger()
            // therefore writes neither element unless defaults are requested, and it reads back
            // equal.
            if (encoder2.shouldEncodeElementDefault(desc, 0) || f2 != 1) {
                encoder2.encodeIntElement(desc, 0, f2);
            }
            if (encoder2.shouldEncodeElementDefault(desc, 1) || !Checks.equal(f1, EmptyList.INSTANCE)) {
                Lazy lazyMethodRef = lazyMethodRefArr[1];
                KSerializer serializer = (KSerializer) lazyMethodRef.getValue();
                encoder2.encodeSerializableElement(desc, 1, serializer, f1);
            }
            encoder2.endStructure(desc);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializers.EMPTY;
        }
    }
}
