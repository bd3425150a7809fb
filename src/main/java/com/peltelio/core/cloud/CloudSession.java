/*
 * Models a signed-in session: a required access token plus an optional refresh token, expiry as a
 * Long, token type and scope, with value equality and kotlinx.serialization support under
 * camelCase keys. Code builds it either through the five-argument constructor or from a decoder.
 * On the decoder path, $serializer collects elements into locals, marks each in a seen mask and
 * passes both to the mask-checking constructor. Encoding writes accessToken every time and each
 * optional field only when it is non-null or the format asks for defaults. The static serializer()
 * and Companion.serializer() both lead to the single $serializer, whose descriptor is built once
 * in its static block.
 */
package com.peltelio.core.cloud;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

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

public final class CloudSession {
   public final String accessToken;
   public final String refreshToken;
   public final Long expiresAt;
   public final String tokenType;
   public final String scope;
   public static final Companion Companion = new Companion();

   /** Companion.serializer(), typed, as Kotlin callers name it: CloudSession.serializer(). */
   @SuppressWarnings("unchecked")
   public static KSerializer<CloudSession> serializer() {
      // Companion.serializer() returns $serializer.INSTANCE, which handles CloudSession values, so
      // this unchecked cast matches the object it receives.
      return (KSerializer<CloudSession>) Companion.serializer();
   }

   /**
    * Stores each argument as given, with no presence checks. The mask-taking form below is the one
    * deserialize calls.
    */
   public CloudSession(String accessToken, String refreshToken, Long expiresAt, String tokenType, String scope) {
      this.accessToken = accessToken;
      this.refreshToken = refreshToken;
      this.expiresAt = expiresAt;
      this.tokenType = tokenType;
      this.scope = scope;
   }

