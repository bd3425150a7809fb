/*
 * Wraps the single required request_id string of a reset start request and carries its
 * kotlinx.serialization serializer. deserialize reads element 0, marks it in the mask and builds
 * through the mask constructor, which throws when request_id never appeared. serialize writes that
 * string as the only element.
 */
package com.peltelio.core.cloud;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.StringSerializer;
import unnamed.DebugLog;
import unnamed.GeneratedSerializerMarker;
import unnamed.SerializerArrays;
import unnamed.GeneratedSerialDescriptor;
import unnamed.StructSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.MissingFieldErrors;
import unnamed.JsonMapHelper;
import unnamed.Checks;

public final class ResetStartRequest {
  public static final Companion Companion =
      new Companion();
  /**
   * Wire name request_id; set only through the mask constructor after a successful check.
   */
  public final String requestId;

  @GeneratedSerializerMarker
  public static final class $serializer implements StructSerializer
      {
    public static final $serializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
      $serializer obj = new $serializer();
      INSTANCE = obj;
      GeneratedSerialDescriptor l = new GeneratedSerialDescriptor(
          "com.peltelio.core.cloud.ResetStartRequest", obj, 1);
      // The false flag makes request_id required, which the constructor enforces.
      l.addElement("request_id", false);
      descriptor = l;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
      serialize(encoder, (ResetStartRequest) obj);
    }

    private $serializer() {}

    @Override
    public final KSerializer[] childSerializers() {
      // One child serializer, matching the single index 0.
      return new KSerializer[] {StringSerializer.INSTANCE};
    }

    @Override
    public final ResetStartRequest deserialize(Decoder decoder) {
      // getClass() throws NullPointerException for a null decoder before the structure is opened.
      decoder.getClass();
      SerialDescriptor serialDescriptor = descriptor;
      CompositeDecoder beginStructure =
          decoder.beginStructure(serialDescriptor);
      String str = null;
      boolean decodeElementIndex = true;
      int i = 0;
      while (decodeElementIndex) {
        // Returns -1 when the object has no more elements, which stops the loop.
        int decodeElementIndex2 =
            beginStructure.decodeElementIndex(serialDescriptor);
        if (decodeElementIndex2 == -1) {
          decodeElementIndex = false;
        } else if (decodeElementIndex2 == 0) {
          str = beginStructure.decodeStringElement(
              serialDescriptor, 0);
          // With one element the mask is simply set to 1; if request_id repeats, the later string
          // wins.
          i = 1;
        } else {
          DebugLog.unknownElement(decodeElementIndex2);
          return null;
        }
      }
      // The structure is closed before the constructor checks the mask.
      beginStructure.endStructure(serialDescriptor);
      return new ResetStartRequest(i, str);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
      return descriptor;
    }

    public final void serialize(
        Encoder encoder, ResetStartRequest resetStartRequest) {
      encoder.getClass();
      resetStartRequest.getClass();
      SerialDescriptor serialDescriptor = descriptor;
      CompositeEncoder beginStructure =
          encoder.beginStructure(serialDescriptor);
      // No presence check is needed, since any built object already holds a decoded requestId.
      beginStructure.encodeStringElement(
          serialDescriptor, 0, resetStartRequest.requestId);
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
    if (!(obj instanceof ResetStartRequest)) {
      return false;
    }
    // Only requestId decides equality, compared through Checks.equal.
    if (!Checks.equal(this.requestId, ((ResetStartRequest) obj).requestId)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Uses the string's hash directly, consistent with equals.
    return this.requestId.hashCode();
  }

  @Override
  public final String toString() {
    // Produces ResetStartRequest(requestId=...) through JsonMapHelper.concat.
    return JsonMapHelper.concat("ResetStartRequest(requestId=", this.requestId, ")");
  }
  public static final class Companion {

    public final KSerializer serializer() {
      // Returns the shared serializer singleton.
      return $serializer.INSTANCE;
    }
  }

  // Bit 0 of the mask is set when request_id was present; it is required.
  public ResetStartRequest(int i, String str) {
    // Example: an empty object decodes to mask 0, and 0 & 1 = 0 is not 1, so
    // MissingFieldErrors.throwFor gets mask 0, required mask 1 and the descriptor.
    if (1 != (i & 1)) {
      MissingFieldErrors.throwFor(i, 1, $serializer.INSTANCE.getDescriptor());
      throw null;
    }
    this.requestId = str;
  }
}
