/*
 * Carries an authorization code plus an optional state, code verifier, redirect URI and client id,
 * and converts them to and from kotlinx.serialization formats under snake_case names. The nested
 * $serializer singleton decodes elements into locals, marking each one seen in a bit mask. The
 * public constructor takes that mask, requires only code, and sets each absent optional string to
 * null. serialize always writes code and writes each optional string only when it is non-null or
 * the format writes defaults, so decoding its output restores null for every omitted element.
 */
package com.peltelio.core.cloud;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.StringSerializer;
import unnamed.EnvelopeResult;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.GeneratedCode;
import unnamed.EmptySerializers;
import unnamed.PluginGeneratedDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.PluginExceptions;
import unnamed.DebugLog;
import unnamed.JsonMapHelper;
import unnamed.Checks;

public final class CloudAuthCodeRequest {
  public static final Companion Companion = new Companion();

  public final String code;

  public final String state;

  public final String codeVerifier;

  public final String redirectUri;

  public final String clientId;

  // seen0 has one bit per element that was present in the decoded input
  public CloudAuthCodeRequest(int seen0, String code, String state, String codeVerifier, String redirectUri, String clientId) {
    // Only bit 1, for code, is required. Input {"code": ...} gives seen0 = 1 and passes. Input
    // with every element except code gives 2 + 4 + 8 + 16 = 30, and 30 & 1 = 0, so throwMissing
    // receives the masks and the descriptor and construction stops.
    if (1 != (seen0 & 1)) {
      PluginExceptions.throwMissing(seen0, 1, $serializer.INSTANCE.getDescriptor());
      throw null;
    } else {
      this.code = code;
      // Bits 2, 4, 8 and 16 mark state, code_verifier, redirect_uri and client_id. A clear bit
      // stores null, and an explicit null in the input stores null too.
      if ((seen0 & 2) == 0) {
        this.state = null;
      } else {
        this.state = state;
      }

      if ((seen0 & 4) == 0) {
        this.codeVerifier = null;
      } else {
        this.codeVerifier = codeVerifier;
      }

      if ((seen0 & 8) == 0) {
        this.redirectUri = null;
      } else {
        this.redirectUri = redirectUri;
      }

      if ((seen0 & 16) == 0) {
        this.clientId = null;
      } else {
        this.clientId = clientId;
      }
    }
  }

  @Override
  public final String toString() {
    StringBuilder builder = JsonMapHelper.builderOf("CloudAuthCodeRequest(code=", this.code, ", state=", this.state, ", codeVerifier=");
    JsonMapHelper.appendAll(builder, this.codeVerifier, ", redirectUri=", this.redirectUri, ", clientId=");
    return JsonMapHelper.appendAndBuild(this.clientId, ")", builder);
  }

