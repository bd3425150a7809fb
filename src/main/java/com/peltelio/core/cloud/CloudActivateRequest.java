/*
 * Carries a request id, platform and app version, plus an optional reissue flag, an optional
 * previous key id and optional DeviceInfo, and converts them to and from kotlinx.serialization
 * formats. The nested $serializer singleton decodes elements into locals and records which ones
 * appeared in a bit mask. The public constructor takes that mask, requires the three strings, and
 * fills absent optional values with false or null. serialize writes the three strings every time
 * and writes each optional element only when it differs from its default or the format asks for
 * defaults, so decoding its output rebuilds an equal object.
 */
package com.peltelio.core.cloud;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.EnvelopeResult;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.GeneratedCode;
import unnamed.EmptySerializers;
import unnamed.JsonMapHelper;
import unnamed.HashCodes;
import unnamed.PluginGeneratedDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.PluginExceptions;
import unnamed.DebugLog;
import unnamed.Checks;

public final class CloudActivateRequest {
  public static final Companion Companion = new Companion();

  public final String requestId;

  public final String platform;

  public final String appVersion;

  public final boolean reissueKey;

  public final String previousKeyId;

  public final DeviceInfo deviceInfo;

  // seen0 has one bit per element that was present in the decoded input
  public CloudActivateRequest(int seen0, String requestId, String platform, String appVersion, boolean reissueKey, String previousKeyId, DeviceInfo deviceInfo) {
    // Mask 7 covers request_id, platform and app_version. Input holding those three plus
    // previous_key_id gives seen0 = 1 | 2 | 4 | 16 = 23; since 23 & 7 == 7 it passes. Dropping
    // platform gives 21, and 21 & 7 = 5 fails.
    if (7 != (seen0 & 7)) {
      PluginExceptions.throwMissing(seen0, 7, $serializer.INSTANCE.getDescriptor());
      throw null;
    } else {
      this.requestId = requestId;
      this.platform = platform;
      this.appVersion = appVersion;
      // Bits 8, 16 and 32 mark the optional elements. With seen0 = 23 only bit 16 is set, so
      // reissueKey becomes false and deviceInfo becomes null. An explicit null in the input sets
      // its bit but still stores null, so it ends the same as an omitted element.
      if ((seen0 & 8) == 0) {
        this.reissueKey = false;
      } else {
        this.reissueKey = reissueKey;
      }

      if ((seen0 & 16) == 0) {
        this.previousKeyId = null;
      } else {
        this.previousKeyId = previousKeyId;
      }

      if ((seen0 & 32) == 0) {
        this.deviceInfo = null;
      } else {
        this.deviceInfo = deviceInfo;
      }
    }
  }

  @Override
  public final String toString() {
    return JsonMapHelper.builderOf("CloudActivateRequest(requestId=", this.requestId, ", platform=", this.platform, ", appVersion=").append(this.appVersion)
        .append(", reissueKey=").append(this.reissueKey).append(", previousKeyId=").append(this.previousKeyId).append(", deviceInfo=")
        .append(this.deviceInfo).append(")").toString();
  }

