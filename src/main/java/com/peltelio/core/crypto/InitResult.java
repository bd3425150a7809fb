/*
 * Bundles five values, a salt, a KdfParams, wrappedUmk, wrappedUmkByRecovery and recoveryCode, as
 * one JSON object with the names "salt", "params", "wrappedUmk", "wrappedUmkByRecovery" and
 * "recoveryCode". All five are required in both directions. The nested $serializer writes every
 * field, and on decode it collects a seen-fields bitmask that the bitmask constructor checks
 * against 0x1f before storing the values. KdfParams is read and written through its own
 * $serializer, nested inside this object. The direct constructor stores its arguments without such
 * a check.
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

public final class InitResult {
    public final String salt;
    public final KdfParams kdfParams;
    public final String wrappedUmk;
    public final String wrappedUmkByRecovery;
    public final String recoveryCode;

    public static final Companion Companion = new Companion();

    /**
     * Arguments are stored as given; hashCode expects salt, kdfParams and recoveryCode to be
     * non-null.
     */
    public InitResult(String salt, KdfParams kdf, String wrapped, String wraprec, String recoveryPlain) {
        this.salt = salt;
        this.kdfParams = kdf;
        this.wrappedUmk = wrapped;
        this.wrappedUmkByRecovery = wraprec;
        this.recoveryCode = recoveryPlain;
    }

    public InitResult(int seenFields, String salt, KdfParams kdf, String wrapped, String wraprec, String recoveryPlain) {
        // all five fields are required
        if (31 != (seenFields & 0x1f)) {
            FieldChecks.throwMissingFields(seenFields, 31, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.salt = salt;
        this.kdfParams = kdf;
        this.wrappedUmk = wrapped;
        this.wrappedUmkByRecovery = wraprec;
        this.recoveryCode = recoveryPlain;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InitResult)) {
            return false;
        }
        InitResult initRes = (InitResult) other;
        if (!Checks.areEqual(this.salt, initRes.salt)) return false;
        if (!Checks.areEqual(this.kdfParams, initRes.kdfParams)) return false;
        if (!Checks.areEqual(this.wrappedUmk, initRes.wrappedUmk)) return false;
        if (!Checks.areEqual(this.wrappedUmkByRecovery, initRes.wrappedUmkByRecovery)) return false;
        return Checks.areEqual(this.recoveryCode, initRes.recoveryCode);
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with factor 31: salt, then kdfParams, then
        // wrappedUmk and wrappedUmkByRecovery through hashString, with recoveryCode added last.
        int hashCode = this.salt.hashCode() * 31;
        int hashCode2 = (kdfParams.hashCode() + hashCode) * 31;
        int hash = StringBuilderUtil.hashString(hashCode2, wrappedUmk, 31);
        return recoveryCode.hashCode() + StringBuilderUtil.hashString(hash, wrappedUmkByRecovery, 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("InitResult(salt=");
        builder.append(salt);
        builder.append(", params=");
        builder.append(kdfParams);
        builder.append(", wrappedUmk=");
        JsonMapHelper.appendFields(builder, wrappedUmk, ", wrappedUmkByRecovery=", wrappedUmkByRecovery, ", recoveryCode=");
        return JsonMapHelper.appendAndBuild(recoveryCode, ")", builder);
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
            // Five elements, all marked false (not optional), in the index order that deserialize
            // and serialize use: salt 0, params 1, wrappedUmk 2, wrappedUmkByRecovery 3,
            // recoveryCode 4.
            ClassDescriptor classDescriptor = new ClassDescriptor("com.peltelio.core.crypto.InitResult", instance, 5);
            classDescriptor.addElement("salt", false);
            // "params" is the JSON name for kdfParams; the other names match the field names.
            classDescriptor.addElement("params", false);
            classDescriptor.addElement("wrappedUmk", false);
            classDescriptor.addElement("wrappedUmkByRecovery", false);
            classDescriptor.addElement("recoveryCode", false);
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
            KSerializer stringSer = StringSerializer.INSTANCE;
            // Index 1 uses the KdfParams serializer, so the params value is a nested JSON object,
            // not a string.
            return new KSerializer[]{stringSer, KdfParams.$serializer.INSTANCE, stringSer, stringSer, stringSer};
        }

        @Override
        public final InitResult deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder decision = decoder.beginStructure(serialDescriptor);
            String salt = null;
            KdfParams kdfParams = null;
            String wrapped = null;
            String wrappedByRecovery = null;
            String code = null;
            boolean reading = true;
            int index = 0;
            // The loop runs until decodeElementIndex returns -1. Each index read sets its bit in
            // index, and the order in which the fields arrive does not matter.
            while (reading) {
                int element = decision.decodeElementIndex(serialDescriptor);
                if (element != -1) {
                    if (element != 0) {
                        if (element != 1) {
                            if (element != 2) {
                                if (element != 3) {
                                    if (element == 4) {
                                        String recoveryCode = decision.decodeStringElement(serialDescriptor, 4);
                                        index |= 16;
                                        code = recoveryCode;
                                    } else {
                                        DebugLog.unknownField(element);
                                        return null;
                                    }
                                } else {
                                    String wrappedUmkByRecovery = decision.decodeStringElement(serialDescriptor, 3);
                                    index |= 8;
                                    wrappedByRecovery = wrappedUmkByRecovery;
                                }
                            } else {
                                String wrappedUmk = decision.decodeStringElement(serialDescriptor, 2);
                                index |= 4;
                                wrapped = wrappedUmk;
                            }
                        } else {
                            // The nested object is decoded in full by KdfParams.$serializer before
                            // the loop moves on.
                            kdfParams = (KdfParams) decision.decodeSerializableElement(serialDescriptor, 1, KdfParams.$serializer.INSTANCE, kdfParams);
                            index |= 2;
                        }
                    } else {
                        salt = decision.decodeStringElement(serialDescriptor, 0);
                        index |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            decision.endStructure(serialDescriptor);
            // Any missing field leaves its local null here; the constructor's 0x1f check stops
            // such a result before it is built.
            return new InitResult(index, salt, kdfParams, wrapped, wrappedByRecovery, code);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            encoder.getClass();
            InitResult initResult = (InitResult) value;
            initResult.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder decision = encoder.beginStructure(serialDescriptor);
            // No field has a default, so every field is written each time, in index order.
            decision.encodeStringElement(serialDescriptor, 0, initResult.salt);
            decision.encodeSerializableElement(serialDescriptor, 1, KdfParams.$serializer.INSTANCE, initResult.kdfParams);
            decision.encodeStringElement(serialDescriptor, 2, initResult.wrappedUmk);
            decision.encodeStringElement(serialDescriptor, 3, initResult.wrappedUmkByRecovery);
            decision.encodeStringElement(serialDescriptor, 4, initResult.recoveryCode);
            decision.endStructure(serialDescriptor);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the single $serializer.INSTANCE created in the static block.
            return $serializer.INSTANCE;
        }
    }
}
