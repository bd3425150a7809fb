/*
 * Holds one encrypted payload as six JSON fields: "v", "alg", "iv", "ct", "wk" and "kid". The
 * three strings iv, ciphertext and wrappedKey are required, while version, algorithm and keyId
 * fall back to 1, "A256GCM" and "k1". The public three-argument constructor fills in those
 * defaults for new envelopes. The nested $serializer decodes into a seen-fields bitmask, which the
 * bitmask constructor checks and completes. On output it writes the optional fields only when they
 * are not default, unless the encoder asks for defaults. The static serializer() exposes that same
 * serializer.
 */
package com.peltelio.core.crypto;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.DebugLog;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.SyntheticSerializer;
import unnamed.SerializerArrays;
import unnamed.StringBuilderUtil;
import unnamed.ClassDescriptor;
import unnamed.ClassSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.FieldChecks;
import unnamed.JsonMapHelper;
import unnamed.Checks;
import kotlinx.serialization.internal.IntSerializer;

public final class EncEnvelope {
    public final int version;
    public final String algorithm;
    public final String iv;
    public final String ciphertext;
    public final String wrappedKey;
    public final String keyId;

    public static final Companion Companion = new Companion();

    /**
     * Every envelope made here carries version 1, "A256GCM" and key id "k1"; only the three
     * payload strings vary.
     */
    public EncEnvelope(String iv, String ciphertext, String wrappedKey) {
        this.version = 1;
        this.algorithm = "A256GCM";
        this.iv = iv;
        this.ciphertext = ciphertext;
        this.wrappedKey = wrappedKey;
        this.keyId = "k1";
    }

    public EncEnvelope(int seenFields, int version, String algorithm, String iv, String ciphertext, String wrappedKey, String keyId) {
        // iv, ct and wk (bits 2 to 4) are required; the other fields have defaults
        if (28 != (seenFields & 0x1c)) {
            FieldChecks.throwMissingFields(seenFields, 28, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // A present field keeps its decoded value even when it equals the default, so an explicit
        // "v":2 survives while a missing "v" becomes 1.
        this.version = (seenFields & 1) == 0 ? 1 : version;
        if ((seenFields & 2) == 0) {
            this.algorithm = "A256GCM";
        } else {
            this.algorithm = algorithm;
        }
        this.iv = iv;
        this.ciphertext = ciphertext;
        this.wrappedKey = wrappedKey;
        // keyId is the last optional field; its bit, 0x20 (32), lies outside the required mask.
        if ((seenFields & 0x20) == 0) {
            this.keyId = "k1";
            return;
        }
        this.keyId = keyId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EncEnvelope)) {
            return false;
        }
        EncEnvelope otherEnv = (EncEnvelope) other;
        if (this.version != otherEnv.version) return false;
        if (!Checks.areEqual(this.algorithm, otherEnv.algorithm)) return false;
        if (!Checks.areEqual(this.iv, otherEnv.iv)) return false;
        if (!Checks.areEqual(this.ciphertext, otherEnv.ciphertext)) return false;
        if (!Checks.areEqual(this.wrappedKey, otherEnv.wrappedKey)) return false;
        return Checks.areEqual(this.keyId, otherEnv.keyId);
    }

    @Override
    public final int hashCode() {
        // The hash starts from version, folds in the four middle strings through hashString with
        // factor 31 and adds keyId last, so all six fields take part, as they do in equals.
        int v = Integer.hashCode(this.version);
        int t = v * 31;
        t = StringBuilderUtil.hashString(t, algorithm, 31);
        t = StringBuilderUtil.hashString(t, iv, 31);
        t = StringBuilderUtil.hashString(t, ciphertext, 31);
        t = StringBuilderUtil.hashString(t, wrappedKey, 31);
        return keyId.hashCode() + t;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("EncEnvelope(v=");
        builder.append(version);
        builder.append(", alg=");
        builder.append(algorithm);
        builder.append(", iv=");
        JsonMapHelper.appendFields(builder, iv, ", ct=", ciphertext, ", wk=");
        builder.append(wrappedKey);
        builder.append(", kid=");
        builder.append(keyId);
        builder.append(")");
        return builder.toString();
    }

