/*
 * Carries a single required string, read from and written to the JSON name "vault_state" by
 * kotlinx.serialization. The nested $serializer walks the element indices reported by the decoder
 * and passes a bitmask of seen fields to the bitmask constructor, which rejects input that lacks
 * the field. Companion.serializer() is how callers reach that serializer. equals, hashCode and
 * toString look only at vaultState.
 */
package com.peltelio.core.cloud;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.DebugLog;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.SyntheticSerializer;
import unnamed.SerializerArrays;
import unnamed.ClassDescriptor;
import unnamed.ClassSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.FieldChecks;
import unnamed.JsonMapHelper;
import unnamed.Checks;

public final class VaultStateResponse {
    public final String vaultState;

    public static final Companion Companion = new Companion();

    public VaultStateResponse(int seenFields, String vaultState) {
        // seenFields has one bit per field that was present in the input
        if (1 != (seenFields & 1)) {
            FieldChecks.throwMissingFields(seenFields, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.vaultState = vaultState;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VaultStateResponse)) {
            return false;
        }
        VaultStateResponse otherResponse = (VaultStateResponse) other;
        return Checks.areEqual(this.vaultState, otherResponse.vaultState);
    }

    @Override
    public final int hashCode() {
        // vaultState is taken to be non-null here; decoding sets it only through
        // decodeStringElement, once its bit has been seen.
        return this.vaultState.hashCode();
    }

    @Override
    public final String toString() {
        return JsonMapHelper.concat("VaultStateResponse(vaultState=", this.vaultState, ")");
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
            // The descriptor has one element at index 0, and the false flag marks it as not
            // optional, which is what makes the field required on decode.
            ClassDescriptor classDescriptor = new ClassDescriptor("com.peltelio.core.cloud.VaultStateResponse", instance, 1);
            classDescriptor.addElement("vault_state", false);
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
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public final VaultStateResponse deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder decision = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            String vaultState = null;
            int index = 0;
            // decodeElementIndex returns -1 once the structure has no more elements, which ends
            // the loop; each earlier call names the element to read next.
            while (reading) {
                int element = decision.decodeElementIndex(serialDescriptor);
                if (element != -1) {
                    if (element == 0) {
                        vaultState = decision.decodeStringElement(serialDescriptor, 0);
                        // Setting the mask to 1 records that the only field was seen; the
                        // constructor checks this bit.
                        index = 1;
                    } else {
                        DebugLog.unknownField(element);
                        return null;
                    }
                } else {
                    reading = false;
                }
            }
            decision.endStructure(serialDescriptor);
            return new VaultStateResponse(index, vaultState);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            encoder.getClass();
            VaultStateResponse vaultStateResponse = (VaultStateResponse) value;
            vaultStateResponse.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder decision = encoder.beginStructure(serialDescriptor);
            // The field is written every time because it has no default that could be left out.
            decision.encodeStringElement(serialDescriptor, 0, vaultStateResponse.vaultState);
            decision.endStructure(serialDescriptor);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
