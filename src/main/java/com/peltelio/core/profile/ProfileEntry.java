/*
 * Keeps one profile record (a required id, an optional display name and two required long values)
 * as an immutable value with field-by-field equality, together with its kotlinx.serialization
 * serializer. Companion.serializer returns the single $serializer instance. Its deserialize
 * collects elements in whatever order the decoder reports them, sets one mask bit per element and
 * hands the mask to the mask constructor, which rejects missing required elements and defaults
 * displayName to null. Serialize writes the elements in index order, so indices 0 to 3 from the
 * descriptor must agree across childSerializers, the mask bits and both directions.
 */
package com.peltelio.core.profile;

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

public final class ProfileEntry {
   public static final ProfileEntry.Companion Companion = new ProfileEntry.Companion();
   public final String profileId;
   public final String displayName;
   public final long lastActiveAt;
   public final long createdAt;

   // Used by the serializer; bit i of mask is set when element i was read.
   public ProfileEntry(int mask, long lastActiveAt, long createdAt, String profileId, String displayName) {
      // 13 sets bits 0, 2 and 3, so profileId, lastActiveAt and createdAt are required and only
      // displayName may be absent; for example, mask 7 gives 7 & 13 = 5, not 13, because createdAt
      // was never read, and the missing-field exception is thrown.
      if (13 != (mask & 13)) {
         PluginExceptionsKt.throwMissingFieldException(mask, 13, ProfileEntry.$serializer.INSTANCE.getDescriptor());
         throw null;
      }

      this.profileId = profileId;
      // A missing displayName becomes null, the value serialize leaves out by default, so such an
      // entry reads back equal to the one written.
      if ((mask & 2) == 0) {
         this.displayName = null;
      } else {
         this.displayName = displayName;
      }

      this.lastActiveAt = lastActiveAt;
      this.createdAt = createdAt;
   }

   @Override
   public final String toString() {
      return "ProfileEntry(profileId=" + this.profileId + ", displayName=" + this.displayName + ", lastActiveAt=" + this.lastActiveAt + ", createdAt=" + this.createdAt + ")";
   }

   @Override
   public final int hashCode() {
      // Each step multiplies the running hash by 31 before adding the next field, in the order
      // equals compares them; profileId must be non-null here, while a null displayName adds 0.
      int result = this.profileId.hashCode();
      int nameHash = this.displayName == null ? 0 : this.displayName.hashCode();
      return ((result * 31 + nameHash) * 31 + Long.hashCode(this.lastActiveAt)) * 31 + Long.hashCode(this.createdAt);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ProfileEntry)) {
         return false;
      } else {
         ProfileEntry entry = (ProfileEntry)other;
         // Intrinsics.areEqual is null-safe, so two entries that both lack a displayName pass the
         // second check.
         if (!Intrinsics.areEqual(this.profileId, entry.profileId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.displayName, entry.displayName)) {
            return false;
         } else if (this.lastActiveAt != entry.lastActiveAt) {
            return false;
         } else {
            return this.createdAt == entry.createdAt;
         }
      }
   }

   public static final class Companion {
      public final KSerializer serializer() {
         return ProfileEntry.$serializer.INSTANCE;
      }
   }

   @Synthesized
   public static final class $serializer implements GeneratedSerializer {
      public static final ProfileEntry.$serializer INSTANCE = new ProfileEntry.$serializer();
      private static final SerialDescriptor descriptor;

      private $serializer() {
      }

      @Override
      public KSerializer[] typeParametersSerializers() {
         return SerializerDefaults.EMPTY_SERIALIZER_ARRAY;
      }

      @Override
      public final KSerializer[] childSerializers() {
         // The array must follow the descriptor's indices; getNullable wraps index 1 because
         // displayName may hold null.
         KSerializer[] serializers = new KSerializer[]{StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), LongSerializer.INSTANCE, LongSerializer.INSTANCE};
         return serializers;
      }

      @Override
      public final ProfileEntry deserialize(Decoder decoder) {
         SerialDescriptor descriptor = ProfileEntry.$serializer.descriptor;
         CompositeDecoder input = decoder.beginStructure(descriptor);
         int mask = 0;
         String profileId = null;
         String displayName = null;
         long lastActiveAt = 0L;
         long createdAt = 0L;

         boolean reading = true;
         while (reading) {
            // -1 marks the end of the structure; a repeated element overwrites the earlier value
            // and leaves its mask bit set.
            int index = input.decodeElementIndex(descriptor);
            switch(index) {
            case -1:
               reading = false;
               break;
            case 0:
               profileId = input.decodeStringElement(descriptor, 0);
               mask |= 1;
               break;
            case 1:
               // The displayName read so far is passed as the previous value for a repeated
               // element 1.
               displayName = (String)input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, displayName);
               mask |= 2;
               break;
            case 2:
               lastActiveAt = input.decodeLongElement(descriptor, 2);
               mask |= 4;
               break;
            case 3:
               createdAt = input.decodeLongElement(descriptor, 3);
               mask |= 8;
               break;
            default:
               SerializationErrors.unknownField(index);
               return null;
            }
         }

         input.endStructure(descriptor);
         return new ProfileEntry(mask, lastActiveAt, createdAt, profileId, displayName);
      }

      @Override
      public final SerialDescriptor getDescriptor() {
         return descriptor;
      }

      public final void serialize(Encoder encoder, ProfileEntry value) {
         SerialDescriptor serialDesc = descriptor;
         CompositeEncoder output = encoder.beginStructure(serialDesc);
         output.encodeStringElement(serialDesc, 0, value.profileId);
         // A null displayName is skipped unless the encoder asks for defaults through
         // shouldEncodeElementDefault; reading restores it as null.
         if (output.shouldEncodeElementDefault(serialDesc, 1) || value.displayName != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, value.displayName);
         }

         output.encodeLongElement(serialDesc, 2, value.lastActiveAt);
         output.encodeLongElement(serialDesc, 3, value.createdAt);
         output.endStructure(serialDesc);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         this.serialize(encoder, (ProfileEntry)value);
      }

      static {
         // Only displayName is flagged optional, the one element outside mask 13 that the mask
         // constructor lets be absent.
         GeneratedDescriptor generated = new GeneratedDescriptor("com.peltelio.core.profile.ProfileEntry", INSTANCE, 4);
         generated.addElement("profileId", false);
         generated.addElement("displayName", true);
         generated.addElement("lastActiveAt", false);
         generated.addElement("createdAt", false);
         descriptor = generated;
      }
   }
}
