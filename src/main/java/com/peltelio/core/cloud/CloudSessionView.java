/*
 * Carries an authenticated flag with an optional expiry and scope and no token fields, and
 * converts it through kotlinx.serialization. Decoding gathers elements in the order the decoder
 * gives them and sets one bit per element read. The mask-checking constructor then requires the
 * flag and nulls anything absent. Encoding writes the flag first and each optional field only when
 * present or when the format encodes defaults. A single $serializer instance, reached through
 * Companion.serializer(), owns the descriptor built in its static block.
 */
package com.peltelio.core.cloud;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.BooleanSerializer;
import unnamed.Checks;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.DebugLog;
import unnamed.GeneratedDeclaration;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.SerializationErrors;
import unnamed.SerializationHelper;
import unnamed.SerializerDefaults;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.ToStringHelper;

public final class CloudSessionView {
   public final boolean authenticated;
   public final Long expiresAt;
   public final String scope;
   public static final Companion Companion = new Companion();

   /**
    * Stores the arguments without checks. deserialize uses the mask-taking constructor instead.
    */
   public CloudSessionView(boolean authenticated, Long expiresAt, String scope) {
      this.authenticated = authenticated;
      this.expiresAt = expiresAt;
      this.scope = scope;
   }

   // Bit n of seen marks element n as read; missing optional elements become null.
   public CloudSessionView(int seen, boolean authenticated, Long expiresAt, String scope) {
      // authenticated is a primitive, so without this bit it would silently read as false; the
      // check turns a missing flag into an error instead. Example: only expiresAt present gives
      // seen 2, and 2 & 1 is 0.
      if (1 != (seen & 1)) {
         SerializationErrors.throwMissingFields(seen, 1, $serializer.INSTANCE.getDescriptor());
         throw null;
      }
      this.authenticated = authenticated;
      if ((seen & 2) == 0) {
         this.expiresAt = null;
      } else {
         this.expiresAt = expiresAt;
      }
      if ((seen & 4) == 0) {
         this.scope = null;
         return;
      }
      this.scope = scope;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CloudSessionView)) {
         return false;
      } else if (this.authenticated != ((CloudSessionView) other).authenticated) {
         return false;
      } else if (!Checks.equals(this.expiresAt, ((CloudSessionView) other).expiresAt)) {
         return false;
      } else {
         return Checks.equals(this.scope, ((CloudSessionView) other).scope);
      }
   }

   @Override
   public final int hashCode() {
      // Boolean.hashCode gives 1231 for true and 1237 for false. With both optional fields null,
      // an authenticated view hashes to 1231 * 31 * 31 = 1182991.
      int result = Boolean.hashCode(this.authenticated);
      result = result * 31 + (this.expiresAt == null ? 0 : this.expiresAt.hashCode());
      return result * 31 + (this.scope == null ? 0 : this.scope.hashCode());
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("CloudSessionView(authenticated=").append(this.authenticated).append(", expiresAt=")
         .append(this.expiresAt).append(", scope=");
      return ToStringHelper.finish(this.scope, ")", builder);
   }

   public static final class Companion {
      public final KSerializer serializer() {
         return CloudSessionView.$serializer.INSTANCE;
      }
   }

   @GeneratedDeclaration
   public static final class $serializer implements GeneratedSerializer {
      public static final CloudSessionView.$serializer INSTANCE = new $serializer();
      private static final SerialDescriptor descriptor;

      private $serializer() {
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         serialize(encoder, (CloudSessionView) value);
      }

      @Override
      public final KSerializer[] childSerializers() {
         KSerializer expiresAtSerializer = SerializationHelper.getNullable(LongSerializer.INSTANCE);
         KSerializer scopeSerializer = SerializationHelper.getNullable(StringSerializer.INSTANCE);
         return new KSerializer[]{BooleanSerializer.INSTANCE, expiresAtSerializer, scopeSerializer};
      }

      @Override
      public final CloudSessionView deserialize(Decoder decoder) {
         SerialDescriptor desc = descriptor;
         CompositeDecoder endStructure = decoder.beginStructure(desc);
         boolean decodeLoop = true;
         int seen = 0;
         // false is only a placeholder until element 0 is read. The bit 0 check in the constructor
         // stops an unread value from reaching an object.
         boolean authenticated = false;
         Long expiresAt = null;
         String scope = null;

         while (decodeLoop) {
            int index = endStructure.decodeElementIndex(desc);
            if (index == -1) {
               decodeLoop = false;
               continue;
            }

            // Index 0 reads the flag and sets bit 1, index 1 reads the expiry and sets bit 2, and
            // index 2 reads the scope and sets bit 4. These bits match the ones the constructor
            // tests.
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     DebugLog.unknownIndex(index);
                     return null;
                  }

                  scope = (String) endStructure.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, scope);
                  seen |= 4;
               } else {
                  expiresAt = (Long) endStructure.decodeNullableSerializableElement(desc, 1, LongSerializer.INSTANCE, expiresAt);
                  seen |= 2;
               }
            } else {
               authenticated = endStructure.decodeBooleanElement(desc, 0);
               seen |= 1;
            }
         }

         endStructure.endStructure(desc);
         return new CloudSessionView(seen, authenticated, expiresAt, scope);
      }

      @Override
      public final SerialDescriptor getDescriptor() {
         return descriptor;
      }

      public final void serialize(Encoder encoder, CloudSessionView value) {
         SerialDescriptor desc = descriptor;
         CompositeEncoder endStructure = encoder.beginStructure(desc);
         boolean authenticated = value.authenticated;
         String scope = value.scope;
         Long expiresAt = value.expiresAt;
         // The flag has no null state and is element 0, so it is written every time. The optional
         // elements are dropped when null unless the format wants defaults. Example: an
         // unauthenticated view with nothing else writes only authenticated=false, and decoding
         // that gives seen 1 back.
         endStructure.encodeBooleanElement(desc, 0, authenticated);
         if (endStructure.shouldEncodeElementDefault(desc, 1) || expiresAt != null) {
            endStructure.encodeNullableSerializableElement(desc, 1, LongSerializer.INSTANCE, expiresAt);
         }
         if (endStructure.shouldEncodeElementDefault(desc, 2) || scope != null) {
            endStructure.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, scope);
         }
         endStructure.endStructure(desc);
      }

      @Override
      public KSerializer[] typeParametersSerializers() {
         return SerializerDefaults.EMPTY_SERIALIZER_ARRAY;
      }

      static {
         // Three elements in index order, with only authenticated marked required (false),
         // matching the bit 0 check in the constructor. INSTANCE is assigned earlier in text
         // order, so it is already set when passed here.
         PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.peltelio.core.cloud.CloudSessionView", INSTANCE, 3);
         generatedDescriptor.addElement("authenticated", false);
         generatedDescriptor.addElement("expiresAt", true);
         generatedDescriptor.addElement("scope", true);
         descriptor = generatedDescriptor;
      }
   }
}