   // Bit n of seen marks element n as read; missing optional elements become null.
   public CloudSession(int seen, String accessToken, String refreshToken, Long expiresAt, String tokenType, String scope) {
      // Bit 0 (accessToken) is the only required bit, and an input lacking it reaches
      // throwMissingFields with the required mask 1. Example: accessToken and scope present give
      // seen 1 | 0x10 = 0x11, which passes and leaves refreshToken, expiresAt and tokenType null.
      if (1 != (seen & 1)) {
         SerializationErrors.throwMissingFields(seen, 1, $serializer.INSTANCE.getDescriptor());
         throw null;
      }
      this.accessToken = accessToken;
      if ((seen & 2) == 0) {
         this.refreshToken = null;
      } else {
         this.refreshToken = refreshToken;
      }
      if ((seen & 4) == 0) {
         this.expiresAt = null;
      } else {
         this.expiresAt = expiresAt;
      }
      if ((seen & 8) == 0) {
         this.tokenType = null;
      } else {
         this.tokenType = tokenType;
      }
      // 0x10 is bit 4, the scope element. Each bit tested here matches the bit that deserialize
      // sets for the same index, so renumbering an element means changing both places.
      if ((seen & 0x10) == 0) {
         this.scope = null;
         return;
      }
      this.scope = scope;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CloudSession)) {
         return false;
      } else if (!Checks.equals(this.accessToken, ((CloudSession) other).accessToken)) {
         return false;
      } else if (!Checks.equals(this.refreshToken, ((CloudSession) other).refreshToken)) {
         return false;
      } else if (!Checks.equals(this.expiresAt, ((CloudSession) other).expiresAt)) {
         return false;
      } else if (!Checks.equals(this.tokenType, ((CloudSession) other).tokenType)) {
         return false;
      } else {
         return Checks.equals(this.scope, ((CloudSession) other).scope);
      }
   }

   @Override
   public final int hashCode() {
      // Folds the fields in declaration order with multiplier 31, a null field adding 0. It covers
      // the same five fields equals compares, so equal sessions hash alike; reordering the fields
      // changes every hash.
      int result = this.accessToken.hashCode();
      result = result * 31 + (this.refreshToken == null ? 0 : this.refreshToken.hashCode());
      result = result * 31 + (this.expiresAt == null ? 0 : this.expiresAt.hashCode());
      result = result * 31 + (this.tokenType == null ? 0 : this.tokenType.hashCode());
      return result * 31 + (this.scope == null ? 0 : this.scope.hashCode());
   }

   @Override
   public final String toString() {
      StringBuilder builder = ToStringHelper.start("CloudSession(accessToken=", this.accessToken, ", refreshToken=", this.refreshToken, ", expiresAt=")
         .append(this.expiresAt)
         .append(", tokenType=")
         .append(this.tokenType)
         .append(", scope=");
      return ToStringHelper.finish(this.scope, ")", builder);
   }

   public static final class Companion {
      public final KSerializer serializer() {
         return CloudSession.$serializer.INSTANCE;
      }
   }

   @GeneratedDeclaration
   public static final class $serializer implements GeneratedSerializer {
      public static final CloudSession.$serializer INSTANCE = new $serializer();
      private static final SerialDescriptor descriptor;

      private $serializer() {
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         serialize(encoder, (CloudSession) value);
      }

      @Override
      public final KSerializer[] childSerializers() {
         StringSerializer stringSerializer = StringSerializer.INSTANCE;
         return new KSerializer[]{stringSerializer, SerializationHelper.getNullable(stringSerializer), SerializationHelper.getNullable(LongSerializer.INSTANCE), SerializationHelper.getNullable(stringSerializer), SerializationHelper.getNullable(stringSerializer)};
      }

      @Override
      public final CloudSession deserialize(Decoder decoder) {
         SerialDescriptor desc = descriptor;
         CompositeDecoder endStructure = decoder.beginStructure(desc);
         boolean decodeLoop = true;
         int seen = 0;
         String accessToken = null;
         String refreshToken = null;
         Long expiresAt = null;
         String tokenType = null;
         String scope = null;

         while (decodeLoop) {
            int index = endStructure.decodeElementIndex(desc);
            // Elements arrive in whatever order the format yields them, and -1 is the end marker.
            // Each case stores its value and sets bit 1 << index, e.g. index 3 sets 8.
            switch (index) {
               case -1:
                  decodeLoop = false;
                  break;
               case 0:
                  accessToken = endStructure.decodeStringElement(desc, 0);
                  seen |= 1;
                  break;
               case 1:
                  // Optional elements go through the nullable path, so an explicit null in the
                  // input is accepted and still sets the bit. The value read so far is passed in
                  // as the previous value.
                  refreshToken = (String) endStructure.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, refreshToken);
                  seen |= 2;
                  break;
               case 2:
                  expiresAt = (Long) endStructure.decodeNullableSerializableElement(desc, 2, LongSerializer.INSTANCE, expiresAt);
                  seen |= 4;
                  break;
               case 3:
                  tokenType = (String) endStructure.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, tokenType);
                  seen |= 8;
                  break;
               case 4:
                  scope = (String) endStructure.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, scope);
                  seen |= 0x10;
                  break;
               default:
                  DebugLog.unknownIndex(index);
                  return null;
            }
         }

         // The structure opened by beginStructure is closed here, after the loop and before the
         // object is built.
         endStructure.endStructure(desc);
         return new CloudSession(seen, accessToken, refreshToken, expiresAt, tokenType, scope);
      }

      @Override
      public final SerialDescriptor getDescriptor() {
         return descriptor;
      }

      public final void serialize(Encoder encoder, CloudSession value) {
         SerialDescriptor desc = descriptor;
         CompositeEncoder endStructure = encoder.beginStructure(desc);
         String accessToken = value.accessToken;
         String scope = value.scope;
         String tokenType = value.tokenType;
         Long expiresAt = value.expiresAt;
         String refreshToken = value.refreshToken;
         // accessToken is written unconditionally as element 0. The optional elements follow in
         // index order 1 to 4, each skipped when null unless shouldEncodeElementDefault reports
         // that the format wants defaults written. Example: a session with only accessToken and
         // expiresAt writes elements 0 and 2.
         endStructure.encodeStringElement(desc, 0, accessToken);
         if (endStructure.shouldEncodeElementDefault(desc, 1) || refreshToken != null) {
            endStructure.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, refreshToken);
         }
         if (endStructure.shouldEncodeElementDefault(desc, 2) || expiresAt != null) {
            endStructure.encodeNullableSerializableElement(desc, 2, LongSerializer.INSTANCE, expiresAt);
         }
         if (endStructure.shouldEncodeElementDefault(desc, 3) || tokenType != null) {
            endStructure.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, tokenType);
         }
         if (endStructure.shouldEncodeElementDefault(desc, 4) || scope != null) {
            endStructure.encodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, scope);
         }
         endStructure.endStructure(desc);
      }

      @Override
      public KSerializer[] typeParametersSerializers() {
         return SerializerDefaults.EMPTY_SERIALIZER_ARRAY;
      }

      static {
         // These element names are the keys in the encoded form, camelCase unlike the snake_case
         // ones in CloudTokenSet, and true marks an element optional. INSTANCE must stay declared
         // before this block, because static initializers run in text order and the descriptor
         // receives it.
         PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.peltelio.core.cloud.CloudSession", INSTANCE, 5);
         generatedDescriptor.addElement("accessToken", false);
         generatedDescriptor.addElement("refreshToken", true);
         generatedDescriptor.addElement("expiresAt", true);
         generatedDescriptor.addElement("tokenType", true);
         generatedDescriptor.addElement("scope", true);
         descriptor = generatedDescriptor;
      }
   }
}
