/*
 * Bundles a salt, KDF parameters, a wrapped key and its recovery-wrapped copy with optional vault
 * metadata, and serializes them with kotlinx.serialization. salt, params and wrappedUmkByRecovery
 * are required on both construction paths: the public constructor rejects them when null, and
 * decoding demands their bits in the seen mask. The remaining four fields are nullable and default
 * to null. copyWithParams builds a new instance with new salt, params and wrappedUmk and carries
 * the other four fields over unchanged. The nested serializer writes a nullable field only when it
 * is non-null, so an absent element and an explicit null decode to the same value.
 */
package com.peltelio.core.crypto;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.Checks;
import unnamed.DebugLog;
import unnamed.EnvelopeResult;
import unnamed.FieldChecks;
import unnamed.GeneratedCode;
import unnamed.GeneratedDescriptor;
import unnamed.JsonMapHelper;
import kotlinx.serialization.internal.LongSerializer;
import unnamed.PluginSerializer;
import unnamed.SerializerArrays;
import unnamed.StringBuilderUtil;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

/**
 * Key bundle: salt, KDF params, the wrapped UMK and its recovery-wrapped copy,
 * plus an optional vault id, generation and creation time.
 */
public final class KeyBox {
    public final String salt;
    public final KdfParams params;
    /**
     * May be null, unlike wrappedUmkByRecovery. equals, hashCode and serialize all branch on null
     * for this field.
     */
    public final String wrappedUmk;
    public final String wrappedUmkByRecovery;
    public final String vaultId;
    /**
     * A boxed Long, so an absent value (null) stays distinct from 0.
     */
    public final Long generation;
    public final Long createdAt;

    /**
     * Calling getClass() on salt, params and wrappedUmkByRecovery throws NullPointerException for
     * any null among them before a field is set. The four nullable fields pass through unchecked.
     */
    public KeyBox(String salt, KdfParams params, String wrappedUmk, String wrappedUmkByRecovery, String vaultId, Long generation, Long createdAt) {
        salt.getClass();
        params.getClass();
        wrappedUmkByRecovery.getClass();
        this.salt = salt;
        this.params = params;
        this.wrappedUmk = wrappedUmk;
        this.wrappedUmkByRecovery = wrappedUmkByRecovery;
        this.vaultId = vaultId;
        this.generation = generation;
        this.createdAt = createdAt;
    }

