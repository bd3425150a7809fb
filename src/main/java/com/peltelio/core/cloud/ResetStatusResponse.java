/*
 * Holds a reset status record of six fields, each one optional and nullable, and converts it to
 * and from kotlinx.serialization formats. $serializer.deserialize collects whatever elements the
 * input holds into locals and a presence bit mask. The int-leading constructor then keeps the
 * values whose bits are set and sets the rest to null. Because no element is required, there is no
 * missing-field check, and an empty structure decodes to an instance with all fields null.
 * serialize writes each field only when it is non-null or the format asks for defaults, and the
 * descriptor from the static block fixes the wire names and the index order that all serializer
 * methods share.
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
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.GeneratedSerializerMarker;
import kotlinx.serialization.internal.IntSerializer;
import unnamed.Outlines;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Value type. equals compares all six fields in declaration order and hashCode folds in the same
 * six, so when a field is added, both methods and toString must be updated together.
 */
public final class ResetStatusResponse {

   public final String resetId;
   public final String result;
   public final String status;
   /**
    * Boxed, so an absent retry_after becomes null rather than 0.
    */
   public final Integer retryAfter;
   public final String error;
   /**
    * Boxed Boolean with three states: null when reset_retryable was absent or explicitly null,
    * otherwise true or false.
    */
   public final Boolean resetRetryable;
   public static final Companion Companion = new Companion();

