/*
 * Holds a token set: a required access token plus an optional refresh token, lifetime as a Long,
 * token type, ID token, scope and a nested OxiAccount. These map to snake_case keys such as
 * access_token and expires_in. The only constructor takes a seen mask, so instances here come from
 * deserialize, which reads elements in any order, records each in a seven-bit mask and passes mask
 * and values along. Encoding writes access_token every time and the other six in index order only
 * when non-null or when defaults are requested. The account element goes through the $serializer
 * of OxiAccount wrapped as nullable, in childSerializers and in both the read and the write path.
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

public final class CloudTokenSet {
   public final String accessToken;
   public final String refreshToken;
   public final Long expiresIn;
   public final String tokenType;
   public final String idToken;
   public final String scope;
   public final OxiAccount account;
   public static final Companion Companion = new Companion();

   /** Companion.serializer(), typed, as Kotlin callers name it: CloudTokenSet.serializer(). */
   @SuppressWarnings("unchecked")
   public static KSerializer<CloudTokenSet> serializer() {
      // Returns the same object as Companion.serializer(), typed for Java callers. The unchecked
      // cast matches because that instance serializes CloudTokenSet.
      return (KSerializer<CloudTokenSet>) Companion.serializer();
   }

   // Bit n of seen marks element n as read; missing optional elements become null.
   public CloudTokenSet(int seen, String accessToken, String refreshToken, Long expiresIn, String tokenType, String idToken, String scope, OxiAccount account) {
      // Bit 0 is required, and the seven elements use bits 0 to 6, so a set with every element
      // present gives seen 0x7F = 127. A body with only refresh_token yields seen 2, fails this
      // test and goes to throwMissingFields with the required mask 1.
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
         this.expiresIn = null;
      } else {
         this.expiresIn = expiresIn;
      }
      if ((seen & 8) == 0) {
         this.tokenType = null;
      } else {
         this.tokenType = tokenType;
      }
      if ((seen & 0x10) == 0) {
         this.idToken = null;
      } else {
         this.idToken = idToken;
      }
      if ((seen & 0x20) == 0) {
         this.scope = null;
      } else {
         this.scope = scope;
      }
      // 0x40 is bit 6, the account element. With it unset, account is null even if an argument was
      // passed, since the mask alone decides presence.
      if ((seen & 0x40) == 0) {
         this.account = null;
         return;
      }
      this.account = account;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CloudTokenSet)) {
         return false;
      } else if (!Checks.equals(this.accessToken, ((CloudTokenSet) other).accessToken)) {
         return false;
      } else if (!Checks.equals(this.refreshToken, ((CloudTokenSet) other).refreshToken)) {
         return false;
      } else if (!Checks.equals(this.expiresIn, ((CloudTokenSet) other).expiresIn)) {
         return false;
      } else if (!Checks.equals(this.tokenType, ((CloudTokenSet) other).tokenType)) {
         return false;
      } else if (!Checks.equals(this.idToken, ((CloudTokenSet) other).idToken)) {
         return false;
      } else if (!Checks.equals(this.scope, ((CloudTokenSet) other).scope)) {
         return false;
      } else {
         // The account comparison defers to the equals of OxiAccount, so two sets differ whenever
         // their accounts do by that measure.
         return Checks.equals(this.account, ((CloudTokenSet) other).account);
      }
   }

   @Override
   public final int hashCode() {
      // Folds the seven fields in declaration order with multiplier 31, each null optional adding
      // 0, so it covers exactly the fields equals compares.
      int result = this.accessToken.hashCode();
      result = result * 31 + (this.refreshToken == null ? 0 : this.refreshToken.hashCode());
      result = result * 31 + (this.expiresIn == null ? 0 : this.expiresIn.hashCode());
      result = result * 31 + (this.tokenType == null ? 0 : this.tokenType.hashCode());
      result = result * 31 + (this.idToken == null ? 0 : this.idToken.hashCode());
      result = result * 31 + (this.scope == null ? 0 : this.scope.hashCode());
      return result * 31 + (this.account == null ? 0 : this.account.hashCode());
   }

   @Override
   public final String toString() {
      StringBuilder builder = ToStringHelper.start("CloudTokenSet(accessToken=", this.accessToken, ", refreshToken=", this.refreshToken, ", expiresIn=");
      builder.append(this.expiresIn);
      builder.append(", tokenType=");
      builder.append(this.tokenType);
      builder.append(", idToken=");
      ToStringHelper.appendAll(builder, this.idToken, ", scope=", this.scope, ", account=");
      return builder.append(this.account).append(")").toString();
   }

   public static final class Companion {
      public final KSerializer serializer() {
         return CloudTokenSet.$serializer.INSTANCE;
      }
   }

   @GeneratedDeclaration
   public static final class $serializer implements GeneratedSerializer {
      public static final CloudTokenSet.$serializer INSTANCE = new $serializer();
      private static final SerialDescriptor descriptor;

      private $serializer() {
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         serialize(encoder, (CloudTokenSet) value);
      }

      @Override
      public final KSerializer[] childSerializers() {
         StringSerializer stringSerializer = StringSerializer.INSTANCE;
         // Array position is the element index: 0 is a plain string, 1 and 3 to 5 are nullable
         // strings, 2 is a nullable Long and 6 a nullable OxiAccount. Keep this order in step with
         // the addElement calls below.
         return new KSerializer[]{stringSerializer, SerializationHelper.getNullable(stringSerializer), SerializationHelper.getNullable(LongSerializer.INSTANCE), SerializationHelper.getNullable(stringSerializer), SerializationHelper.getNullable(stringSerializer), SerializationHelper.getNullable(stringSerializer),
               SerializationHelper.getNullable(OxiAccount.$serializer.INSTANCE)};
      }

      @Override
      public final CloudTokenSet deserialize(Decoder decoder) {
         SerialDescriptor desc = descriptor;
         CompositeDecoder endStructure = decoder.beginStructure(desc);
         boolean decodeLoop = true;
         int seen = 0;
         String accessToken = null;
         String refreshToken = null;
         Long expiresIn = null;
         String tokenType = null;
         String idToken = null;
         String scope = null;
         OxiAccount account = null;

         while (decodeLoop) {
            int index = endStructure.decodeElementIndex(desc);
            // The end marker -1 stops the loop. Indices 0 to 6 each store their value and set bit
            // 1 << index, e.g. case 5 sets 0x20.
            switch (index) {
               case -1:
                  decodeLoop = false;
                  break;
               case 0:
                  accessToken = endStructure.decodeStringElement(desc, 0);
                  seen |= 1;
                  break;
               case 1:
                  refreshToken = (String) endStructure.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, refreshToken);
                  seen |= 2;
                  break;
               case 2:
                  expiresIn = (Long) endStructure.decodeNullableSerializableElement(desc, 2, LongSerializer.INSTANCE, expiresIn);
                  seen |= 4;
                  break;
               case 3:
                  tokenType = (String) endStructure.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, tokenType);
                  seen |= 8;
                  break;
               case 4:
                  idToken = (String) endStructure.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, idToken);
                  seen |= 0x10;
                  break;
               case 5:
                  scope = (String) endStructure.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, scope);
                  seen |= 0x20;
                  break;
               case 6:
                  // The nested account is decoded by the serializer of OxiAccount through the
                  // nullable path, so an explicit null is accepted and still counts as seen.
                  account = (OxiAccount) endStructure.decodeNullableSerializableElement(desc, 6, OxiAccount.$serializer.INSTANCE, account);
                  seen |= 0x40;
                  break;
               default:
                  DebugLog.unknownIndex(index);
                  return null;
            }
         }

         // Closing the structure before building the object keeps it paired with the
         // beginStructure call above.
         endStructure.endStructure(desc);
         return new CloudTokenSet(seen, accessToken, refreshToken, expiresIn, tokenType, idToken, scope, account);
      }

      @Override
      public final SerialDescriptor getDescriptor() {
         return descriptor;
      }

      public final void serialize(Encoder encoder, CloudTokenSet value) {
         SerialDescriptor desc = descriptor;
         CompositeEncoder endStructure = encoder.beginStructure(desc);
         String accessToken = value.accessToken;
         OxiAccount account = value.account;
         String scope = value.scope;
         String idToken = value.idToken;
         String tokenType = value.tokenType;
         Long expiresIn = value.expiresIn;
         String refreshToken = value.refreshToken;
         // access_token is element 0 and always written. The checks below run in index order 1 to
         // 6, whatever order the fields were loaded into locals above. Example: a set with only
         // accessToken and expiresIn writes elements 0 and 2 unless defaults are requested, and
         // decoding that gives seen 5.
         endStructure.encodeStringElement(desc, 0, accessToken);
         if (endStructure.shouldEncodeElementDefault(desc, 1) || refreshToken != null) {
            endStructure.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, refreshToken);
         }
         if (endStructure.shouldEncodeElementDefault(desc, 2) || expiresIn != null) {
            endStructure.encodeNullableSerializableElement(desc, 2, LongSerializer.INSTANCE, expiresIn);
         }
         if (endStructure.shouldEncodeElementDefault(desc, 3) || tokenType != null) {
            endStructure.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, tokenType);
         }
         if (endStructure.shouldEncodeElementDefault(desc, 4) || idToken != null) {
            endStructure.encodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, idToken);
         }
         if (endStructure.shouldEncodeElementDefault(desc, 5) || scope != null) {
            endStructure.encodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, scope);
         }
         // A null account is skipped like the other optional elements. A present one is written as
         // a nested element through the serializer of OxiAccount.
         if (endStructure.shouldEncodeElementDefault(desc, 6) || account != null) {
            endStructure.encodeNullableSerializableElement(desc, 6, OxiAccount.$serializer.INSTANCE, account);
         }
         endStructure.endStructure(desc);
      }

      @Override
      public KSerializer[] typeParametersSerializers() {
         return SerializerDefaults.EMPTY_SERIALIZER_ARRAY;
      }

      static {
         // The serial names here are snake_case keys such as expires_in, which differ from the
         // field names, and encoded data uses these names. Every element but access_token is
         // optional. INSTANCE must precede this block in the text, since it is handed to the
         // descriptor during class initialization.
         PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.peltelio.core.cloud.CloudTokenSet", INSTANCE, 7);
         generatedDescriptor.addElement("access_token", false);
         generatedDescriptor.addElement("refresh_token", true);
         generatedDescriptor.addElement("expires_in", true);
         generatedDescriptor.addElement("token_type", true);
         generatedDescriptor.addElement("id_token", true);
         generatedDescriptor.addElement("scope", true);
         generatedDescriptor.addElement("account", true);
         descriptor = generatedDescriptor;
      }
   }
}
