/*
 * Represents one checklist entry as an immutable value that converts through
 * kotlinx.serialization. Its only constructor is the mask constructor that deserialize calls. That
 * constructor requires id and text and defaults isChecked to false, order to 0 and originalOrder
 * to null. $serializer decodes elements in any order and tracks the ones present in a bit mask.
 * serialize writes id and text every time, and the other three only when they differ from those
 * defaults or the format asks for defaults.
 */
package com.peltelio.core.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.BooleanSerializer;
import unnamed.Checks;
import unnamed.ClassDescriptorBuilder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.DebugLog;
import unnamed.EnvelopeResult;
import unnamed.FinalStatic;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.GeneratedSerializers;
import kotlinx.serialization.internal.IntSerializer;
import unnamed.JsonMapHelper;
import kotlinx.serialization.internal.PluginExceptionsKt;
import unnamed.StringBuilderUtil;
import kotlinx.serialization.internal.StringSerializer;

public final class ChecklistItem {

    public static final Companion Companion = new Companion();

    public final String id;

    /**
     * Nullable, with null as its default. hashCode counts null as 0, and the serializer treats it
     * as a nullable int element.
     */
    public final Integer originalOrder;

    public final String text;
    public final boolean isChecked;
    public final int order;

    // Used by the serializer; id and text (bits 1 and 2) are required, the rest take defaults when absent.
    public ChecklistItem(int mask, String id, String text, boolean isChecked, int order, Integer originalOrder) {
        // Bits 1 and 2 stand for id and text. For example, mask 0x0D (id, isChecked, order) gives
        // 0x0D & 3 = 1, so throwMissingFieldException is called with the mask that was seen, the
        // required mask 3 and the descriptor.
        if ((3 == (mask & 3)) == false) {
            PluginExceptionsKt.throwMissingFieldException(mask, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // id and text are not null-checked here; they rely on the mask test above, which ensures
        // both were decoded.
        this.id = id;
        this.text = text;
        if ((mask & 4) == 0) {
            isChecked = false;
        }
        this.isChecked = isChecked;
        if ((mask & 8) == 0) {
            order = 0;
        }
        this.order = order;
        // originalOrder keeps its decoded value only when bit 0x10 is set; otherwise it falls back
        // to null, the value serialize omits.
        if ((mask & 0x10) != 0) {
            this.originalOrder = originalOrder;
        } else {
            this.originalOrder = null;
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChecklistItem)) {
            return false;
        }
        ChecklistItem rhs = (ChecklistItem) other;
        if (!Checks.equal(this.id, rhs.id)) {
            return false;
        }
        if (!Checks.equal(this.text, rhs.text)) {
            return false;
        }
        if (this.isChecked != rhs.isChecked) {
            return false;
        }
        if (this.order != rhs.order) {
            return false;
        }
        Integer originalOrder = this.originalOrder;
        Integer originalOrder2 = rhs.originalOrder;
        return Checks.equal(originalOrder, originalOrder2);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Calls hashCode directly on id and text, which must therefore be non-null. order goes
        // through combineInt, and a null originalOrder adds 0.
        int hash = this.id.hashCode();
        int hash2 = hash * 31;
        int hash3 = StringBuilderUtil.combine(hash2, this.text, 31);
        int hash4 = JsonMapHelper.combineBoolean(hash3, 31, this.isChecked);
        int hash5 = JsonMapHelper.combineInt(this.order, hash4, 31);
        Integer hash6 = this.originalOrder;
        return hash5 + (hash6 == null ? 0 : hash6.hashCode());
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder builder = JsonMapHelper.startToString("ChecklistItem(id=", this.id, ", text=", this.text, ", isChecked=");
        builder.append(this.isChecked);
        builder.append(", order=");
        builder.append(this.order);
        builder.append(", originalOrder=");
        builder.append(this.originalOrder);
        builder.append(")");
        String result2 = builder.toString();
        return result2;
    }

    // === Serialization ===

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @FinalStatic
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;

        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (ChecklistItem) obj);
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // id and text are added with false and the other three with true, matching the
            // required mask 3 and the defaults in the constructor. Indices run 0 to 4 in this
            // order.
            ClassDescriptorBuilder builder = new ClassDescriptorBuilder("com.peltelio.core.model.ChecklistItem", serializer, 5);
            builder.addElement("id", false);
            builder.addElement("text", false);
            builder.addElement("isChecked", true);
            builder.addElement("order", true);
            builder.addElement("originalOrder", true);
            descriptor = builder;
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Index 4, originalOrder, is the only entry wrapped by EnvelopeResult.nullable; the
            // other entries follow descriptor order unchanged.
            KSerializer nullableInt = EnvelopeResult.nullable(IntSerializer.INSTANCE);
            return new KSerializer[]{stringSerializer, stringSerializer, BooleanSerializer.INSTANCE, IntSerializer.INSTANCE, nullableInt};
        }

        @Override
        public final ChecklistItem deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor desc = $serializer.descriptor;
            CompositeDecoder decoder2 = decoder.beginStructure(desc);
            boolean decode = true;
            int mask = 0;
            String f1 = null;
            String f2 = null;
            // The locals are named out of field order: f3 holds originalOrder (index 4), f4 holds
            // isChecked (index 2) and f5 holds order (index 3).
            Integer f3 = null;
            boolean f4 = false;
            int f5 = 0;
            while (decode) {
                int index = decoder2.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        decode = false;
                        break;
                    case 0:
                        f1 = decoder2.decodeStringElement(desc, 0);
                        mask |= 1;
                        break;
                    case 1:
                        f2 = decoder2.decodeStringElement(desc, 1);
                        mask |= 2;
                        break;
                    case 2:
                        f4 = decoder2.decodeBooleanElement(desc, 2);
                        mask |= 4;
                        break;
                    case 3:
                        f5 = decoder2.decodeIntElement(desc, 3);
                        mask |= 8;
                        break;
                    case 4:
                        // The previous f3 is passed as the old value, so a repeated originalOrder
                        // replaces the earlier one.
                        f3 = (Integer) decoder2.decodeNullableSerializableElement(desc, 4, IntSerializer.INSTANCE, f3);
                        mask |= 16;
                        break;
                    default:
                        DebugLog.unknownIndex(index);
                        return null;
                }
            }
            decoder2.endStructure(desc);
            // The arguments are reordered into the constructor's parameter order: id, text,
            // isChecked, order, originalOrder.
            return new ChecklistItem(mask, f1, f2, f4, f5, f3);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ChecklistItem value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor desc = $serializer.descriptor;
            CompositeEncoder encoder2 = encoder.beginStructure(desc);
            String f1 = value.id;
            // Here f2 is originalOrder and f3 is text, which is a different naming from the one
            // deserialize uses.
            Integer f2 = value.originalOrder;
            String f3 = value.text;
            boolean f4 = value.isChecked;
            int f5 = value.order;
            // id and text are written every time because reading fails without them.
            encoder2.encodeStringElement(desc, 0, f1);
            encoder2.encodeStringElement(desc, 1, f3);
            if (encoder2.shouldEncodeElementDefault(desc, 2) || f4) {
                encoder2.encodeBooleanElement(desc, 2, f4);
            }
            // An order of 0 is left out and read back as 0, so the round trip keeps the value
            // unchanged.
            if (encoder2.shouldEncodeElementDefault(desc, 3) || f5 != 0) {
                encoder2.encodeIntElement(desc, 3, f5);
            }
            if (encoder2.shouldEncodeElementDefault(desc, 4) || f2 != null) {
                encoder2.encodeNullableSerializableElement(desc, 4, IntSerializer.INSTANCE, f2);
            }
            encoder2.endStructure(desc);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializers.EMPTY;
        }
    }
}
