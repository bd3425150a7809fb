/*
 * Holds a record of a reset id plus optional result, status and retry-after values, and converts
 * it to and from kotlinx.serialization formats. $serializer.deserialize reads elements in whatever
 * order the decoder reports them and records each one in a bit mask. It then hands the values and
 * the mask to the int-leading constructor, which requires reset_id and sets to null any field
 * whose bit is clear. serialize always writes reset_id and writes the optional fields only when
 * they are non-null or when the format asks for defaults. The descriptor is built once in the
 * static block and fixes the wire names and element indices that childSerializers, deserialize and
 * serialize all share.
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
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.GeneratedSerializerMarker;
import kotlinx.serialization.internal.IntSerializer;
import unnamed.Outlines;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Value type whose equals, hashCode and toString cover all four fields; in this class its
 * instances come from $serializer.deserialize through the seen-mask constructor.
 */
public final class ResetStartResponse {

   public final String resetId;
   public final String result;
   public final String status;
   /**
    * Boxed Integer, so it is null when retry_after was absent or explicitly null in the input,
    * which keeps that case apart from a value of 0.
    */
   public final Integer retryAfter;
   public static final Companion Companion = new Companion();

   /**
    * Bits of seen follow element indices: bit 0 is reset_id, bit 1 result, bit 2 status and bit 3
    * retry_after. For example, seen = 0b0101 keeps resetId and status and sets result and
    * retryAfter to null, whatever arguments are passed.
    */
   public ResetStartResponse(int seen, String resetId, String result, String status, Integer retryAfter) {
      // Each bit of seen marks a field that was present in the decoded input
      if (1 != (seen & 1)) {
         PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
         throw null;
      }
      this.resetId = resetId;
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
         return;
      }
      this.retryAfter = retryAfter;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof ResetStartResponse)) {
         return false;
      }
      ResetStartResponse response = (ResetStartResponse) o;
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
      return true;
   }

   @Override
   public final int hashCode() {
      // Each field's hash is added and the running total is multiplied by 31, with null counting
      // as 0. resetId is hashed without a null check, which relies on the required-field check
      // having set it from decodeStringElement.
      int hash = resetId.hashCode() * 31;
      hash = (hash + (result == null ? 0 : result.hashCode())) * 31;
      hash = (hash + (status == null ? 0 : status.hashCode())) * 31;
      return hash + (retryAfter != null ? retryAfter.hashCode() : 0);
   }

   @Override
   public final String toString() {
      return Outlines.builder("ResetStartResponse(resetId=", resetId, ", result=", result, ", status=").append(status)
            .append(", retryAfter=").append(retryAfter).append(")").toString();
   }

   @GeneratedSerializerMarker
   public static final class $serializer implements GeneratedSerializer {
      public static final $serializer INSTANCE;
      private static final SerialDescriptor descriptor;

      private $serializer() {
      }

      @Override
      public final KSerializer[] childSerializers() {
         // One serializer per element, in descriptor index order. Only index 0 is non-nullable, so
         // reset_id is the only element decoded and encoded as a plain string.
         return new KSerializer[]{StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE)};
      }

      @Override
      public final ResetStartResponse deserialize(Decoder decoder) {
         boolean reading = true;
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeDecoder input = decoder.beginStructure(descriptor);
         int seen = 0;
         String resetId = null;
         String result = null;
         String status = null;
         Integer retryAfter = null;

         while(reading) {

            // decodeElementIndex reports the next element present in the input, in input order,
            // and returns -1 (CompositeDecoder.DECODE_DONE) once the structure ends. Elements
            // missing from the input never reach the switch, so their bits stay clear.
            int index = input.decodeElementIndex(descriptor);
            switch(index) {
               case -1:
                  reading = false;
                  break;
               case 0:
                  resetId = input.decodeStringElement(descriptor, 0);
                  // Setting the bit records presence, not count: decoding the same index again
                  // only sets the same bit again.
                  seen |= 1;
                  break;
               case 1:
                  // The current local is passed as the previous value. An explicit null in the
                  // input decodes to null but still sets bit 1, so the constructor keeps that
                  // null.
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
               default:
                  // Any index other than -1 through 3 goes to DebugLog.throwUnknownField.
                  DebugLog.throwUnknownField(index);
                  return null;
            }
         }

         // endStructure runs only after the loop has seen -1. The constructor then applies the
         // required-field check to the accumulated mask.
         input.endStructure(descriptor);
         return new ResetStartResponse(seen, resetId, result, status, retryAfter);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         // Bridges the untyped GeneratedSerializer entry point to the typed overload; a value of
         // another type fails the cast with a ClassCastException.
         serialize(encoder, (ResetStartResponse) value);
      }

      public final void serialize(Encoder encoder, ResetStartResponse value) {
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeEncoder output = encoder.beginStructure(descriptor);
         String resetId = value.resetId;
         Integer retryAfter = value.retryAfter;
         String status = value.status;
         String result = value.result;
         // reset_id is required in the descriptor, so it is written unconditionally.
         output.encodeStringElement(descriptor, 0, resetId);
         // Optional elements are skipped when null unless the format's shouldEncodeElementDefault
         // asks for defaults. Because the constructor turns an absent element into null, skipping
         // a null loses nothing on a round trip.
         if (output.shouldEncodeElementDefault(descriptor, 1) || result != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, result);
         }

         if (output.shouldEncodeElementDefault(descriptor, 2) || status != null) {
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, status);
         }

         if (output.shouldEncodeElementDefault(descriptor, 3) || retryAfter != null) {
            output.encodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, retryAfter);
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
         // The 4 is the element count. The addElement calls must run in index order 0 to 3,
         // because deserialize, serialize and childSerializers address elements by that position.
         // The strings are the keys on the wire rather than the Java field names, and the boolean
         // marks an element as optional.
         PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.peltelio.core.cloud.ResetStartResponse", instance, 4);
         desc.addElement("reset_id", false);
         desc.addElement("result", true);
         desc.addElement("status", true);
         desc.addElement("retry_after", true);
         descriptor = desc;
      }
   }

   public static final class Companion {
      /**
       * Returns the raw KSerializer singleton; a caller that needs KSerializer<ResetStartResponse>
       * must cast it.
       */
      public final KSerializer serializer() {
         return ResetStartResponse.$serializer.INSTANCE;
      }
   }
}