    @SyntheticSerializer
    public static final class $serializer implements ClassSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            ClassDescriptor classDescriptor = new ClassDescriptor("com.peltelio.core.crypto.EncEnvelope", instance, 6);
            // "v", "alg" and "kid" are optional (true), while "iv", "ct" and "wk" are required
            // (false), the same split that the bitmask constructor enforces with 0x1c.
            classDescriptor.addElement("v", true);
            classDescriptor.addElement("alg", true);
            classDescriptor.addElement("iv", false);
            classDescriptor.addElement("ct", false);
            classDescriptor.addElement("wk", false);
            classDescriptor.addElement("kid", true);
            descriptor = classDescriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSer = StringSerializer.INSTANCE;
            // The order must match the element indices: an int for "v" at 0, then five strings for
            // indices 1 to 5.
            return new KSerializer[]{IntSerializer.INSTANCE, stringSer, stringSer, stringSer, stringSer, stringSer};
        }

        @Override
        public final EncEnvelope deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder decision = decoder.beginStructure(serialDescriptor);
            String algorithm = null;
            String iv = null;
            String ciphertext = null;
            String wrappedKey = null;
            String keyId = null;
            int version = 0;
            int index = 0;
            boolean reading = true;
            while (reading) {
                int element = decision.decodeElementIndex(serialDescriptor);
                // Each case records its field as bit 1 << element in index, so the constructor can
                // tell a missing "v" (whose local is still 0) from one decoded as 0.
                switch (element) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        version = decision.decodeIntElement(serialDescriptor, 0);
                        index |= 1;
                        break;
                    case 1:
                        String algStr = decision.decodeStringElement(serialDescriptor, 1);
                        index |= 2;
                        algorithm = algStr;
                        break;
                    case 2:
                        String ivStr = decision.decodeStringElement(serialDescriptor, 2);
                        index |= 4;
                        iv = ivStr;
                        break;
                    case 3:
                        String ctStr = decision.decodeStringElement(serialDescriptor, 3);
                        index |= 8;
                        ciphertext = ctStr;
                        break;
                    case 4:
                        String wkStr = decision.decodeStringElement(serialDescriptor, 4);
                        index |= 16;
                        wrappedKey = wkStr;
                        break;
                    case 5:
                        String kidStr = decision.decodeStringElement(serialDescriptor, 5);
                        index |= 32;
                        keyId = kidStr;
                        break;
                    default:
                        DebugLog.unknownField(element);
                        return null;
                }
            }
            decision.endStructure(serialDescriptor);
            return new EncEnvelope(index, version, algorithm, iv, ciphertext, wrappedKey, keyId);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            encoder.getClass();
            EncEnvelope envelope = (EncEnvelope) value;
            envelope.getClass();
            String algorithm = envelope.algorithm;
            int version = envelope.version;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder decision = encoder.beginStructure(serialDescriptor);
            // Optional fields are skipped when they equal their defaults, unless
            // shouldEncodeElementDefault says otherwise. For a new envelope that leaves only "iv",
            // "ct" and "wk", and decoding fills the same defaults back in.
            if (decision.shouldEncodeElementDefault(serialDescriptor, 0) || version != 1) {
                decision.encodeIntElement(serialDescriptor, 0, version);
            }
            if (decision.shouldEncodeElementDefault(serialDescriptor, 1) || !Checks.areEqual(algorithm, "A256GCM")) {
                decision.encodeStringElement(serialDescriptor, 1, algorithm);
            }
            String keyId = envelope.keyId;
            // The required payload strings are always written, in index order 2, 3, 4.
            decision.encodeStringElement(serialDescriptor, 2, envelope.iv);
            decision.encodeStringElement(serialDescriptor, 3, envelope.ciphertext);
            decision.encodeStringElement(serialDescriptor, 4, envelope.wrappedKey);
            if (decision.shouldEncodeElementDefault(serialDescriptor, 5) || !Checks.areEqual(keyId, "k1")) {
                decision.encodeStringElement(serialDescriptor, 5, keyId);
            }
            decision.endStructure(serialDescriptor);
        }
    }

    /** The serializer, as the Kotlin callers ask for it: EncEnvelope.serializer(). */
    @SuppressWarnings("unchecked")
    public static KSerializer<EncEnvelope> serializer() {
        // The unchecked cast only gives the raw Companion result a typed return; the same
        // $serializer.INSTANCE comes back.
        return (KSerializer<EncEnvelope>) Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
