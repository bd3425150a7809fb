/*
 * Pairs a wrapped key string with the salt and KDF parameters that go with it, and serializes the
 * three with kotlinx.serialization. All three elements are required: decoding fails unless each
 * one is present, and serialize always writes all of them, so there are no defaults to keep in
 * step. The decoded params come from the KdfParams serializer, so they carry its defaults, but
 * nothing here range-checks them.
 */
package com.peltelio.core.crypto;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.Checks;
import unnamed.DebugLog;
import unnamed.FieldChecks;
import unnamed.GeneratedCode;
import unnamed.GeneratedDescriptor;
import unnamed.JsonMapHelper;
import unnamed.PluginSerializer;
import unnamed.SerializerArrays;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

/**
 * A wrapped UMK together with the salt and KDF params of the key that wraps it.
 */
public final class WrappedUmk {
    public final String salt;
    public final KdfParams params;
    public final String wrapped;

    /**
     * Stores the values as given, with no null checks. hashCode needs all three fields to be
     * non-null.
     */
    public WrappedUmk(String salt, KdfParams params, String wrapped) {
        this.salt = salt;
        this.params = params;
        this.wrapped = wrapped;
    }

    /**
     * Decoding path. Mask 7 is 1 | 2 | 4, so salt, params and wrapped must all be seen. Example:
     * input with salt and wrapped but no params gives seen 5 and goes to throwMissingFields; the
     * throw after it ends construction if that helper returns.
     */
    public WrappedUmk(int seen, String salt, KdfParams params, String wrapped) {
        if (7 != (seen & 7)) {
            FieldChecks.throwMissingFields(seen, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.salt = salt;
        this.params = params;
        this.wrapped = wrapped;
    }

    // region companions

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Always returns the one shared $serializer instance.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    // endregion companions

    // region boilerplate

    @GeneratedCode
    public static final class $serializer implements PluginSerializer {
        public static final $serializer INSTANCE;
        // region descriptor
        private static final SerialDescriptor descriptor;
        static {
            INSTANCE = new $serializer();
            // Three elements, none of them optional. Their indexes must match childSerializers,
            // deserialize and serialize.
            GeneratedDescriptor serialDesc = new GeneratedDescriptor("com.peltelio.core.crypto.WrappedUmk", INSTANCE, 3);
            serialDesc.addElement("salt", false);
            serialDesc.addElement("params", false);
            serialDesc.addElement("wrapped", false);
            descriptor = serialDesc;
        }
        // endregion descriptor

        private $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer str = StringSerializer.INSTANCE;
            return new KSerializer[]{
                    str,
                    KdfParams.$serializer.INSTANCE,
                    str
            };
        }

        @Override
        public final WrappedUmk deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            boolean reading = true;
            int seen = 0;
            String salt = null;
            KdfParams params = null;
            String wrapped = null;
            // Written as an if-chain: -1 ends the loop, 0 and 1 decode salt and params, any index
            // other than 2 fails, and the final branch handles index 2.
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    salt = input.decodeStringElement(descriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    params = (KdfParams) input.decodeSerializableElement(descriptor, 1, KdfParams.$serializer.INSTANCE, params);
                    seen |= 2;
                } else if (index != 2) {
                    DebugLog.failUnknownIndex(index);
                    return null;
                } else {
                    wrapped = input.decodeStringElement(descriptor, 2);
                    seen |= 4;
                }
            }
            input.endStructure(descriptor);
            return new WrappedUmk(seen, salt, params, wrapped);
        }

        @Override
        public void serialize(Encoder clazz, Object value) {
            serialize(clazz, (WrappedUmk) value);
        }

        /**
         * All three elements are written unconditionally, because none has a default to omit.
         */
        public final void serialize(Encoder clazz, WrappedUmk value) {
            clazz.getClass();
            value.getClass();
            SerialDescriptor serialDesc = $serializer.descriptor;
            CompositeEncoder output = clazz.beginStructure(serialDesc);
            output.encodeStringElement(serialDesc, 0, value.salt);
            output.encodeSerializableElement(serialDesc, 1, KdfParams.$serializer.INSTANCE, value.params);
            output.encodeStringElement(serialDesc, 2, value.wrapped);
            output.endStructure(serialDesc);
        }
    }

    // endregion boilerplate

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WrappedUmk)) return false;
        WrappedUmk that = (WrappedUmk) other;
        if (!Checks.areEqual(this.salt, that.salt)) return false;
        if (!Checks.areEqual(this.params, that.params)) return false;
        if (!Checks.areEqual(this.wrapped, that.wrapped)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Equals (salt.hashCode() * 31 + params.hashCode()) * 31 + wrapped.hashCode(). Example:
        // hashes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026.
        return this.wrapped.hashCode() + (this.params.hashCode() + (this.salt.hashCode() * 31)) * 31;
    }

    @Override
    public final String toString() {
        // params prints through KdfParams.toString, nested inside this object's text.
        StringBuilder sb = new StringBuilder("WrappedUmk(salt=");
        sb.append(this.salt);
        sb.append(", params=");
        sb.append(this.params);
        sb.append(", wrapped=");
        return JsonMapHelper.appendWithSuffix(this.wrapped, ")", sb);
    }
}
