/*
 * Holds a refresh token with an optional client id and converts it to and from
 * kotlinx.serialization encoders and decoders under the keys refresh_token and client_id. Decoding
 * reads elements in whatever order the decoder yields them and records each one in a seen mask. It
 * then hands the token, the mask and the client id to the mask-checking constructor. Encoding goes
 * the other way, field by field in element order. Both directions share one descriptor, built once
 * in the static block of $serializer, and Companion.serializer() returns that single instance.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.SerializationErrors;
import unnamed.SerializationHelper;
import unnamed.SerializerDefaults;
import unnamed.StringBuilderUtil;
import kotlinx.serialization.internal.StringSerializer;

public final class CloudRefreshRequest {
   public final String refreshToken;
   public final String clientId;
   public static final Companion Companion = new Companion();

   // Bit n of seen marks element n as read; a missing optional element becomes null.
   public CloudRefreshRequest(String refreshToken, int seen, String clientId) {
      // Bit 0 is the required refresh_token. When it is unset, throwMissingFields receives the
      // mask, the required-bits mask 1 and the descriptor so the missing element can be reported.
      // Example: input holding only client_id gives seen 2, and 2 & 1 is 0.
      if (1 != (seen & 1)) {
         SerializationErrors.throwMissingFields(seen, 1, $serializer.INSTANCE.getDescriptor());
         throw null;
      }
      this.refreshToken = refreshToken;
      // With bit 1 unset the field stays null whatever argument was passed, so the mask alone
      // decides whether client_id was present.
      if ((seen & 2) == 0) {
         this.clientId = null;
         return;
      }
      this.clientId = clientId;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof CloudRefreshRequest)) {
         return false;
      }
      CloudRefreshRequest request = (CloudRefreshRequest) other;
      if (!Checks.equals(this.refreshToken, request.refreshToken)) {
         return false;
      }
      if (!Checks.equals(this.clientId, request.clientId)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // Combines the two fields with multiplier 31 and counts a null clientId as 0. Example:
      // refreshToken "a" with no client id gives 97 * 31 = 3007.
      int result = this.refreshToken.hashCode() * 31;
      String clientId = this.clientId;
      return result + (clientId == null ? 0 : clientId.hashCode());
   }

   @Override
   public final String toString() {
      return StringBuilderUtil.concat("CloudRefreshRequest(refreshToken=", this.refreshToken, ", clientId=", this.clientId, ")");
   }

   public static final class Companion {
      public final KSerializer serializer() {
         return $serializer.INSTANCE;
      }
   }

   @GeneratedDeclaration
   public static final class $serializer implements GeneratedSerializer {
      public static final $serializer INSTANCE = new $serializer();
      private static final SerialDescriptor descriptor;

      private $serializer() {
         super();
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         serialize(encoder, (CloudRefreshRequest) value);
      }

      @Override
      public final KSerializer[] childSerializers() {
         StringSerializer stringSerializer = StringSerializer.INSTANCE;
         return new KSerializer[]{
            stringSerializer, SerializationHelper.getNullable(stringSerializer)
         };
      }

      @Override
      public final CloudRefreshRequest deserialize(Decoder decoder) {
         SerialDescriptor desc = descriptor;
         CompositeDecoder endStructure = decoder.beginStructure(desc);
         boolean decodeLoop = true;
         int seen = 0;
         String refreshToken = null;
         String clientId = null;

         while(decodeLoop) {
            // decodeElementIndex yields -1 once the structure has no more elements, which ends the
            // loop. A repeated index overwrites the earlier value and leaves its bit set.
            int index = endStructure.decodeElementIndex(desc);
            if (index != -1) {
               if (index != 0) {
                  if (index != 1) {
                     DebugLog.unknownIndex(index);
                     return null;
                  }

                  clientId = (String) endStructure.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, clientId);
                  seen |= 2;
               } else {
                  refreshToken = endStructure.decodeStringElement(desc, 0);
                  seen |= 1;
               }
            } else {
               decodeLoop = false;
            }
         }

         endStructure.endStructure(desc);
         return new CloudRefreshRequest(refreshToken, seen, clientId);
      }

      @Override
      public final SerialDescriptor getDescriptor() {
         return $serializer.descriptor;
      }

      public final void serialize(Encoder encoder, CloudRefreshRequest value) {
         SerialDescriptor desc = descriptor;
         CompositeEncoder endStructure = encoder.beginStructure(desc);
         String refreshToken = value.refreshToken;
         String clientId = value.clientId;
         endStructure.encodeStringElement(desc, 0, refreshToken);
         // clientId is written only when it is non-null or the format asks for defaults, so a null
         // id normally leaves only refresh_token in the output. Decoding that output gives seen 1
         // and clientId null again, so the round trip compares equal.
         if (endStructure.shouldEncodeElementDefault(desc, 1) || clientId != null) {
            endStructure.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, clientId);
         }
         endStructure.endStructure(desc);
      }

      @Override
      public KSerializer[] typeParametersSerializers() {
         return SerializerDefaults.EMPTY_SERIALIZER_ARRAY;
      }

      static {
         // INSTANCE is declared above this block, so static initializers running in text order
         // have already set it when it is handed to the descriptor. The true flag on client_id
         // marks it optional, which is what lets decoding accept its absence.
         PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.peltelio.core.cloud.CloudRefreshRequest", INSTANCE, 2);
         generatedDescriptor.addElement("refresh_token", false);
         generatedDescriptor.addElement("client_id", true);
         descriptor = generatedDescriptor;
      }
   }
}
