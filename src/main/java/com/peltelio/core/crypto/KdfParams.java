/*
 * Holds key-derivation settings and checks them with validate. It also carries the
 * kotlinx.serialization plumbing that maps these settings to and from structured input such as
 * JSON. The nested serializer reads elements in any order and records each one seen as a bit in an
 * int mask. It hands that mask to the seven-argument constructor, which fills in defaults for
 * absent optional elements and rejects input lacking iterations. Writing drops values equal to
 * those same defaults, so a round trip restores them. Nothing in the decoding path calls validate,
 * so ranges are enforced only when a caller invokes it after building or decoding an instance.
 */
package com.peltelio.core.crypto;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.Checks;
import unnamed.CryptoException;
import unnamed.DebugLog;
import unnamed.FieldChecks;
import unnamed.GeneratedCode;
import unnamed.GeneratedDescriptor;
import kotlinx.serialization.internal.IntSerializer;
import unnamed.JsonMapHelper;
import unnamed.PluginSerializer;
import unnamed.SerializerArrays;
import unnamed.StringBuilderUtil;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.StringUtils;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

/**
 * KDF parameters for a key wrap: PBKDF2-HMAC-SHA256 by default, or an Argon2
 * variant. memoryKiB and parallelism are range-checked only for Argon2.
 */
public final class KdfParams {
    /**
     * The wire name for this field is alg, as set in the descriptor, not algorithm.
     */
    public final String algorithm;
    public final int iterations;
    public final int memoryKiB;
    public final int parallelism;
    public final int saltBytes;
    public final int keyBytes;

    /**
     * Defaults for building in code. memoryKiB is 0 here, while decoding fills a missing memoryKiB
     * with 65536. Serializing this instance therefore always writes memoryKiB, because 0 differs
     * from the 65536 that serialize compares against.
     */
    public KdfParams() {
        this.algorithm = "PBKDF2-HMAC-SHA256";
        this.iterations = 600_000;
        this.memoryKiB = 0;
        this.parallelism = 1;
        this.saltBytes = 16;
        this.keyBytes = 32;
    }

    /**
     * Throws CryptoException on the first failing rule and returns normally only when every
     * applicable bound holds. A name for which StringUtils.hasPrefix reports the argon2 prefix
     * takes the Argon2 path.
     */
    public final void validate() {
        boolean isArgon2 = false;
        if (StringUtils.hasPrefix(this.algorithm, "argon2", true)) {
            isArgon2 = true;
        } else {
            // Any other name must match exactly, so pbkdf2-hmac-sha256 in lower case is rejected
            // here before any numeric check runs.
            if (!this.algorithm.equals("PBKDF2-HMAC-SHA256")) {
                throw new CryptoException("unsupported kdf alg (allowed: PBKDF2-HMAC-SHA256, Argon2*)");
            }
        }
        // The iterations minimum depends on the algorithm; the other bounds of these three ranges
        // apply to both.
        requireInRange(this.iterations, isArgon2 ? 1 : 600_000, 2_000_000, "iterations", "KDF_ITERATIONS_OUT_OF_RANGE");
        requireInRange(this.saltBytes, 16, 64, "saltBytes", "KDF_SALT_BYTES_OUT_OF_RANGE");
        requireInRange(this.keyBytes, 16, 64, "keyBytes", "KDF_KEY_BYTES_OUT_OF_RANGE");
        // For PBKDF2, memoryKiB and parallelism are never checked, so the no-arg instance with
        // memoryKiB 0 passes. An Argon2 instance with memoryKiB 0 fails below, since 0 < 19456.
        if (isArgon2) {
            requireInRange(this.memoryKiB, 19_456, 1_048_576, "memoryKiB", "KDF_MEMORY_OUT_OF_RANGE");
            requireInRange(this.parallelism, 1, 8, "parallelism", "KDF_PARALLELISM_OUT_OF_RANGE");
        }
    }