  @Override
  public final int hashCode() {
    // Starts from code and, for each optional string, multiplies by 31 and adds its hash or 0 for
    // null. With all four optional values null the result is code.hashCode() * 961 * 31 * 31 =
    // code.hashCode() * 923521, wrapping on int overflow.
    int hash = this.code.hashCode();
    int nullHash = 0;
    int fieldHash;
    if (this.state == null) {
      fieldHash = 0;
    } else {
      fieldHash = this.state.hashCode();
    }

    hash = (hash * 31 + fieldHash) * 31;
    if (this.codeVerifier == null) {
      fieldHash = 0;
    } else {
      fieldHash = this.codeVerifier.hashCode();
    }

    hash = (hash + fieldHash) * 31;
    if (this.redirectUri == null) {
      fieldHash = 0;
    } else {
      fieldHash = this.redirectUri.hashCode();
    }

    hash = (hash + fieldHash) * 31;
    if (this.clientId == null) {
      fieldHash = nullHash;
    } else {
      fieldHash = this.clientId.hashCode();
    }

    return hash + fieldHash;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof CloudAuthCodeRequest)) {
      return false;
    } else {
      CloudAuthCodeRequest request = (CloudAuthCodeRequest)other;
      // Compares code first, then the four optional strings in declaration order. Checks.areEqual
      // is used throughout, so two nulls in the same slot count as equal, and the first mismatch
      // returns false.
      if (!Checks.areEqual(this.code, request.code)) {
        return false;
      } else if (!Checks.areEqual(this.state, request.state)) {
        return false;
      } else if (!Checks.areEqual(this.codeVerifier, request.codeVerifier)) {
        return false;
      } else if (!Checks.areEqual(this.redirectUri, request.redirectUri)) {
        return false;
      } else {
        return Checks.areEqual(this.clientId, request.clientId);
      }
    }
  }

  public static final class Companion {
    public final KSerializer serializer() {
      return CloudAuthCodeRequest.$serializer.INSTANCE;
    }
  }

  @GeneratedCode
  public static final class $serializer implements GeneratedSerializer {
    public static final $serializer INSTANCE;

    private static final SerialDescriptor descriptor;

    private $serializer() {
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      // Passes the untyped call to the typed overload; any other type fails the cast with
      // ClassCastException.
      serialize(encoder, (CloudAuthCodeRequest) value);
    }

    @Override
    public final KSerializer[] childSerializers() {
      StringSerializer strings = StringSerializer.INSTANCE;
      // Index 0 is the plain string serializer for code. Indices 1 to 4 wrap it with
      // EnvelopeResult.nullable, matching the nullable decode and encode calls.
      return new KSerializer[]{strings, EnvelopeResult.nullable(strings), EnvelopeResult.nullable(strings), EnvelopeResult.nullable(strings), EnvelopeResult.nullable(strings)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
      return descriptor;
    }

    @Override
    public final CloudAuthCodeRequest deserialize(Decoder decoder) {
      SerialDescriptor descriptor = getDescriptor();
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      int seen = 0;
      String code = null;
      String state = null;
      String codeVerifier = null;
      String redirectUri = null;
      String clientId = null;
      boolean reading = true;

      // Elements may come in any order. Index i sets bit 1 << i, -1 ends the loop, and a repeated
      // element keeps its last value.
      while(reading) {
        int index = composite.decodeElementIndex(descriptor);
        switch (index) {
          case -1:
            reading = false;
            break;
          case 0:
            code = composite.decodeStringElement(descriptor, 0);
            seen |= 1;
            break;
          case 1:
            // The current local is passed as the previous value for each nullable element.
            state = (String)composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, state);
            seen |= 2;
            break;
          case 2:
            codeVerifier = (String)composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, codeVerifier);
            seen |= 4;
            break;
          case 3:
            redirectUri = (String)composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, redirectUri);
            seen |= 8;
            break;
          case 4:
            clientId = (String)composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, clientId);
            seen |= 16;
            break;
          default:
            DebugLog.unknownElement(index);
            return null;
        }
      }

      composite.endStructure(descriptor);
      return new CloudAuthCodeRequest(seen, code, state, codeVerifier, redirectUri, clientId);
    }

    public final void serialize(Encoder encoder, CloudAuthCodeRequest value) {
      SerialDescriptor descriptor = getDescriptor();
      CompositeEncoder structure = encoder.beginStructure(descriptor);
      // Copies the optional strings into locals so each check and its write use one read.
      String clientId = value.clientId;
      String redirectUri = value.redirectUri;
      String codeVerifier = value.codeVerifier;
      String state = value.state;
      structure.encodeStringElement(descriptor, 0, value.code);
      // optional elements are skipped when they are null
      if (structure.shouldEncodeElementDefault(descriptor, 1) || state != null) {
        structure.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, state);
      }

      if (structure.shouldEncodeElementDefault(descriptor, 2) || codeVerifier != null) {
        structure.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, codeVerifier);
      }

      if (structure.shouldEncodeElementDefault(descriptor, 3) || redirectUri != null) {
        structure.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, redirectUri);
      }

      if (structure.shouldEncodeElementDefault(descriptor, 4) || clientId != null) {
        structure.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, clientId);
      }

      structure.endStructure(descriptor);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
      return EmptySerializers.ARRAY;
    }

    static {
      // INSTANCE is set before the descriptor because the descriptor holds it. The count 5 must
      // equal the addElement calls, and their order fixes the element indices.
      INSTANCE = new $serializer();
      PluginGeneratedDescriptor generatedDescriptor = new PluginGeneratedDescriptor("com.peltelio.core.cloud.CloudAuthCodeRequest", INSTANCE, 5);
      generatedDescriptor.addElement("code", false);
      // The four optional elements are flagged true, matching the four null defaults in the
      // constructor.
      generatedDescriptor.addElement("state", true);
      generatedDescriptor.addElement("code_verifier", true);
      generatedDescriptor.addElement("redirect_uri", true);
      generatedDescriptor.addElement("client_id", true);
      descriptor = generatedDescriptor;
    }
  }
}
