/*
 * Holds an id, an optional folder, a long deletedAt value and a device id as an immutable value
 * paired with a kotlinx.serialization serializer. The four-argument constructor stores values as
 * given. The mask constructor, fed by deserialize, checks that id, deletedAt and deviceId were
 * read and sets folder to null when it is absent. Serialize writes elements in descriptor order
 * and skips a null folder unless the encoder asks for defaults.
 */
package com.peltelio.core.sync;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.GeneratedDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import unnamed.SerializationErrors;
import unnamed.SerializerDefaults;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.Synthesized;

public final class PendingNoteDeletion {
   public static final PendingNoteDeletion.Companion Companion = new PendingNoteDeletion.Companion();
   public final String id;
   public final String folder;
   public final long deletedAt;
   public final String deviceId;

   /**
    * No checks are made here; id and deviceId must be non-null for hashCode, which dereferences
    * both.
    */
   public PendingNoteDeletion(String id, String folder, long deletedAt, String deviceId) {
      this.id = id;
      this.folder = folder;
      this.deletedAt = deletedAt;
      this.deviceId = deviceId;
   }

   @Override
   public final String toString() {
      return "PendingNoteDeletion(id=" + this.id + ", folder=" + this.folder + ", deletedAt=" + this.deletedAt + ", deviceId=" + this.deviceId + ")";
   }

   @Override
   public final int hashCode() {
      // A null folder adds 0; id and deviceId are dereferenced and folded in with the same
      // multiplier 31, in equals order.
      int result = this.id.hashCode();
      int folderHash = this.folder == null ? 0 : this.folder.hashCode();
      return ((result * 31 + folderHash) * 31 + Long.hashCode(this.deletedAt)) * 31 + this.deviceId.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PendingNoteDeletion)) {
         return false;
      } else {
         // All four fields are compared with null-safe equality or ==, stopping at the first
         // difference.
         PendingNoteDeletion deletion = (PendingNoteDeletion)other;
         if (!Intrinsics.areEqual(this.id, deletion.id)) {
            return false;
         } else if (!Intrinsics.areEqual(this.folder, deletion.folder)) {
            return false;
         } else if (this.deletedAt != deletion.deletedAt) {
            return false;
         } else {
            return Intrinsics.areEqual(this.deviceId, deletion.deviceId);
         }
      }
   }

   // Used by the serializer; bit i of mask is set when element i was read.
   public PendingNoteDeletion(int mask, String id, String folder, long deletedAt, String deviceId) {
      // 13 covers bits 0, 2 and 3; for example, a structure missing deviceId has mask 7, and 7 &
      // 13 = 5 fails the check.
      if (13 != (mask & 13)) {
         PluginExceptionsKt.throwMissingFieldException(mask, 13, PendingNoteDeletion.$serializer.INSTANCE.getDescriptor());
         throw null;
      }

      this.id = id;
      // An absent folder reads as null, matching what serialize omits, so such a deletion
      // round-trips to an equal value.
      if ((mask & 2) == 0) {
         this.folder = null;
      } else {
         this.folder = folder;
      }

      this.deletedAt = deletedAt;
      this.deviceId = deviceId;
   }

   public static final class Companion {
      public final KSerializer serializer() {
         return PendingNoteDeletion.$serializer.INSTANCE;
      }
   }

   @Synthesized
   public static final class $serializer implements GeneratedSerializer {
      public static final PendingNoteDeletion.$serializer INSTANCE = new PendingNoteDeletion.$serializer();
      private static final SerialDescriptor descriptor;

      private $serializer() {
      }

      @Override
      public KSerializer[] typeParametersSerializers() {
         return SerializerDefaults.EMPTY_SERIALIZER_ARRAY;
      }

      @Override
      public final KSerializer[] childSerializers() {
         // Index 1 is nullable because folder may be null; the other three are plain string and
         // long serializers in descriptor order.
         KSerializer[] serializers = new KSerializer[]{StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), LongSerializer.INSTANCE, StringSerializer.INSTANCE};
         return serializers;
      }

      @Override
      public final PendingNoteDeletion deserialize(Decoder decoder) {
         SerialDescriptor descriptor = PendingNoteDeletion.$serializer.INSTANCE.getDescriptor();
         CompositeDecoder input = decoder.beginStructure(descriptor);
         int mask = 0;
         String id = null;
         String folder = null;
         long deletedAt = 0L;
         String deviceId = null;

         boolean reading = true;
         while (reading) {
            // Elements are accepted in any order until -1; a repeated element overwrites the
            // earlier value.
            int index = input.decodeElementIndex(descriptor);
            switch(index) {
            case -1:
               reading = false;
               break;
            case 0:
               id = input.decodeStringElement(descriptor, 0);
               mask |= 1;
               break;
            case 1:
               // The folder read so far is passed as the previous value for a repeated element 1.
               folder = (String)input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, folder);
               mask |= 2;
               break;
            case 2:
               deletedAt = input.decodeLongElement(descriptor, 2);
               mask |= 4;
               break;
            case 3:
               deviceId = input.decodeStringElement(descriptor, 3);
               mask |= 8;
               break;
            default:
               // Indices outside 0 to 3 go to SerializationErrors.unknownField, and no deletion is
               // built.
               SerializationErrors.unknownField(index);
               return null;
            }
         }

         // endStructure runs before construction, so the missing-element check in the constructor
         // happens only after the whole structure is consumed.
         input.endStructure(descriptor);
         return new PendingNoteDeletion(mask, id, folder, deletedAt, deviceId);
      }

      @Override
      public final SerialDescriptor getDescriptor() {
         return descriptor;
      }

      public final void serialize(Encoder encoder, PendingNoteDeletion value) {
         SerialDescriptor serialDesc = PendingNoteDeletion.$serializer.INSTANCE.getDescriptor();
         CompositeEncoder output = encoder.beginStructure(serialDesc);
         output.encodeStringElement(serialDesc, 0, value.id);
         // Only a non-null folder is written, unless shouldEncodeElementDefault asks for defaults.
         if (output.shouldEncodeElementDefault(serialDesc, 1) || value.folder != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, value.folder);
         }

         output.encodeLongElement(serialDesc, 2, value.deletedAt);
         // deviceId is required, so it is written on every call, even when empty.
         output.encodeStringElement(serialDesc, 3, value.deviceId);
         output.endStructure(serialDesc);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         // Casts the untyped value; anything other than a PendingNoteDeletion fails with
         // ClassCastException.
         this.serialize(encoder, (PendingNoteDeletion)value);
      }

      static {
         // folder is the only element flagged optional, the one bit outside mask 13.
         GeneratedDescriptor generated = new GeneratedDescriptor("com.peltelio.core.sync.PendingNoteDeletion", INSTANCE, 4);
         generated.addElement("id", false);
         generated.addElement("folder", true);
         generated.addElement("deletedAt", false);
         generated.addElement("deviceId", false);
         descriptor = generated;
      }
   }
}
