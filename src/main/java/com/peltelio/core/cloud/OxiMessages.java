/*
 * Holds a nullable unread-conversation count and a nullable new-announcements flag, with a
 * kotlinx.serialization serializer for the elements unread_conversations and
 * has_new_announcements. Both elements are optional: deserialize marks each one seen in a two-bit
 * mask and the mask constructor nulls whichever was absent, while serialize omits null values
 * unless the encoder asks for defaults. The mask constructor is the only constructor, so instances
 * come from deserialize or from passing a mask directly.
 */
package com.peltelio.core.cloud;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.BooleanSerializer;
import unnamed.EnvelopeResult;
import unnamed.GeneratedCode;
import unnamed.SerializerArrays;
import unnamed.GeneratedDescriptor;
import unnamed.PluginSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.Checks;
import kotlinx.serialization.internal.IntSerializer;
import unnamed.UnknownFieldErrors;

public final class OxiMessages {
    public static final Companion Companion = new Companion();
    /**
     * Boxed types keep an absent value, null, apart from 0 or false.
     */
    public final Integer unreadConversations;
    public final Boolean hasNewAnnouncements;

    @GeneratedCode
    public static final class $serializer implements PluginSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (OxiMessages) obj);
        }

        /**
         * Writes the Int at index 0, then the Boolean at index 1, each skipped when null unless
         * shouldEncodeElementDefault returns true.
         */
        public final void serialize(Encoder encoder, OxiMessages oxiMessages) {
            encoder.getClass();
            oxiMessages.getClass();
            Boolean bool = oxiMessages.hasNewAnnouncements;
            Integer num = oxiMessages.unreadConversations;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || num != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, num);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || bool != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, BooleanSerializer.INSTANCE, bool);
            }
            output.endStructure(serialDescriptor);
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{EnvelopeResult.nullable(IntSerializer.INSTANCE), EnvelopeResult.nullable(BooleanSerializer.INSTANCE)};
        }

        @Override
        public final OxiMessages deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            Integer num = null;
            Boolean bool = null;
            boolean reading = true;
            int i = 0;
            // An if-chain instead of a switch with the same rules: -1 ends the loop, 0 and 1
            // decode their element and set bit values 1 and 2, and anything else goes to
            // UnknownFieldErrors.throwUnknownField.
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    num = (Integer) input.decodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, num);
                    i |= 1;
                } else if (index == 1) {
                    bool = (Boolean) input.decodeNullableSerializableElement(serialDescriptor, 1, BooleanSerializer.INSTANCE, bool);
                    i |= 2;
                } else {
                    UnknownFieldErrors.throwUnknownField(index);
                    return null;
                }
            }
            input.endStructure(serialDescriptor);
            // Example: input with only has_new_announcements gives i = 2, so unreadConversations
            // ends up null.
            return new OxiMessages(i, num, bool);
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
            $serializer oxiMessagesSerializer = new $serializer();
            INSTANCE = oxiMessagesSerializer;
            // Two elements, both added with the flag true as the constructor lets either default
            // to null; this order fixes indices 0 and 1.
            GeneratedDescriptor descriptorSpec = new GeneratedDescriptor("com.peltelio.core.cloud.OxiMessages", oxiMessagesSerializer, 2);
            descriptorSpec.addElement("unread_conversations", true);
            descriptorSpec.addElement("has_new_announcements", true);
            descriptor = descriptorSpec;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Mask 0 yields both fields null, mask 3 keeps both arguments, and mask 1 or 2 keeps only the
     * matching one.
     */
    public OxiMessages(int i, Integer num, Boolean bool) {
        if ((i & 1) == 0) {
            this.unreadConversations = null;
        } else {
            this.unreadConversations = num;
        }
        if ((i & 2) == 0) {
            this.hasNewAnnouncements = null;
        } else {
            this.hasNewAnnouncements = bool;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OxiMessages)) {
            return false;
        }
        OxiMessages oxiMessages = (OxiMessages) obj;
        return Checks.areEqual(this.unreadConversations, oxiMessages.unreadConversations) && Checks.areEqual(this.hasNewAnnouncements, oxiMessages.hasNewAnnouncements);
    }

    @Override
    public int hashCode() {
        Integer num = this.unreadConversations;
        // An Integer hashes to its own value and Boolean.TRUE to 1231, so 3 unread conversations
        // with new announcements gives 3 * 31 + 1231 = 1324.
        int result = (num == null ? 0 : num.hashCode()) * 31;
        Boolean bool = this.hasNewAnnouncements;
        return result + (bool != null ? bool.hashCode() : 0);
    }

    @Override
    public String toString() {
        Integer num = this.unreadConversations;
        Boolean bool = this.hasNewAnnouncements;
        // String concatenation writes null fields as "null".
        return "OxiMessages(unreadConversations=" + num + ", hasNewAnnouncements=" + bool + ")";
    }
}
