/*
 * Holds a version, the id of an active profile, a list of items and a flag, each with a default,
 * as an immutable value with its kotlinx.serialization serializer. Deserialize reads elements in
 * any order, records a mask bit per element and lets the mask constructor put a default in place
 * of each element not read. Serialize skips every element equal to its default unless the encoder
 * asks for defaults, so a default index round-trips through an empty structure. Only items needs a
 * serializer from the lazily filled $childSerializers slot 2, shared by childSerializers,
 * deserialize and serialize.
 */
package com.peltelio.core.profile;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.collections.EmptyList;
import unnamed.GeneratedDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import unnamed.SerializationErrors;
import unnamed.SerializerDefaults;
import unnamed.SerializerFactory;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.Synthesized;

public final class ProfilesIndex {
   public static final ProfilesIndex.Companion Companion = new ProfilesIndex.Companion();
   // Lazily created serializers for elements that need one; null for the others.
   public static final Lazy[] $childSerializers = new Lazy[]{null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory((byte) 22)), null};
   public final int version;
   public final String activeProfileId;
   public final List items;
   public final boolean migrationPending;

   // Used by the serializer; bit i of mask is set when element i was read, otherwise the default is used.
   public ProfilesIndex(int mask, int version, String activeProfileId, List items, boolean migrationPending) {
      // No element is required here. A missing version becomes 1, not the 0 the deserializer
      // starts with; for example, mask 6 yields version 1 whatever number was passed.
      this.version = (mask & 1) == 0 ? 1 : version;
      if ((mask & 2) == 0) {
         this.activeProfileId = null;
      } else {
         this.activeProfileId = activeProfileId;
      }

      if ((mask & 4) == 0) {
         // An absent items element becomes EmptyList.INSTANCE, so a missing element does not leave
         // the field null.
         this.items = EmptyList.INSTANCE;
      } else {
         this.items = items;
      }

      if ((mask & 8) == 0) {
         this.migrationPending = false;
      } else {
         this.migrationPending = migrationPending;
      }
   }

   @Override
   public final String toString() {
      return "ProfilesIndex(version=" + this.version + ", activeProfileId=" + this.activeProfileId + ", items=" + this.items + ", migrationPending=" + this.migrationPending + ")";
   }

   @Override
   public final int hashCode() {
      int result = Integer.hashCode(this.version);
      int idHash = this.activeProfileId == null ? 0 : this.activeProfileId.hashCode();
      // Folds the four field hashes with multiplier 31 in equals order; a null activeProfileId
      // adds 0, and items uses List.hashCode, which depends on element order.
      result = (result * 31 + idHash) * 31 + this.items.hashCode();
      return result * 31 + Boolean.hashCode(this.migrationPending);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ProfilesIndex)) {
         return false;
      } else {
         // List equality compares elements in order, so the same items in a different order make
         // two indexes unequal.
         ProfilesIndex index = (ProfilesIndex)other;
         if (this.version != index.version) {
            return false;
         } else if (!Intrinsics.areEqual(this.activeProfileId, index.activeProfileId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.items, index.items)) {
            return false;
         } else {
            return this.migrationPending == index.migrationPending;
         }
      }
   }

   public static final class Companion {
      public final KSerializer serializer() {
         return ProfilesIndex.$serializer.INSTANCE;
      }
   }

   @Synthesized
   public static final class $serializer implements GeneratedSerializer {
      public static final ProfilesIndex.$serializer INSTANCE = new ProfilesIndex.$serializer();
      private static final SerialDescriptor descriptor;

      private $serializer() {
      }

      @Override
      public KSerializer[] typeParametersSerializers() {
         return SerializerDefaults.EMPTY_SERIALIZER_ARRAY;
      }

      @Override
      public final KSerializer[] childSerializers() {
         Lazy[] lazySerializers = ProfilesIndex.$childSerializers;
         // Slot 2 is resolved on first use here, giving the same instance that deserialize and
         // serialize take for items.
         KSerializer[] serializers = new KSerializer[]{IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), (KSerializer)lazySerializers[2].getValue(), BooleanSerializer.INSTANCE};
         return serializers;
      }

      @Override
      public final ProfilesIndex deserialize(Decoder decoder) {
         SerialDescriptor descriptor = ProfilesIndex.$serializer.INSTANCE.getDescriptor();
         CompositeDecoder input = decoder.beginStructure(descriptor);
         Lazy[] lazySerializers = ProfilesIndex.$childSerializers;
         // These locals are placeholders; any one whose mask bit stays clear is replaced by its
         // default in the constructor.
         int version = 0;
         String activeProfileId = null;
         int mask = 0;
         List items = null;
         boolean migrationPending = false;

         boolean reading = true;
         while (reading) {
            int index = input.decodeElementIndex(descriptor);
            switch(index) {
            case -1:
               reading = false;
               break;
            case 0:
               version = input.decodeIntElement(descriptor, 0);
               mask |= 1;
               break;
            case 1:
               activeProfileId = (String)input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, activeProfileId);
               mask |= 2;
               break;
            case 2:
               // The items decoded so far are passed as the previous value when element 2 repeats.
               items = (List)input.decodeSerializableElement(descriptor, 2, (KSerializer)lazySerializers[2].getValue(), items);
               mask |= 4;
               break;
            case 3:
               migrationPending = input.decodeBooleanElement(descriptor, 3);
               mask |= 8;
               break;
            default:
               SerializationErrors.unknownField(index);
               return null;
            }
         }

         input.endStructure(descriptor);
         return new ProfilesIndex(mask, version, activeProfileId, items, migrationPending);
      }

      @Override
      public final SerialDescriptor getDescriptor() {
         return descriptor;
      }

      public final void serialize(Encoder encoder, ProfilesIndex value) {
         SerialDescriptor serialDesc = ProfilesIndex.$serializer.INSTANCE.getDescriptor();
         CompositeEncoder output = encoder.beginStructure(serialDesc);
         Lazy[] lazySerializers = ProfilesIndex.$childSerializers;
         // Version is written when it differs from 1, so version 2 appears in the output while
         // version 1 is left out and restored on reading.
         if (output.shouldEncodeElementDefault(serialDesc, 0) || value.version != 1) {
            output.encodeIntElement(serialDesc, 0, value.version);
         }

         if (output.shouldEncodeElementDefault(serialDesc, 1) || value.activeProfileId != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, value.activeProfileId);
         }

         // Any empty list equals EmptyList.INSTANCE under List.equals, so an empty ArrayList is
         // left out just the same.
         if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(value.items, EmptyList.INSTANCE)) {
            output.encodeSerializableElement(serialDesc, 2, (KSerializer)lazySerializers[2].getValue(), value.items);
         }

         // False is the default, so the flag is written only when true or when defaults are
         // requested.
         if (output.shouldEncodeElementDefault(serialDesc, 3) || value.migrationPending) {
            output.encodeBooleanElement(serialDesc, 3, value.migrationPending);
         }

         output.endStructure(serialDesc);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         this.serialize(encoder, (ProfilesIndex)value);
      }

      static {
         // All four elements are marked optional, matching the mask constructor's defaults for
         // every bit; an empty structure decodes to version 1, null activeProfileId, empty items
         // and false.
         GeneratedDescriptor generated = new GeneratedDescriptor("com.peltelio.core.profile.ProfilesIndex", INSTANCE, 4);
         generated.addElement("version", true);
         generated.addElement("activeProfileId", true);
         generated.addElement("items", true);
         generated.addElement("migrationPending", true);
         descriptor = generated;
      }
   }
}
