/*
 * Holds the six values of a login in progress and carries their kotlinx.serialization serializer:
 * state, nonce, codeVerifier, redirectUri, clientId and a createdAt long. $serializer.deserialize
 * reads elements by index into local variables and sets one mask bit per element seen. It then
 * hands everything to the mask constructor, which throws unless all six were present. serialize
 * writes all six unconditionally in index order 0 to 5, so every encoded object carries every
 * element. Indices in the descriptor, childSerializers, the decode branches and the encode calls
 * must stay aligned.
 */
package com.peltelio.core.cloud;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.GeneratedSerializerMarker;
import unnamed.SerializerArrays;
import unnamed.StringBuilderUtil;
import unnamed.GeneratedSerialDescriptor;
import unnamed.StructSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.MissingFieldErrors;
import unnamed.JsonMapHelper;
import unnamed.Checks;
import unnamed.DebugLog;

public final class PendingLogin {
  public static final Companion Companion =
      new Companion();
  public final String clientId;
  /**
   * Decoded with decodeLongElement from index 5; the code fixes no unit for it.
   */
  public final long createdAt;
  public final String codeVerifier;
  public final String nonce;
  public final String redirectUri;
  public final String state;

  @GeneratedSerializerMarker
  public static final class $serializer implements StructSerializer
      {
    public static final $serializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
      $serializer obj = new $serializer();
      INSTANCE = obj;
      GeneratedSerialDescriptor l = new GeneratedSerialDescriptor(
          "com.peltelio.core.cloud.PendingLogin", obj, 6);
      // Wire names equal the field names, but the index order here (state first, createdAt last)
      // is what decoding and encoding follow, not the field declaration order.
      l.addElement("state", false);
      l.addElement("nonce", false);
      l.addElement("codeVerifier", false);
      l.addElement("redirectUri", false);
      l.addElement("clientId", false);
      // The false flag appears on all six elements, matching the constructor, which requires every
      // one.
      l.addElement("createdAt", false);
      descriptor = l;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
      serialize(encoder, (PendingLogin) obj);
    }

    private $serializer() {}

    @Override
    public final KSerializer[] childSerializers() {
      StringSerializer stringSerializer =
          StringSerializer.INSTANCE;
      // Five string serializers for indices 0 to 4, then the long serializer for index 5.
      return new KSerializer[] {stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, LongSerializer.INSTANCE};
    }

    @Override
    public final PendingLogin deserialize(Decoder decoder) {
      decoder.getClass();
      SerialDescriptor serialDescriptor = descriptor;
      CompositeDecoder beginStructure =
          decoder.beginStructure(serialDescriptor);
      // These start as 0 and null; any element that stays absent makes the constructor throw, so
      // these starting values never reach a built object.
      long j = 0;
      String str = null;
      String str2 = null;
      String str3 = null;
      String str4 = null;
      String str5 = null;
      boolean decodeElementIndex = true;
      int i = 0;
      while (decodeElementIndex) {
        int decodeElementIndex2 =
            beginStructure.decodeElementIndex(serialDescriptor);
        if (decodeElementIndex2 == -1) {
          decodeElementIndex = false;
        } else if (decodeElementIndex2 != 0) {
          if (decodeElementIndex2 != 1) {
            if (decodeElementIndex2 != 2) {
              if (decodeElementIndex2 != 3) {
                if (decodeElementIndex2 != 4) {
                  if (decodeElementIndex2 == 5) {
                    j = beginStructure.decodeLongElement(
                        serialDescriptor, 5);
                    // 32 is bit 5; once all six elements are seen the mask is 1 + 2 + 4 + 8 + 16 +
                    // 32 = 63.
                    i |= 32;
                  } else {
                    DebugLog.unknownElement(decodeElementIndex2);
                    return null;
                  }
                } else {
                  str5 = beginStructure.decodeStringElement(
                      serialDescriptor, 4);
                  i |= 16;
                }
              } else {
                str4 = beginStructure.decodeStringElement(
                    serialDescriptor, 3);
                i |= 8;
              }
            } else {
              str3 = beginStructure.decodeStringElement(
                  serialDescriptor, 2);
              i |= 4;
            }
          } else {
            str2 = beginStructure.decodeStringElement(
                serialDescriptor, 1);
            i |= 2;
          }
        } else {
          str = beginStructure.decodeStringElement(
              serialDescriptor, 0);
          i |= 1;
        }
      }
      beginStructure.endStructure(serialDescriptor);
      return new PendingLogin(
          i, str, str2, str3, str4, str5, j);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
      return descriptor;
    }