    /**
     * Bounds are inclusive, so a value equal to min or max passes. Example: iterations 100000
     * against [600000, 2000000] throws "invalid kdf param 'iterations': must be in [600000,
     * 2000000]".
     */
    public static void requireInRange(int value, int min, int max, String field, String code) {
        if (value < min || value > max) {
            throw new CryptoException("invalid kdf param '" + field + "': must be in [" + min + ", " + max + "]");
        }
    }

    // region companions

    public static final Companion Companion = new Companion();

    /**
     * Always returns the one shared $serializer instance.
     */
    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    // endregion companions

    // region boilerplate

    public KdfParams(int seen, String algorithm, int iterations, int memoryKiB, int parallelism, int saltBytes, int keyBytes) {
        // Used by deserialize. The bits of seen are 1 alg, 2 iterations, 4 memoryKiB, 8
        // parallelism, 0x10 saltBytes and 0x20 keyBytes. iterations has no default, so its bit is
        // mandatory. Example: {"iterations":700000} gives seen 2, which yields alg
        // PBKDF2-HMAC-SHA256, memoryKiB 65536, parallelism 1, saltBytes 16 and keyBytes 32.
        if (2 != (seen & 2)) {
            FieldChecks.throwMissingFields(seen, 2, $serializer.INSTANCE.getDescriptor());
            // Reached only if the helper returns; the throw keeps construction from finishing
            // without iterations.
            throw null;
        }
        if ((seen & 1) == 0) {
            this.algorithm = "PBKDF2-HMAC-SHA256";
        } else {
            this.algorithm = algorithm;
        }
        this.iterations = iterations;
        if ((seen & 4) == 0) {
            // Each default here must equal the value serialize compares against, or an omitted
            // element would come back changed after a round trip.
            this.memoryKiB = 65536;
        } else {
            this.memoryKiB = memoryKiB;
        }
        if ((seen & 8) == 0) {
            this.parallelism = 1;
        } else {
            this.parallelism = parallelism;
        }
        if ((seen & 0x10) == 0) {
            this.saltBytes = 16;
        } else {
            this.saltBytes = saltBytes;
        }
        if ((seen & 0x20) == 0) {
            this.keyBytes = 32;
        } else {
            this.keyBytes = keyBytes;
        }
    }

