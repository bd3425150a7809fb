/*
 * Holds a required reset grant string and an optional expiresIn integer, with the
 * kotlinx.serialization serializer for both. deserialize collects elements into local variables
 * and a two-bit mask. The constructor throws if bit 0 is missing, and leaves expiresIn null if bit
 * 1 is missing. serialize always writes reset_grant; it writes expires_in only when the value is
 * non-null or the format asks for default values.
 */
package com.peltelio.core.cloud;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.StringSerializer;
import unnamed.EnvelopeResult;
import unnamed.GeneratedSerializerMarker;
import unnamed.SerializerArrays;
import unnamed.GeneratedSerialDescriptor;
import unnamed.StructSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.MissingFieldErrors;
import unnamed.Checks;
import kotlinx.serialization.internal.IntSerializer;
import unnamed.DebugLog;

public final class ResetGrantResponse {
  public static final Companion Companion =
      new Companion();
  /**
   * Null when expires_in was absent from the input; the code fixes no unit for it.
   */
  public final Integer expiresIn;
  public final String resetGrant;

  @GeneratedSerializerMarker
  public static final class $serializer implements StructSerializer
      {
    public static final $serializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
      $serializer obj = new $serializer();
      INSTANCE = obj;
      GeneratedSerialDescriptor l = new GeneratedSerialDescriptor(
          "com.peltelio.core.cloud.ResetGrantResponse", obj, 2);
      // Index 0 is required (false) and index 1 optional (true), matching the constructor's mask
      // checks.
      l.addElement("reset_grant", false);
      l.addElement("expires_in", true);
      descriptor = l;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
      serialize(encoder, (ResetGrantResponse) obj);
    }

    private $serializer() {}

    @Override
    public final KSerializer[] childSerializers() {
      KSerializer nullable =
          EnvelopeResult.nullable(IntSerializer.INSTANCE);
      // Order follows the indices: the plain string serializer for reset_grant, then the
      // EnvelopeResult.nullable wrapper for expires_in.
      return new KSerializer[] {StringSerializer.INSTANCE, nullable};
    }

    @Override
    public final ResetGrantResponse deserialize(Decoder decoder) {
      decoder.getClass();
      SerialDescriptor serialDescriptor = descriptor;
      CompositeDecoder beginStructure =
          decoder.beginStructure(serialDescriptor);
      String str = null;
      Object obj = null;
      boolean decodeElementIndex = true;
      int i = 0;
      while (decodeElementIndex) {
        // The loop ends when decodeElementIndex returns -1, the kotlinx end-of-structure marker.
        int decodeElementIndex2 =
            beginStructure.decodeElementIndex(serialDescriptor);
        if (decodeElementIndex2 == -1) {
          decodeElementIndex = false;
        } else if (decodeElementIndex2 != 0) {
          if (decodeElementIndex2 == 1) {
            // The earlier value is passed back as previousValue, so a repeated expires_in is
            // decoded with the first result on hand.
            obj = beginStructure.decodeNullableSerializableElement(
                serialDescriptor, 1, IntSerializer.INSTANCE, obj);
            // Bit 1 marks expires_in as seen; input with only reset_grant ends with mask 1, and
            // the constructor then sets expiresIn to null.
            i |= 2;
          } else {
            DebugLog.unknownElement(decodeElementIndex2);
            return null;
          }
        } else {
          str = beginStructure.decodeStringElement(
              serialDescriptor, 0);
          i |= 1;
        }
      }
      beginStructure.endStructure(serialDescriptor);
      return new ResetGrantResponse(
          i, str, (Integer) obj);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
      return descriptor;
    }

    public final void serialize(
        Encoder encoder, ResetGrantResponse resetGrantResponse) {
      encoder.getClass();
      resetGrantResponse.getClass();
      SerialDescriptor serialDescriptor = descriptor;
      CompositeEncoder beginStructure =
          encoder.beginStructure(serialDescriptor);
      String str = resetGrantResponse.resetGrant;
      Integer num = resetGrantResponse.expiresIn;
      // Written unconditionally, because every built object passed the required-bit check.
      beginStructure.encodeStringElement(serialDescriptor, 0, str);
      // A null expiresIn is omitted unless the format wants defaults encoded.
      if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || num != null) {
        beginStructure.encodeNullableSerializableElement(
            serialDescriptor, 1, IntSerializer.INSTANCE, num);
      }
      beginStructure.endStructure(serialDescriptor);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
      return SerializerArrays.EMPTY;
    }
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ResetGrantResponse)) {
      return false;
    }
    ResetGrantResponse resetGrantResponse =
        (ResetGrantResponse) obj;
    // resetGrant is compared first, then expiresIn, both through Checks.equal.
    if (!Checks.equal(
        this.resetGrant, resetGrantResponse.resetGrant)) {
      return false;
    }
    if (!Checks.equal(
        this.expiresIn, resetGrantResponse.expiresIn)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // The result is resetGrant * 31 plus expiresIn, with null counting as 0; example: "a" and null
    // give 97 * 31 = 3007, and "a" with 5 gives 3012.
    int hashCode =
        this.resetGrant.hashCode() * 31;
    Integer num = this.expiresIn;
    return hashCode + (num == null ? 0 : num.hashCode());
  }

  @Override
  public final String toString() {
    // String concatenation prints a null expiresIn as the text null.
    return "ResetGrantResponse(resetGrant=" + this.resetGrant + ", expiresIn=" + this.expiresIn
        + ")";
  }
  public static final class Companion {

    public final KSerializer serializer() {
      // Returns the shared serializer singleton.
      return $serializer.INSTANCE;
    }
  }

  // Bit 0 (reset_grant) is required; bit 1 (expires_in) is optional.
  public ResetGrantResponse(int i, String str, Integer num) {
    // Example: input with only expires_in gives mask 2, and 2 & 1 = 0, so
    // MissingFieldErrors.throwFor runs before any field is set.
    if (1 != (i & 1)) {
      MissingFieldErrors.throwFor(i, 1, $serializer.INSTANCE.getDescriptor());
      throw null;
    }
    this.resetGrant = str;
    // A clear bit 1 forces null even if a num argument was passed.
    if ((i & 2) == 0) {
      this.expiresIn = null;
    } else {
      this.expiresIn = num;
    }
  }
}