   /**
    * Bits of seen map to element indices: 1 reset_id, 2 result, 4 status, 8 retry_after, 0x10
    * error and 0x20 reset_retryable. For example, seen = 0x11 keeps resetId and error and leaves
    * the other four null, whatever arguments are passed.
    */
   public ResetStatusResponse(int seen, String resetId, String result, String status, Integer retryAfter, String error,
         Boolean resetRetryable) {
      // Each bit of seen marks a field that was present in the decoded input
      if ((seen & 1) == 0) {
         this.resetId = null;
      } else {
         this.resetId = resetId;
      }
      if ((seen & 2) == 0) {
         this.result = null;
      } else {
         this.result = result;
      }
      if ((seen & 4) == 0) {
         this.status = null;
      } else {
         this.status = status;
      }
      if ((seen & 8) == 0) {
         this.retryAfter = null;
      } else {
         this.retryAfter = retryAfter;
      }
      if ((seen & 0x10) == 0) {
         this.error = null;
      } else {
         this.error = error;
      }
      if ((seen & 0x20) == 0) {
         this.resetRetryable = null;
         return;
      }
      this.resetRetryable = resetRetryable;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof ResetStatusResponse)) {
         return false;
      }
      ResetStatusResponse response = (ResetStatusResponse) o;
      if (!Checks.areEqual(resetId, response.resetId)) {
         return false;
      }
      if (!Checks.areEqual(result, response.result)) {
         return false;
      }
      if (!Checks.areEqual(status, response.status)) {
         return false;
      }
      if (!Checks.areEqual(retryAfter, response.retryAfter)) {
         return false;
      }
      if (!Checks.areEqual(error, response.error)) {
         return false;
      }
      if (!Checks.areEqual(resetRetryable, response.resetRetryable)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // Uses the add-then-multiply-by-31 pattern with null counting as 0. Every field, resetId
      // included, is null-checked because all six can be null. With all fields null the result is
      // 0: each step is (0 + 0) * 31.
      int hash = (resetId == null ? 0 : resetId.hashCode()) * 31;
      hash = (hash + (result == null ? 0 : result.hashCode())) * 31;
      hash = (hash + (status == null ? 0 : status.hashCode())) * 31;
      hash = (hash + (retryAfter == null ? 0 : retryAfter.hashCode())) * 31;
      hash = (hash + (error == null ? 0 : error.hashCode())) * 31;
      return hash + (resetRetryable != null ? resetRetryable.hashCode() : 0);
   }

   @Override
   public final String toString() {
      return Outlines.builder("ResetStatusResponse(resetId=", resetId, ", result=", result, ", status=").append(status)
            .append(", retryAfter=").append(retryAfter).append(", error=").append(error).append(", resetRetryable=")
            .append(resetRetryable).append(")").toString();
   }

   @GeneratedSerializerMarker
   public static final class $serializer implements GeneratedSerializer {
      public static final $serializer INSTANCE;
      private static final SerialDescriptor descriptor;

      private $serializer() {
      }

      @Override
      public final KSerializer[] childSerializers() {
         // Six nullable child serializers in index order: strings at indices 0, 1, 2 and 4, an Int
         // at 3 and a Boolean at 5. This order must match the addElement calls in the static
         // block.
         StringSerializer string = StringSerializer.INSTANCE;
         return new KSerializer[]{BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)};
      }

      @Override
      public final ResetStatusResponse deserialize(Decoder decoder) {
         boolean reading = true;
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeDecoder input = decoder.beginStructure(descriptor);
         int seen = 0;
         String resetId = null;
         String result = null;
         String status = null;
         Integer retryAfter = null;
         String error = null;
         Boolean resetRetryable = null;

         while(reading) {

            // Returns the indices of elements present in the input, in input order, and -1 at the
            // end of the structure. Absent elements never reach the switch, so their bits stay
            // clear.
            int index = input.decodeElementIndex(descriptor);
            switch(index) {
               case -1:
                  reading = false;
                  break;
               case 0:
                  // Every element here, reset_id included, is read through
                  // decodeNullableSerializableElement, so an explicit null is accepted and still
                  // sets its bit.
                  resetId = (String)input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, resetId);
                  seen |= 1;
                  break;
               case 1:
                  result = (String)input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, result);
                  seen |= 2;
                  break;
               case 2:
                  status = (String)input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, status);
                  seen |= 4;
                  break;
               case 3:
                  retryAfter = (Integer)input.decodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, retryAfter);
                  seen |= 8;
                  break;
               case 4:
                  error = (String)input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, error);
                  // Decimal 16 and 32 are the same bits that the constructor tests as 0x10 and
                  // 0x20.
                  seen |= 16;
                  break;
               case 5:
                  resetRetryable = (Boolean)input.decodeNullableSerializableElement(descriptor, 5, BooleanSerializer.INSTANCE, resetRetryable);
                  seen |= 32;
                  break;
               default:
                  // Indices outside -1 through 5 go to DebugLog.throwUnknownField.
                  DebugLog.throwUnknownField(index);
                  return null;
            }
         }

         input.endStructure(descriptor);
         // The constructor uses the accumulated seen to decide which arguments to keep. A mask
         // missing a bit would set that decoded field to null without any error.
         return new ResetStatusResponse(seen, resetId, result, status, retryAfter, error, resetRetryable);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         // Untyped entry point that casts to the typed overload; a value of another type fails the
         // cast.
         serialize(encoder, (ResetStatusResponse) value);
      }

      public final void serialize(Encoder encoder, ResetStatusResponse value) {
         // The fields are final, so reading them before beginStructure gives the same values as
         // reading them after it.
         Boolean resetRetryable = value.resetRetryable;
         String error = value.error;
         Integer retryAfter = value.retryAfter;
         String status = value.status;
         String result = value.result;
         String resetId = value.resetId;
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeEncoder output = encoder.beginStructure(descriptor);
         // All six elements are optional, so each is written only when it is non-null or when
         // shouldEncodeElementDefault returns true. Unless defaults are requested, an all-null
         // instance encodes as an empty structure and decodes back to an equal all-null instance.
         if (output.shouldEncodeElementDefault(descriptor, 0) || resetId != null) {
            output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, resetId);
         }

         if (output.shouldEncodeElementDefault(descriptor, 1) || result != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, result);
         }

         if (output.shouldEncodeElementDefault(descriptor, 2) || status != null) {
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, status);
         }

         if (output.shouldEncodeElementDefault(descriptor, 3) || retryAfter != null) {
            output.encodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, retryAfter);
         }

         if (output.shouldEncodeElementDefault(descriptor, 4) || error != null) {
            output.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, error);
         }

         if (output.shouldEncodeElementDefault(descriptor, 5) || resetRetryable != null) {
            output.encodeNullableSerializableElement(descriptor, 5, BooleanSerializer.INSTANCE, resetRetryable);
         }

         output.endStructure(descriptor);
      }

      @Override
      public KSerializer[] typeParametersSerializers() {
         // There are no type parameters, so the shared empty array is returned.
         return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
      }

      @Override
      public final SerialDescriptor getDescriptor() {
         return descriptor;
      }

      static {
         GeneratedSerializer instance = new $serializer();
         INSTANCE = ($serializer)instance;
         // Six elements. The strings are the snake_case keys on the wire, and their order defines
         // the indices 0 to 5 used by decoding, encoding and childSerializers.
         PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.peltelio.core.cloud.ResetStatusResponse", instance, 6);
         // true marks the element as optional. Every element here is optional, which is why the
         // constructor has no missing-field check.
         desc.addElement("reset_id", true);
         desc.addElement("result", true);
         desc.addElement("status", true);
         desc.addElement("retry_after", true);
         desc.addElement("error", true);
         desc.addElement("reset_retryable", true);
         descriptor = desc;
      }
   }

   public static final class Companion {
      /**
       * Returns the raw singleton; a typed KSerializer<ResetStatusResponse> needs a cast at the
       * call site.
       */
      public final KSerializer serializer() {
         return ResetStatusResponse.$serializer.INSTANCE;
      }
   }
}