    /**
     * Element indexes 0–5 must line up across the descriptor, childSerializers, deserialize and
     * serialize.
     */
    @GeneratedCode
    public static final class $serializer implements PluginSerializer {
        public static final $serializer INSTANCE;
        // region descriptor
        private static final SerialDescriptor descriptor;
        static {
            INSTANCE = new $serializer();
            GeneratedDescriptor serialDesc = new GeneratedDescriptor("com.peltelio.core.crypto.KdfParams", INSTANCE, 6);
            // The true flag marks an element optional. Only iterations is marked false, which
            // matches the mandatory bit 2 in the constructor's mask.
            serialDesc.addElement("alg", true);
            serialDesc.addElement("iterations", false);
            serialDesc.addElement("memoryKiB", true);
            serialDesc.addElement("parallelism", true);
            serialDesc.addElement("saltBytes", true);
            serialDesc.addElement("keyBytes", true);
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

        /**
         * Same order as the descriptor elements: alg takes a string serializer and the other five
         * take int serializers.
         */
        @Override
        public final KSerializer[] childSerializers() {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            return new KSerializer[]{
                    StringSerializer.INSTANCE, intSerializer, intSerializer, intSerializer, intSerializer, intSerializer
            };
        }

        @Override
        public final KdfParams deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            boolean reading = true;
            int seen = 0;
            String algorithm = null;
            int iterations = 0;
            int memoryKiB = 0;
            int parallelism = 0;
            int saltBytes = 0;
            int keyBytes = 0;
            // Elements may arrive in any order, and each one ORs its bit into seen. A repeated
            // element overwrites the earlier value, and -1 from decodeElementIndex ends the
            // structure.
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        algorithm = input.decodeStringElement(descriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        iterations = input.decodeIntElement(descriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        memoryKiB = input.decodeIntElement(descriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        parallelism = input.decodeIntElement(descriptor, 3);
                        seen |= 8;
                        break;
                    case 4:
                        saltBytes = input.decodeIntElement(descriptor, 4);
                        seen |= 0x10;
                        break;
                    case 5:
                        keyBytes = input.decodeIntElement(descriptor, 5);
                        seen |= 0x20;
                        break;
                    // An index outside 0–5 goes to DebugLog.failUnknownIndex; null is returned
                    // only if that call returns.
                    default:
                        DebugLog.failUnknownIndex(index);
                        return null;
                }
            }
            // Missing-field checks and default filling happen in the constructor, after the
            // structure has been ended.
            input.endStructure(descriptor);
            return new KdfParams(seen, algorithm, iterations, memoryKiB, parallelism, saltBytes, keyBytes);
        }

        @Override
        public void serialize(Encoder clazz, Object value) {
            serialize(clazz, (KdfParams) value);
        }

        /**
         * iterations is always written. Each other element is written when the encoder asks for
         * defaults or when its value differs from the decode default. Example: with defaults
         * dropped, the no-arg instance writes only iterations 600000 and memoryKiB 0.
         */
        public final void serialize(Encoder clazz, KdfParams value) {
            clazz.getClass();
            value.getClass();
            SerialDescriptor serialDesc = $serializer.descriptor;
            CompositeEncoder output = clazz.beginStructure(serialDesc);
            if (output.shouldEncodeElementDefault(serialDesc, 0) || !Checks.areEqual(value.algorithm, "PBKDF2-HMAC-SHA256")) {
                output.encodeStringElement(serialDesc, 0, value.algorithm);
            }
            output.encodeIntElement(serialDesc, 1, value.iterations);
            if (output.shouldEncodeElementDefault(serialDesc, 2) || value.memoryKiB != 65536) {
                output.encodeIntElement(serialDesc, 2, value.memoryKiB);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || value.parallelism != 1) {
                output.encodeIntElement(serialDesc, 3, value.parallelism);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || value.saltBytes != 16) {
                output.encodeIntElement(serialDesc, 4, value.saltBytes);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || value.keyBytes != 32) {
                output.encodeIntElement(serialDesc, 5, value.keyBytes);
            }
            output.endStructure(serialDesc);
        }
    }

    // endregion boilerplate

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof KdfParams)) return false;
        KdfParams that = (KdfParams) other;
        if (!Checks.areEqual(this.algorithm, that.algorithm)) return false;
        if (this.iterations != that.iterations) return false;
        if (this.memoryKiB != that.memoryKiB) return false;
        if (this.parallelism != that.parallelism) return false;
        if (this.saltBytes != that.saltBytes) return false;
        if (this.keyBytes != that.keyBytes) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // All six fields that equals compares feed the hash, seeded by algorithm.hashCode() * 31,
        // so equal instances hash alike. This needs a non-null algorithm, which the no-arg
        // constructor and decoding both supply.
        return Integer.hashCode(this.keyBytes) + JsonMapHelper.mixIntHash(this.saltBytes, JsonMapHelper.mixIntHash(this.parallelism, JsonMapHelper.mixIntHash(this.memoryKiB, JsonMapHelper.mixIntHash(this.iterations, this.algorithm.hashCode() * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // The label reads alg, matching the wire name rather than the field name.
        StringBuilder sb = new StringBuilder("KdfParams(alg=");
        sb.append(this.algorithm);
        sb.append(", iterations=");
        sb.append(this.iterations);
        sb.append(", memoryKiB=");
        StringBuilderUtil.appendIntPair(sb, this.memoryKiB, ", parallelism=", this.parallelism, ", saltBytes=");
        sb.append(this.saltBytes);
        sb.append(", keyBytes=");
        sb.append(this.keyBytes);
        sb.append(")");
        return sb.toString();
    }
}