    public final void serialize(Encoder encoder, PendingLogin pendingLogin) {
      encoder.getClass();
      // Like the encoder check above, getClass() throws NullPointerException for a null value
      // before any output starts.
      pendingLogin.getClass();
      SerialDescriptor serialDescriptor = descriptor;
      CompositeEncoder beginStructure =
          encoder.beginStructure(serialDescriptor);
      // Each element is written without a presence check, because the constructor only builds
      // objects with all six set.
      beginStructure.encodeStringElement(
          serialDescriptor, 0, pendingLogin.state);
      beginStructure.encodeStringElement(
          serialDescriptor, 1, pendingLogin.nonce);
      beginStructure.encodeStringElement(
          serialDescriptor, 2, pendingLogin.codeVerifier);
      beginStructure.encodeStringElement(
          serialDescriptor, 3, pendingLogin.redirectUri);
      beginStructure.encodeStringElement(
          serialDescriptor, 4, pendingLogin.clientId);
      beginStructure.encodeLongElement(serialDescriptor, 5, pendingLogin.createdAt);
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
    if (!(obj instanceof PendingLogin)) {
      return false;
    }
    PendingLogin pendingLogin =
        (PendingLogin) obj;
    // Strings go through Checks.equal in descriptor order; createdAt is compared as a primitive
    // long at the end.
    if (!Checks.equal(this.state, pendingLogin.state)) {
      return false;
    }
    if (!Checks.equal(this.nonce, pendingLogin.nonce)) {
      return false;
    }
    if (!Checks.equal(
        this.codeVerifier, pendingLogin.codeVerifier)) {
      return false;
    }
    if (!Checks.equal(
        this.redirectUri, pendingLogin.redirectUri)) {
      return false;
    }
    if (!Checks.equal(
        this.clientId, pendingLogin.clientId)) {
      return false;
    }
    if (this.createdAt != pendingLogin.createdAt) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // The five strings are folded in order, state first, through nested
    // StringBuilderUtil.combineHash calls with multiplier 31. Long.hashCode(createdAt), the high
    // and low 32 bits XORed, is added at the end; for createdAt 5 that term is 5.
    return Long.hashCode(this.createdAt) + StringBuilderUtil.combineHash(StringBuilderUtil.combineHash(StringBuilderUtil.combineHash(StringBuilderUtil.combineHash(this.state.hashCode() * 31, this.nonce, 31), this.codeVerifier, 31), this.redirectUri, 31), this.clientId, 31);
  }

  @Override
  public final String toString() {
    // JsonMapHelper.startBuilder and appendFields lay down the first four labelled values;
    // clientId and createdAt are appended directly below.
    StringBuilder sb = JsonMapHelper.startBuilder("PendingLogin(state=", this.state, ", nonce=", this.nonce, ", codeVerifier=");
    JsonMapHelper.appendFields(
        sb, this.codeVerifier, ", redirectUri=", this.redirectUri, ", clientId=");
    sb.append(this.clientId);
    sb.append(", createdAt=");
    sb.append(this.createdAt);
    sb.append(")");
    return sb.toString();
  }
  public static final class Companion {

    public final KSerializer serializer() {
      return $serializer.INSTANCE;
    }
  }

  // Bit n of the mask is set when element n was present; all six are required.
  public PendingLogin(
      int i, String str, String str2, String str3, String str4, String str5, long j) {
    // 63 has the low six bits set; example: input without createdAt leaves mask 31, and 31 & 63 =
    // 31 is not 63. MissingFieldErrors.throwFor then receives that mask, the required 63 and the
    // descriptor.
    if (63 != (i & 63)) {
      MissingFieldErrors.throwFor(
          i, 63,
          $serializer.INSTANCE.getDescriptor());
      throw null;
    }
    this.state = str;
    this.nonce = str2;
    this.codeVerifier = str3;
    this.redirectUri = str4;
    this.clientId = str5;
    this.createdAt = j;
  }
}
