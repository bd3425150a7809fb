/*
 * Carries an account status made of a nullable sync_disabled flag and four nullable strings,
 * state, code, title and message, plus the kotlinx.serialization serializer for them. Every
 * element is optional: deserialize records which ones arrive in a bit mask and the mask
 * constructor stores null for the rest, while serialize drops null elements unless the encoder
 * asks for defaults. A plain five-argument constructor builds instances directly from code without
 * any mask. Companion.serializer() returns the single $serializer instance whose descriptor is
 * built in its static initializer; equals, hashCode and toString cover all five fields.
 */
package com.peltelio.core.cloud;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.BooleanSerializer;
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

public final class OxiAccount {
    public static final Companion Companion = new Companion();
    /**
     * Boolean rather than boolean, so an absent sync_disabled element stays null and is
     * distinguishable from an explicit false.
     */
    public final Boolean syncDisabled;
    public final String state;
    public final String code;
    public final String title;
    public final String message;

    @GeneratedCode
    public static final class $serializer implements PluginSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (OxiAccount) obj);
        }

        /**
         * Encodes index 0 with BooleanSerializer and indices 1 to 4 with StringSerializer, each
         * guarded so a null value is omitted unless shouldEncodeElementDefault returns true.
         */
        public final void serialize(Encoder encoder, OxiAccount oxiAccount) {
            encoder.getClass();
            oxiAccount.getClass();
            String message = oxiAccount.message;
            String title = oxiAccount.title;
            String code = oxiAccount.code;
            String state = oxiAccount.state;
            Boolean bool = oxiAccount.syncDisabled;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || bool != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 0, BooleanSerializer.INSTANCE, bool);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || state != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, state);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || code != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, code);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || title != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, title);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 4) || message != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, message);
            }
            output.endStructure(serialDescriptor);
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Child serializers follow descriptor order: the Boolean first, then four Strings,
            // each passed through EnvelopeResult.nullable.
            return new KSerializer[]{EnvelopeResult.nullable(BooleanSerializer.INSTANCE), EnvelopeResult.nullable(StringSerializer.INSTANCE), EnvelopeResult.nullable(StringSerializer.INSTANCE), EnvelopeResult.nullable(StringSerializer.INSTANCE), EnvelopeResult.nullable(StringSerializer.INSTANCE)};
        }

        @Override
        public final OxiAccount deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            // Seen mask: bit value 1 for sync_disabled, 2 for state, 4 for code, 8 for title and
            // 16 for message.
            int i = 0;
            String state = null;
            String code = null;
            String title = null;
            String message = null;
            Boolean bool = null;
            while (reading) {
                // -1 ends the loop; any index outside 0 to 4 goes to
                // UnknownFieldErrors.throwUnknownField.
                int index = input.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        // The current value is passed back in as the previous one, so a repeated
                        // element is decoded again and its bit stays set.
                        bool = (Boolean) input.decodeNullableSerializableElement(serialDescriptor, 0, BooleanSerializer.INSTANCE, bool);
                        i |= 1;
                        break;
                    case 1:
                        state = (String) input.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, state);
                        i |= 2;
                        break;
                    case 2:
                        code = (String) input.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, code);
                        i |= 4;
                        break;
                    case 3:
                        title = (String) input.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, title);
                        i |= 8;
                        break;
                    case 4:
                        message = (String) input.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, message);
                        i |= 16;
                        break;
                    default:
                        UnknownFieldErrors.throwUnknownField(index);
                        return null;
                }
            }
            input.endStructure(serialDescriptor);
            // Example: input holding only state and message gives i = 2 | 16 = 18, leaving
            // syncDisabled, code and title null.
            return new OxiAccount(i, bool, state, code, title, message);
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
            $serializer oxiAccountSerializer = new $serializer();
            INSTANCE = oxiAccountSerializer;
            GeneratedDescriptor descriptorSpec = new GeneratedDescriptor("com.peltelio.core.cloud.OxiAccount", oxiAccountSerializer, 5);
            // Call order fixes indices 0 to 4 and their mask bits; all five are added with the
            // flag true, matching the mask constructor, which lets each one default to null.
            descriptorSpec.addElement("sync_disabled", true);
            descriptorSpec.addElement("state", true);
            descriptorSpec.addElement("code", true);
            descriptorSpec.addElement("title", true);
            descriptorSpec.addElement("message", true);
            descriptor = descriptorSpec;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Stores the arguments exactly as given, with no mask, so any field may be null.
     */
    public OxiAccount(Boolean bool, String state, String code, String title, String message) {
        this.syncDisabled = bool;
        this.state = state;
        this.code = code;
        this.title = title;
        this.message = message;
    }

    /**
     * Each argument is kept only when its mask bit is set; otherwise the field is null whatever
     * was passed.
     */
    public OxiAccount(int i, Boolean bool, String state, String code, String title, String message) {
        if ((i & 1) == 0) {
            this.syncDisabled = null;
        } else {
            this.syncDisabled = bool;
        }
        if ((i & 2) == 0) {
            this.state = null;
        } else {
            this.state = state;
        }
        if ((i & 4) == 0) {
            this.code = null;
        } else {
            this.code = code;
        }
        if ((i & 8) == 0) {
            this.title = null;
        } else {
            this.title = title;
        }
        if ((i & 16) == 0) {
            this.message = null;
        } else {
            this.message = message;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OxiAccount)) {
            return false;
        }
        OxiAccount oxiAccount = (OxiAccount) obj;
        // Compares the five fields in order with Checks.areEqual, short-circuiting at the first
        // difference.
        return Checks.areEqual(this.syncDisabled, oxiAccount.syncDisabled) && Checks.areEqual(this.state, oxiAccount.state) && Checks.areEqual(this.code, oxiAccount.code) && Checks.areEqual(this.title, oxiAccount.title) && Checks.areEqual(this.message, oxiAccount.message);
    }

    @Override
    public int hashCode() {
        Boolean bool = this.syncDisabled;
        // Same 31-fold as the other fields, with null counted as 0; Boolean.TRUE hashes to 1231,
        // so syncDisabled = TRUE with all strings null gives 1231 * 31^4 = 1,136,854,351, still
        // inside int range.
        int result = (bool == null ? 0 : bool.hashCode()) * 31;
        String state = this.state;
        result = (result + (state == null ? 0 : state.hashCode())) * 31;
        String code = this.code;
        result = (result + (code == null ? 0 : code.hashCode())) * 31;
        String title = this.title;
        result = (result + (title == null ? 0 : title.hashCode())) * 31;
        String message = this.message;
        return result + (message != null ? message.hashCode() : 0);
    }

    @Override
    public String toString() {
        Boolean bool = this.syncDisabled;
        String state = this.state;
        String code = this.code;
        String title = this.title;
        String message = this.message;
        // The syncDisabled, state and code labels are appended directly, and the remaining labels
        // and values go through JsonMapHelper, ending with the closing parenthesis;
        // StringBuilder.append writes null values as "null".
        StringBuilder sb = new StringBuilder("OxiAccount(syncDisabled=");
        sb.append(bool);
        sb.append(", state=");
        sb.append(state);
        sb.append(", code=");
        JsonMapHelper.appendParts(sb, code, ", title=", title, ", message=");
        return JsonMapHelper.finish(message, ")", sb);
    }
}
