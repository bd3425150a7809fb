/*
 * Models an account record with two required strings and six optional nullable values, and carries
 * its own kotlinx.serialization serializer. Decoding walks the element indices the
 * CompositeDecoder reports, records each one in a bitmask, and hands the values plus the mask to
 * the nine-argument constructor. That constructor rejects input missing user_id or username and
 * sets every absent optional field to null. Encoding always writes the two required strings and
 * writes each optional field only when it is non-null or the encoder asks for defaults, so both
 * directions agree that null is the default. Companion.serializer() returns the single $serializer
 * instance.
 */
package com.peltelio.core.cloud;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.BooleanSerializer;
import unnamed.Checks;
import unnamed.DebugLog;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.EnvelopeResult;
import unnamed.GeneratedDescriptor;
import unnamed.HashCodes;
import unnamed.JsonMapHelper;
import unnamed.PluginSerializer;
import unnamed.SerializationErrors;
import unnamed.SerializerArrays;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.Synthesized;

public final class ActivationAccount {
    /**
     * Companion holds no state; it only exposes the shared serializer.
     */
    public static final Companion Companion = new Companion();
    public final String userId;
    public final String username;
    public final String nickname;
    /**
     * Boxed, so a missing sync_disabled stays null and is kept apart from an explicit false by
     * equals and hashCode alike.
     */
    public final Boolean syncDisabled;
    public final String state;
    public final String code;
    public final String title;
    public final String message;

