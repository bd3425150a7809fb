/*
 * Holds a decoded session reply made of three optional parts: an account, a messages object and a
 * server time string. It also carries the kotlinx.serialization serializer for that reply.
 * $serializer.deserialize reads elements by index against the shared static descriptor, records
 * each element it sees in a bit mask, and passes the mask and values to the mask constructor.
 * serialize walks the same indices in the same order. The descriptor, childSerializers, the decode
 * switch and the encode steps must all keep one fixed index per element: 0 account, 1 messages, 2
 * server_time.
 */
package com.peltelio.core.cloud;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.EnvelopeResult;
import unnamed.DebugLog;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.JsonMapHelper;
import unnamed.Checks;
import unnamed.GeneratedSerializerMarker;
import unnamed.SerializerArrays;
import unnamed.GeneratedSerialDescriptor;
import unnamed.StructSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class OxiSessionResponse {
  public static final Companion Companion =
      new Companion();
  public final OxiAccount account;
  public final OxiMessages messages;
  /**
   * Wire name is server_time, not serverTime; the value is null whenever that element was absent
   * from the decoded input.
   */
  public final String serverTime;

  /**
   * Stateless singleton: every caller shares INSTANCE and the one descriptor, so nothing here may
   * hold data for a single call.
   */
  @GeneratedSerializerMarker
  public static final class $serializer implements StructSerializer
      {
    public static final $serializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
      $serializer obj = new $serializer();
      INSTANCE = obj;
      // The last argument is the element count and must equal the number of addElement calls
      // below; the true flag appears on each element the mask constructor treats as optional.
      GeneratedSerialDescriptor l = new GeneratedSerialDescriptor(
          "com.peltelio.core.cloud.OxiSessionResponse", obj, 3);
      l.addElement("account", true);
      l.addElement("messages", true);
      l.addElement("server_time", true);
      descriptor = l;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
      // Bridge for the untyped interface method; passing an object of another type fails with
      // ClassCastException at the cast.
      serialize(encoder, (OxiSessionResponse) obj);
    }

    private $serializer() {}

    @Override
    public final KSerializer[] childSerializers() {
      // Order must match element indices 0 to 2; each child serializer is wrapped by
      // EnvelopeResult.nullable, in line with the three nullable fields.
      return new KSerializer[] {
          EnvelopeResult.nullable(OxiAccount.$serializer.INSTANCE),
          EnvelopeResult.nullable(OxiMessages.$serializer.INSTANCE),
          EnvelopeResult.nullable(StringSerializer.INSTANCE)};
    }

    @Override
    public final OxiSessionResponse deserialize(Decoder decoder) {
      // getClass() is called only for its side effect: a null decoder throws NullPointerException
      // before any structure is opened.
      decoder.getClass();
      SerialDescriptor serialDescriptor = descriptor;
      CompositeDecoder beginStructure =
          decoder.beginStructure(serialDescriptor);
      Object obj = null;
      Object obj2 = null;
      Object obj3 = null;
      // The loop runs until decodeElementIndex returns -1, kotlinx's end-of-structure marker;
      // elements may arrive in any order.
      boolean decodeElementIndex = true;
      int i = 0;
      while (decodeElementIndex) {
        int decodeElementIndex2 =
            beginStructure.decodeElementIndex(serialDescriptor);
        if (decodeElementIndex2 == -1) {
          decodeElementIndex = false;
        } else {
          switch (decodeElementIndex2) {
            case 0:
              // The earlier value of this element is passed back as previousValue, so a repeated
              // account element is decoded with the first result on hand.
              obj = beginStructure.decodeNullableSerializableElement(
                  serialDescriptor, 0,
                  OxiAccount.$serializer.INSTANCE, obj);
              // Bit 0 marks account as seen; for example, input carrying only server_time ends the
              // loop with mask 4, so the constructor keeps serverTime and leaves account and
              // messages null.
              i |= 1;
              break;
            case 1:
              obj2 = beginStructure.decodeNullableSerializableElement(
                  serialDescriptor, 1,
                  OxiMessages.$serializer.INSTANCE, obj2);
              i |= 2;
              break;
            case 2:
              obj3 = beginStructure.decodeNullableSerializableElement(
                  serialDescriptor, 2, StringSerializer.INSTANCE, obj3);
              i |= 4;
              break;
            default:
              DebugLog.unknownElement(decodeElementIndex2);
              return null;
          }
        }
      }
      // endStructure closes the object only after every element has been read, and before the
      // result is built.
      beginStructure.endStructure(serialDescriptor);
      return new OxiSessionResponse(
          i, (OxiAccount) obj, (OxiMessages) obj2,
          (String) obj3);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
      return descriptor;
    }

    public final void serialize(Encoder encoder, OxiSessionResponse oxiSessionResponse) {
      encoder.getClass();
      oxiSessionResponse.getClass();
      String str = oxiSessionResponse.serverTime;
      OxiMessages oxiMessages = oxiSessionResponse.messages;
      OxiAccount oxiAccount = oxiSessionResponse.account;
      SerialDescriptor serialDescriptor = descriptor;
      CompositeEncoder beginStructure =
          encoder.beginStructure(serialDescriptor);
      // A null element is written only when the format asks for default values to be encoded; a
      // non-null value is written in any case.
      if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || oxiAccount != null) {
        beginStructure.encodeNullableSerializableElement(
            serialDescriptor, 0,
            OxiAccount.$serializer.INSTANCE, oxiAccount);
      }
      if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || oxiMessages != null) {
        beginStructure.encodeNullableSerializableElement(
            serialDescriptor, 1,
            OxiMessages.$serializer.INSTANCE, oxiMessages);
      }
      if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || str != null) {
        beginStructure.encodeNullableSerializableElement(
            serialDescriptor, 2, StringSerializer.INSTANCE, str);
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
    if (!(obj instanceof OxiSessionResponse)) {
      return false;
    }
    OxiSessionResponse oxiSessionResponse =
        (OxiSessionResponse) obj;
    // Fields are compared in declaration order through Checks.equal, and the first mismatch
    // returns false.
    if (!Checks.equal(
        this.account, oxiSessionResponse.account)) {
      return false;
    }
    if (!Checks.equal(
        this.messages, oxiSessionResponse.messages)) {
      return false;
    }
    if (!Checks.equal(
        this.serverTime, oxiSessionResponse.serverTime)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    OxiAccount oxiAccount = this.account;
    int i = 0;
    // Null fields count as 0 and the result is (account * 31 + messages) * 31 + serverTime;
    // example: both objects null and serverTime "a" give 0 + 0 + 97 = 97.
    int hashCode = (oxiAccount == null ? 0 : oxiAccount.hashCode()) * 31;
    OxiMessages oxiMessages = this.messages;
    int hashCode2 = (hashCode
            + (oxiMessages == null ? 0 : oxiMessages.hashCode()))
        * 31;
    String str = this.serverTime;
    if (str != null) {
      i = str.hashCode();
    }
    return hashCode2 + i;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("OxiSessionResponse(account=").append(this.account)
        .append(", messages=").append(this.messages).append(", serverTime=");
    // The builder already holds the text up to "serverTime="; JsonMapHelper.finishBuilder receives
    // the server time and the closing parenthesis.
    return JsonMapHelper.finishBuilder(this.serverTime, ")", sb);
  }
  public static final class Companion {

    /**
     * Returns the shared singleton, the serializer callers hand to a kotlinx format.
     */
    public final KSerializer serializer() {
      return $serializer.INSTANCE;
    }
  }

  // Bit n of the mask is set when element n was present in the decoded input.
  public OxiSessionResponse(
      int i, OxiAccount oxiAccount, OxiMessages oxiMessages,
      String str) {
    // A clear bit forces null even when a value argument was passed, so only elements actually
    // decoded end up in the fields.
    if ((i & 1) == 0) {
      this.account = null;
    } else {
      this.account = oxiAccount;
    }
    if ((i & 2) == 0) {
      this.messages = null;
    } else {
      this.messages = oxiMessages;
    }
    if ((i & 4) == 0) {
      this.serverTime = null;
    } else {
      this.serverTime = str;
    }
  }
}