    /**
     * Decoding path. The required mask 11 is 1 | 2 | 8, covering salt, params and
     * wrappedUmkByRecovery. Example: seen 11 leaves wrappedUmk, vaultId, generation and createdAt
     * null, while seen 9 lacks params and goes to throwMissingFields.
     */
    public KeyBox(int seen, String salt, KdfParams params, String wrappedUmk, String wrappedUmkByRecovery, String vaultId, Long generation, Long createdAt) {
        if (11 != (seen & 11)) {
            FieldChecks.throwMissingFields(seen, 11, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.salt = salt;
        this.params = params;
        // Bits 4, 0x10, 0x20 and 0x40 mark the optional elements. A clear bit means null, which
        // matches what serialize omits.
        if ((seen & 4) == 0) {
            this.wrappedUmk = null;
        } else {
            this.wrappedUmk = wrappedUmk;
        }
        this.wrappedUmkByRecovery = wrappedUmkByRecovery;
        if ((seen & 0x10) == 0) {
            this.vaultId = null;
        } else {
            this.vaultId = vaultId;
        }
        if ((seen & 0x20) == 0) {
            this.generation = null;
        } else {
            this.generation = generation;
        }
        if ((seen & 0x40) == 0) {
            this.createdAt = null;
        } else {
            this.createdAt = createdAt;
        }
    }

    /**
     * Keeps wrappedUmkByRecovery, vaultId, generation and createdAt from self and replaces salt,
     * params and wrappedUmk. Null checks then run on self, salt, params and the carried recovery
     * copy, so a null salt or params throws; wrappedUmk may be null.
     */
    public static KeyBox copyWithParams(KeyBox self, String salt, KdfParams params, String wrappedUmk) {
        String str3 = self.wrappedUmkByRecovery;
        String str4 = self.vaultId;
        Long l = self.generation;
        Long l2 = self.createdAt;
        self.getClass();
        salt.getClass();
        params.getClass();
        str3.getClass();
        return new KeyBox(salt, params, wrappedUmk, str3, str4, l, l2);
    }

    // region companions

    public static final Companion Companion = new Companion();

    /** The serializer, as the Kotlin callers ask for it: KeyBox.serializer(). */
    @SuppressWarnings("unchecked")
    public static KSerializer<KeyBox> serializer() {
        // The unchecked cast holds because the companion always returns
        // KeyBox.$serializer.INSTANCE.
        return (KSerializer<KeyBox>) Companion.serializer();
    }

    public static final class Companion {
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
            // Seven elements at indexes 0–6. The false flags on salt, params and
            // wrappedUmkByRecovery correspond to the mandatory bits 1, 2 and 8 in the
            // constructor's mask.
            GeneratedDescriptor serialDesc = new GeneratedDescriptor("com.peltelio.core.crypto.KeyBox", INSTANCE, 7);
            serialDesc.addElement("salt", false);
            serialDesc.addElement("params", false);
            serialDesc.addElement("wrappedUmk", true);
            serialDesc.addElement("wrappedUmkByRecovery", false);
            serialDesc.addElement("vaultId", true);
            serialDesc.addElement("generation", true);
            serialDesc.addElement("createdAt", true);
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
            // The order must match the descriptor indexes. Element 1 reuses the KdfParams
            // serializer, and indexes 2, 4, 5 and 6 take EnvelopeResult.nullable over the string
            // or long serializer, matching the nullable decodes in deserialize.
            StringSerializer str = StringSerializer.INSTANCE;
            KSerializer nullableWrapped = EnvelopeResult.nullable(str);
            KSerializer nullableVaultId = EnvelopeResult.nullable(str);
            LongSerializer longSer = LongSerializer.INSTANCE;
            KSerializer nullableGeneration = EnvelopeResult.nullable(longSer);
            KSerializer nullableCreatedAt = EnvelopeResult.nullable(longSer);
            return new KSerializer[]{
                    str,
                    KdfParams.$serializer.INSTANCE,
                    nullableWrapped,
                    str,
                    nullableVaultId,
                    nullableGeneration,
                    nullableCreatedAt
            };
        }

        @Override
        public final KeyBox deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            boolean reading = true;
            int seen = 0;
            String salt = null;
            KdfParams params = null;
            String wrappedUmk = null;
            String wrappedUmkByRecovery = null;
            String vaultId = null;
            Long generation = null;
            Long createdAt = null;
            // Loops until decodeElementIndex returns -1. Elements may arrive in any order, each
            // setting its own bit in seen.
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        salt = input.decodeStringElement(descriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        // The nested params are decoded by the KdfParams serializer, so its
                        // defaults and its iterations requirement apply inside the box. The
                        // current value is passed in as the previous one.
                        params = (KdfParams) input.decodeSerializableElement(descriptor, 1, KdfParams.$serializer.INSTANCE, params);
                        seen |= 2;
                        break;
                    case 2:
                        // An explicit null in the input still sets bit 4 and gives the same null
                        // as an absent element; the same holds for indexes 4–6.
                        wrappedUmk = (String) input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, wrappedUmk);
                        seen |= 4;
                        break;
                    case 3:
                        wrappedUmkByRecovery = input.decodeStringElement(descriptor, 3);
                        seen |= 8;
                        break;
                    case 4:
                        vaultId = (String) input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, vaultId);
                        seen |= 0x10;
                        break;
                    case 5:
                        generation = (Long) input.decodeNullableSerializableElement(descriptor, 5, LongSerializer.INSTANCE, generation);
                        seen |= 0x20;
                        break;
                    case 6:
                        createdAt = (Long) input.decodeNullableSerializableElement(descriptor, 6, LongSerializer.INSTANCE, createdAt);
                        seen |= 0x40;
                        break;
                    default:
                        // An index outside 0–6 goes to failUnknownIndex; null is returned only if
                        // that call returns.
                        DebugLog.failUnknownIndex(index);
                        return null;
                }
            }
            input.endStructure(descriptor);
            return new KeyBox(seen, salt, params, wrappedUmk, wrappedUmkByRecovery, vaultId, generation, createdAt);
        }

        @Override
        public void serialize(Encoder clazz, Object value) {
            serialize(clazz, (KeyBox) value);
        }

        /**
         * salt, params and wrappedUmkByRecovery are always written. The four nullable elements are
         * written when non-null or when the encoder asks for defaults. Example: a box holding only
         * the required fields, with defaults dropped, produces three elements.
         */
        public final void serialize(Encoder clazz, KeyBox value) {
            clazz.getClass();
            value.getClass();
            SerialDescriptor serialDesc = $serializer.descriptor;
            CompositeEncoder output = clazz.beginStructure(serialDesc);
            output.encodeStringElement(serialDesc, 0, value.salt);
            output.encodeSerializableElement(serialDesc, 1, KdfParams.$serializer.INSTANCE, value.params);
            if (output.shouldEncodeElementDefault(serialDesc, 2) || value.wrappedUmk != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, value.wrappedUmk);
            }
            output.encodeStringElement(serialDesc, 3, value.wrappedUmkByRecovery);
            if (output.shouldEncodeElementDefault(serialDesc, 4) || value.vaultId != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, value.vaultId);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || value.generation != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, LongSerializer.INSTANCE, value.generation);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || value.createdAt != null) {
                output.encodeNullableSerializableElement(serialDesc, 6, LongSerializer.INSTANCE, value.createdAt);
            }
            output.endStructure(serialDesc);
        }
    }

    // endregion boilerplate

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof KeyBox)) return false;
        KeyBox that = (KeyBox) other;
        if (!Checks.areEqual(this.salt, that.salt)) return false;
        if (!Checks.areEqual(this.params, that.params)) return false;
        if (!Checks.areEqual(this.wrappedUmk, that.wrappedUmk)) return false;
        if (!Checks.areEqual(this.wrappedUmkByRecovery, that.wrappedUmkByRecovery)) return false;
        if (!Checks.areEqual(this.vaultId, that.vaultId)) return false;
        if (!Checks.areEqual(this.generation, that.generation)) return false;
        if (!Checks.areEqual(this.createdAt, that.createdAt)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from (params hash + salt hash * 31) * 31 and folds in each later field in
        // declaration order. The four nullable fields contribute 0 when null, while salt and
        // params are dereferenced directly.
        String str = this.wrappedUmk;
        int result = (this.params.hashCode() + this.salt.hashCode() * 31) * 31;
        result = StringBuilderUtil.mixHash((result + (str == null ? 0 : str.hashCode())) * 31, this.wrappedUmkByRecovery, 31);
        result = (result + (this.vaultId == null ? 0 : this.vaultId.hashCode())) * 31;
        result = (result + (this.generation == null ? 0 : this.generation.hashCode())) * 31;
        return result + (this.createdAt == null ? 0 : this.createdAt.hashCode());
    }

    @Override
    public final String toString() {
        // The nested params print through KdfParams.toString. Absent vaultId, generation and
        // createdAt print as null.
        StringBuilder sb = new StringBuilder("KeyBox(salt=");
        sb.append(this.salt);
        sb.append(", params=");
        sb.append(this.params);
        sb.append(", wrappedUmk=");
        JsonMapHelper.appendStringPair(sb, this.wrappedUmk, ", wrappedUmkByRecovery=", this.wrappedUmkByRecovery, ", vaultId=");
        sb.append(this.vaultId);
        sb.append(", generation=");
        sb.append(this.generation);
        sb.append(", createdAt=");
        sb.append(this.createdAt);
        sb.append(")");
        return sb.toString();
    }
}