  @Override
  public final int hashCode() {
    // Folds the three strings and reissueKey with multiplier 31. A null previousKeyId or
    // deviceInfo then adds 0 in its slot, so nulls keep a fixed position in the hash instead of
    // being skipped.
    int hash = JsonMapHelper.mixBoolean(HashCodes.mixString(HashCodes.mixString(this.requestId.hashCode() * 31, this.platform, 31), this.appVersion, 31), 31, this.reissueKey);
    int fieldHash;
    if (this.previousKeyId == null) {
      fieldHash = 0;
    } else {
      fieldHash = this.previousKeyId.hashCode();
    }

    // Multiplies by 31 before adding the deviceInfo part, so swapping the two nullable values
    // changes the hash.
    hash = (hash + fieldHash) * 31;
    DeviceInfo deviceInfo = this.deviceInfo;
    if (deviceInfo == null) {
      fieldHash = 0;
    } else {
      fieldHash = deviceInfo.hashCode();
    }

    return hash + fieldHash;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof CloudActivateRequest)) {
      return false;
    } else {
      CloudActivateRequest request = (CloudActivateRequest)other;
      if (!Checks.areEqual(this.requestId, request.requestId)) {
        return false;
      } else if (!Checks.areEqual(this.platform, request.platform)) {
        return false;
      } else if (!Checks.areEqual(this.appVersion, request.appVersion)) {
        return false;
      } else if (this.reissueKey != request.reissueKey) {
        return false;
      } else if (!Checks.areEqual(this.previousKeyId, request.previousKeyId)) {
        return false;
      } else {
        // The last comparison goes through Checks.areEqual, so two non-null values are judged by
        // DeviceInfo's own equals and hashCode.
        return Checks.areEqual(this.deviceInfo, request.deviceInfo);
      }
    }
  }

  public static final class Companion {
    public final KSerializer serializer() {
      return CloudActivateRequest.$serializer.INSTANCE;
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
      // Passes the untyped interface call to the typed overload; any other type fails the cast
      // with ClassCastException.
      serialize(encoder, (CloudActivateRequest) value);
    }

    @Override
    public final KSerializer[] childSerializers() {
      StringSerializer strings = StringSerializer.INSTANCE;
      // Elements 4 and 5 wrap the String and DeviceInfo serializers with EnvelopeResult.nullable,
      // at the same indices where deserialize calls decodeNullableSerializableElement.
      return new KSerializer[]{strings, strings, strings, BooleanSerializer.INSTANCE, EnvelopeResult.nullable(strings), EnvelopeResult.nullable(DeviceInfo.$serializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
      return descriptor;
    }

    @Override
    public final CloudActivateRequest deserialize(Decoder decoder) {
      SerialDescriptor descriptor = getDescriptor();
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      int seen = 0;
      boolean reissueKey = false;
      String requestId = null;
      String platform = null;
      String appVersion = null;
      String previousKeyId = null;
      DeviceInfo deviceInfo = null;
      boolean reading = true;

      // Elements may arrive in any order. Each index i sets bit 1 << i, and -1 ends the loop.
      while(reading) {
        int index = composite.decodeElementIndex(descriptor);
        switch (index) {
          case -1:
            reading = false;
            break;
          case 0:
            requestId = composite.decodeStringElement(descriptor, 0);
            seen |= 1;
            break;
          case 1:
            platform = composite.decodeStringElement(descriptor, 1);
            seen |= 2;
            break;
          case 2:
            appVersion = composite.decodeStringElement(descriptor, 2);
            seen |= 4;
            break;
          case 3:
            reissueKey = composite.decodeBooleanElement(descriptor, 3);
            seen |= 8;
            break;
          case 4:
            // The current local is passed as the previous value, and a repeated element replaces
            // it.
            previousKeyId = (String)composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, previousKeyId);
            seen |= 16;
            break;
          case 5:
            deviceInfo = (DeviceInfo)composite.decodeNullableSerializableElement(descriptor, 5, DeviceInfo.$serializer.INSTANCE, deviceInfo);
            seen |= 32;
            break;
          default:
            DebugLog.unknownElement(index);
            return null;
        }
      }

      composite.endStructure(descriptor);
      return new CloudActivateRequest(seen, requestId, platform, appVersion, reissueKey, previousKeyId, deviceInfo);
    }

    public final void serialize(Encoder encoder, CloudActivateRequest value) {
      SerialDescriptor descriptor = getDescriptor();
      CompositeEncoder structure = encoder.beginStructure(descriptor);
      // Reads the optional fields into locals once, so each presence check and its write see the
      // same value.
      String previousKeyId = value.previousKeyId;
      DeviceInfo deviceInfo = value.deviceInfo;
      boolean reissueKey = value.reissueKey;
      structure.encodeStringElement(descriptor, 0, value.requestId);
      structure.encodeStringElement(descriptor, 1, value.platform);
      structure.encodeStringElement(descriptor, 2, value.appVersion);
      // optional elements are skipped when they hold their defaults
      if (structure.shouldEncodeElementDefault(descriptor, 3) || reissueKey) {
        structure.encodeBooleanElement(descriptor, 3, reissueKey);
      }

      if (structure.shouldEncodeElementDefault(descriptor, 4) || previousKeyId != null) {
        structure.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, previousKeyId);
      }

      if (structure.shouldEncodeElementDefault(descriptor, 5) || deviceInfo != null) {
        structure.encodeNullableSerializableElement(descriptor, 5, DeviceInfo.$serializer.INSTANCE, deviceInfo);
      }

      structure.endStructure(descriptor);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
      return EmptySerializers.ARRAY;
    }

    static {
      // INSTANCE is set before the descriptor is built because the descriptor refers to it. The
      // count 6 must match the addElement calls, whose order fixes the indices used above.
      INSTANCE = new $serializer();
      PluginGeneratedDescriptor generatedDescriptor = new PluginGeneratedDescriptor("com.peltelio.core.cloud.CloudActivateRequest", INSTANCE, 6);
      generatedDescriptor.addElement("request_id", false);
      generatedDescriptor.addElement("platform", false);
      generatedDescriptor.addElement("app_version", false);
      // These three optional flags match the three default branches in the constructor; changing
      // one without the other breaks round trips.
      generatedDescriptor.addElement("reissue_key", true);
      generatedDescriptor.addElement("previous_key_id", true);
      generatedDescriptor.addElement("device_info", true);
      descriptor = generatedDescriptor;
    }
  }
}
