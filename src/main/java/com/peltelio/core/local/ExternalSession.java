/*
 * Holds an adopted external sign-in session: an account id, two long values and a provider name
 * that has a built-in default. Unlike CloudSettings, its first three elements are required, so
 * decoding fails when any of them is absent. provider is optional and is written only when it
 * differs from its default or defaults are requested. The nested $serializer runs the element
 * loop, and the mask constructor enforces the required bits.
 */
package com.peltelio.core.local;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.DebugLog;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.GeneratedCode;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import unnamed.GeneratedDescriptor;
import unnamed.PluginSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import unnamed.JsonMapHelper;
import unnamed.Checks;

public final class ExternalSession {
    public static final Companion Companion = new Companion();
    public final String accountId;
    public final long adoptedAt;
    public final long loginEpochMs;
    public final String provider;

    // Used by the deserializer: accountId, loginEpochMs and adoptedAt (bits 0-2) are required.
    public ExternalSession(int i, long loginEpochMs, long adoptedAt, String accountId, String provider) {
        String resolvedProvider;
        // Bits 0 to 2 (mask 7) stand for accountId, loginEpochMs and adoptedAt; if any is clear,
        // kotlinx's throwMissingFieldException reports the missing ones using the descriptor. For
        // example, i = 0xB (11) gives 11 & 7 = 3, so adoptedAt is missing and construction fails.
        if (7 != (i & 7)) {
            PluginExceptionsKt.throwMissingFieldException(i, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.accountId = accountId;
        this.loginEpochMs = loginEpochMs;
        this.adoptedAt = adoptedAt;
        // provider is the only optional element; a clear bit 8 yields the built-in default
        // provider string.
        if ((i & 8) == 0) {
            resolvedProvider = "wechat";
        } else {
            resolvedProvider = provider;
        }
        this.provider = resolvedProvider;
    }

    @Override
    public final boolean equals(Object obj) {
        // All four fields must match: the strings through Checks.areEqual and the longs with !=.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExternalSession)) {
            return false;
        }
        ExternalSession externalSession = (ExternalSession) obj;
        if (!Checks.areEqual(this.accountId, externalSession.accountId) || this.loginEpochMs != externalSession.loginEpochMs || this.adoptedAt != externalSession.adoptedAt || !Checks.areEqual(this.provider, externalSession.provider)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes ((accountId hash * 31 + Long.hashCode(loginEpochMs)) * 31 +
        // Long.hashCode(adoptedAt)) * 31 + provider hash. For example, accountId "a" (97),
        // loginEpochMs 5 and adoptedAt 1 give 3007 + 5 = 3012, then 93372 + 1 = 93373, then
        // 2894563 plus the provider hash. accountId and provider are dereferenced, so neither may
        // be null.
        return this.provider.hashCode() + ((Long.hashCode(this.adoptedAt) + ((Long.hashCode(this.loginEpochMs) + (this.accountId.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Builds the name=value text up to provider=, then passes provider, the closing
        // parenthesis and the builder to JsonMapHelper.appendClosing, whose result is returned.
        StringBuilder builder = new StringBuilder("ExternalSession(accountId=").append(this.accountId).append(", loginEpochMs=")
                .append(this.loginEpochMs).append(", adoptedAt=").append(this.adoptedAt).append(", provider=");
        return JsonMapHelper.appendClosing(this.provider, ")", builder);
    }

    @GeneratedCode
    public static final class $serializer implements PluginSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Only provider is added with true; the three required elements use false, matching
            // the mask check in the constructor.
            GeneratedDescriptor generated = new GeneratedDescriptor("com.peltelio.core.local.ExternalSession", INSTANCE, 4);
            generated.addElement("accountId", false);
            generated.addElement("loginEpochMs", false);
            generated.addElement("adoptedAt", false);
            generated.addElement("provider", true);
            descriptor = generated;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (ExternalSession) value);
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Serializers in element order: a string, two longs, then a string.
            KSerializer[] serializers = new KSerializer[4];
            serializers[0] = StringSerializer.INSTANCE;
            serializers[1] = LongSerializer.INSTANCE;
            serializers[2] = LongSerializer.INSTANCE;
            serializers[3] = StringSerializer.INSTANCE;
            return serializers;
        }

        @Override
        public final ExternalSession deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int mask = 0;
            String accountId = null;
            String provider = null;
            long loginEpochMs = 0L;
            long adoptedAt = 0L;
            boolean running = true;
            // Loops until DECODE_DONE (-1), setting one mask bit per element read. Missing
            // required elements are caught by the constructor, not here.
            while (running) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        running = false;
                        break;
                    case 0:
                        accountId = input.decodeStringElement(descriptor, 0);
                        mask |= 1;
                        break;
                    case 1:
                        loginEpochMs = input.decodeLongElement(descriptor, 1);
                        mask |= 2;
                        break;
                    case 2:
                        adoptedAt = input.decodeLongElement(descriptor, 2);
                        mask |= 4;
                        break;
                    case 3:
                        provider = input.decodeStringElement(descriptor, 3);
                        mask |= 8;
                        break;
                    // Any unknown index is passed to DebugLog.unknownIndex, and null is returned.
                    default:
                        DebugLog.unknownIndex(index);
                        return null;
                }
            }
            input.endStructure(descriptor);
            return new ExternalSession(mask, loginEpochMs, adoptedAt, accountId, provider);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ExternalSession externalSession) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // The three required elements are written unconditionally; only provider may be
            // skipped, when it equals its default and defaults are not requested.
            output.encodeStringElement(descriptor, 0, externalSession.accountId);
            output.encodeLongElement(descriptor, 1, externalSession.loginEpochMs);
            output.encodeLongElement(descriptor, 2, externalSession.adoptedAt);
            if (output.shouldEncodeElementDefault(descriptor, 3) || !Checks.areEqual(externalSession.provider, "wechat")) {
                output.encodeStringElement(descriptor, 3, externalSession.provider);
            }
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // ExternalSession has no type parameters, so the array is empty.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        /**
         * Returns the shared serializer instance.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