    @Override
    public final boolean equals(Object other) {
        // Fields are compared in declaration order and the method returns false at the first
        // mismatch.
        if (this == other) return true;
        if (!(other instanceof ActivationAccount)) return false;
        ActivationAccount that = (ActivationAccount) other;
        if (!Checks.areEqual(this.userId, that.userId)) return false;
        if (!Checks.areEqual(this.username, that.username)) return false;
        if (!Checks.areEqual(this.nickname, that.nickname)) return false;
        if (!Checks.areEqual(this.syncDisabled, that.syncDisabled)) return false;
        if (!Checks.areEqual(this.state, that.state)) return false;
        if (!Checks.areEqual(this.code, that.code)) return false;
        if (!Checks.areEqual(this.title, that.title)) return false;
        if (!Checks.areEqual(this.message, that.message)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // userId is dereferenced without a null check, so hashCode needs a non-null userId; the
        // deserializing constructor only accepts input in which user_id was decoded as a string.
        int userHash = this.userId.hashCode();
        int withUsername = HashCodes.mix(userHash * 31, this.username, 31);
        String nickname = this.nickname;
        // Each nullable field adds 0 when null, else its own hashCode, and the running sum is
        // multiplied by 31 before the next field; message, the last one, is added without the
        // multiply. Example: a null nickname makes this step (withUsername + 0) * 31.
        int withNickname = (withUsername + (nickname == null ? 0 : nickname.hashCode())) * 31;
        Boolean syncDisabled = this.syncDisabled;
        int withSyncDisabled = (withNickname + (syncDisabled == null ? 0 : syncDisabled.hashCode())) * 31;
        String state = this.state;
        int withState = (withSyncDisabled + (state == null ? 0 : state.hashCode())) * 31;
        String code = this.code;
        int withCode = (withState + (code == null ? 0 : code.hashCode())) * 31;
        String title = this.title;
        int withTitle = (withCode + (title == null ? 0 : title.hashCode())) * 31;
        String message = this.message;
        return withTitle + (message != null ? message.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = JsonMapHelper.startBuilder("ActivationAccount(userId=", this.userId, ", username=", this.username, ", nickname=");
        // The fields appended directly here go through StringBuilder.append, which prints a null
        // value as the text null.
        sb.append(this.nickname);
        sb.append(", syncDisabled=");
        sb.append(this.syncDisabled);
        sb.append(", state=");
        JsonMapHelper.appendPairs(sb, this.state, ", code=", this.code, ", title=");
        return sb.append(this.title).append(", message=").append(this.message).append(")").toString();
    }

    @Synthesized
    public static final class $serializer implements PluginSerializer {
        /**
         * One shared instance, created in the static block together with the descriptor it
         * returns.
         */
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The order of addElement calls fixes the indices used by childSerializers,
            // deserialize, serialize and the seen bits, with index i matching bit 1 << i. The
            // boolean marks an element optional, so only user_id and username are required.
            GeneratedDescriptor pluginGeneratedSerialDescriptor = new GeneratedDescriptor("com.peltelio.core.cloud.ActivationAccount", serializer, 8);
            pluginGeneratedSerialDescriptor.addElement("user_id", false);
            pluginGeneratedSerialDescriptor.addElement("username", false);
            pluginGeneratedSerialDescriptor.addElement("nickname", true);
            pluginGeneratedSerialDescriptor.addElement("sync_disabled", true);
            pluginGeneratedSerialDescriptor.addElement("state", true);
            pluginGeneratedSerialDescriptor.addElement("code", true);
            pluginGeneratedSerialDescriptor.addElement("title", true);
            pluginGeneratedSerialDescriptor.addElement("message", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // One serializer per element index, in descriptor order; the two required strings are
            // non-nullable and the six optional values are wrapped by EnvelopeResult.nullable.
            return new KSerializer[]{stringSerializer, stringSerializer, EnvelopeResult.nullable(stringSerializer), EnvelopeResult.nullable(BooleanSerializer.INSTANCE), EnvelopeResult.nullable(stringSerializer), EnvelopeResult.nullable(stringSerializer), EnvelopeResult.nullable(stringSerializer), EnvelopeResult.nullable(stringSerializer)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final ActivationAccount deserialize(Decoder decoder) {
            SerialDescriptor desc = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            boolean running = true;
            // seen gets bit 1 << index for each decoded element, which lets the constructor tell
            // an absent element from one decoded as null.
            int seen = 0;
            String userId = null;
            String username = null;
            String nickname = null;
            Boolean syncDisabled = null;
            String state = null;
            String code = null;
            String title = null;
            String message = null;
            while (running) {
                // -1 is CompositeDecoder.DECODE_DONE, the end of the structure; indices 0 to 7
                // follow the descriptor order.
                int index = input.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        running = false;
                        break;
                    case 0:
                        userId = input.decodeStringElement(desc, 0);
                        seen |= 1;
                        break;
                    case 1:
                        username = input.decodeStringElement(desc, 1);
                        seen |= 2;
                        break;
                    case 2:
                        // The value held so far is passed as the previous value, so a repeated key
                        // hands the earlier value to the decoder.
                        nickname = (String) input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, nickname);
                        seen |= 4;
                        break;
                    case 3:
                        syncDisabled = (Boolean) input.decodeNullableSerializableElement(desc, 3, BooleanSerializer.INSTANCE, syncDisabled);
                        seen |= 8;
                        break;
                    case 4:
                        state = (String) input.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, state);
                        seen |= 16;
                        break;
                    case 5:
                        code = (String) input.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, code);
                        seen |= 32;
                        break;
                    case 6:
                        title = (String) input.decodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, title);
                        seen |= 64;
                        break;
                    case 7:
                        message = (String) input.decodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, message);
                        seen |= 128;
                        break;
                    // Any other index makes deserialize return null after passing the index to
                    // DebugLog.unknownElement, and endStructure is not called.
                    default:
                        DebugLog.unknownElement(index);
                        return null;
                }
            }
            input.endStructure(desc);
            // Example: input with only user_id, username and state gives seen = 1 | 2 | 16 = 19;
            // the constructor accepts it because 19 & 3 == 3, keeps state and sets the other five
            // optional fields to null.
            return new ActivationAccount(seen, userId, username, nickname, syncDisabled, state, code, title, message);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (ActivationAccount) value);
        }

        public final void serialize(Encoder encoder, ActivationAccount activationAccount) {
            SerialDescriptor desc = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            output.encodeStringElement(desc, 0, activationAccount.userId);
            output.encodeStringElement(desc, 1, activationAccount.username);
            // An optional field is written when it is non-null or when shouldEncodeElementDefault
            // asks for defaults; otherwise its key is left out. Example: a null nickname with
            // defaults off is omitted, and decoding then leaves bit 2 clear so it comes back as
            // null.
            if (output.shouldEncodeElementDefault(desc, 2) || activationAccount.nickname != null) {
                output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, activationAccount.nickname);
            }
            if (output.shouldEncodeElementDefault(desc, 3) || activationAccount.syncDisabled != null) {
                output.encodeNullableSerializableElement(desc, 3, BooleanSerializer.INSTANCE, activationAccount.syncDisabled);
            }
            if (output.shouldEncodeElementDefault(desc, 4) || activationAccount.state != null) {
                output.encodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, activationAccount.state);
            }
            if (output.shouldEncodeElementDefault(desc, 5) || activationAccount.code != null) {
                output.encodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, activationAccount.code);
            }
            if (output.shouldEncodeElementDefault(desc, 6) || activationAccount.title != null) {
                output.encodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, activationAccount.title);
            }
            if (output.shouldEncodeElementDefault(desc, 7) || activationAccount.message != null) {
                output.encodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, activationAccount.message);
            }
            output.endStructure(desc);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Decoding constructor: seen must have both low bits set, meaning user_id and username were
     * decoded; the other six bits pick between the argument and null.
     */
    public ActivationAccount(int seen1, String userId, String username, String nickname, Boolean syncDisabled, String state, String code, String title, String message) {
        // Mask 3 covers bits 0 and 1. If missingFields returns instead of throwing, throw null
        // still ends construction with a NullPointerException.
        if (3 != (seen1 & 3)) {
            SerializationErrors.missingFields(seen1, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.userId = userId;
        this.username = username;
        // A clear bit means the element never appeared, so the field takes the default null rather
        // than the unused argument.
        if ((seen1 & 4) == 0) {
            this.nickname = null;
        } else {
            this.nickname = nickname;
        }
        if ((seen1 & 8) == 0) {
            this.syncDisabled = null;
        } else {
            this.syncDisabled = syncDisabled;
        }
        if ((seen1 & 16) == 0) {
            this.state = null;
        } else {
            this.state = state;
        }
        if ((seen1 & 32) == 0) {
            this.code = null;
        } else {
            this.code = code;
        }
        if ((seen1 & 64) == 0) {
            this.title = null;
        } else {
            this.title = title;
        }
        if ((seen1 & 128) == 0) {
            this.message = null;
        } else {
            this.message = message;
        }
    }
}
