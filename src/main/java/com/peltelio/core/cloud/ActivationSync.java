/*
 * Holds seven values (base URL, root path, username, app password, key id, byte quota and bytes
 * used) and converts them to and from kotlinx.serialization formats under snake_case element
 * names. The nested $serializer singleton owns one shared descriptor, built in its static block.
 * deserialize reads elements in any order, records each one as a bit in a mask, and hands that
 * mask to the public constructor. The constructor rejects input that lacks any of the first six
 * elements and sets usedBytes to zero when it is absent. serialize writes the same element indices
 * back and leaves used_bytes out when it is zero.
 */
package com.peltelio.core.cloud;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.EmptySerializers;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.GeneratedCode;
import unnamed.JsonMapHelper;
import kotlinx.serialization.internal.LongSerializer;
import unnamed.PluginGeneratedDescriptor;
import unnamed.PluginExceptions;
import unnamed.DebugLog;
import unnamed.HashCodes;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.Checks;

public final class ActivationSync {
  public static final Companion Companion = new Companion();

  public final String baseUrl;

  public final String rootPath;

  public final String username;

  public final String appPassword;

  public final String keyId;

  public final long quotaBytes;

  public final long usedBytes;

  // seen0 has one bit per element that was present in the decoded input
  public ActivationSync(int seen0, String baseUrl, String rootPath, String username, String appPassword, String keyId, long quotaBytes, long usedBytes) {
    // Mask 63 covers bits 1 to 32, which stand for the six required elements base_url to
    // quota_bytes. Input without key_id gives seen0 = 63 - 16 = 47, and 47 & 63 != 63, so
    // throwMissing receives both masks and the descriptor; the throw null after it means
    // construction never completes on this path.
    if (63 != (seen0 & 63)) {
      PluginExceptions.throwMissing(seen0, 63, $serializer.INSTANCE.getDescriptor());
      throw null;
    } else {
      this.baseUrl = baseUrl;
      this.rootPath = rootPath;
      this.username = username;
      this.appPassword = appPassword;
      this.keyId = keyId;
      this.quotaBytes = quotaBytes;
      // Bit 64 marks used_bytes. With seen0 = 63 the element was absent, so the field becomes 0
      // and the argument is ignored.
      if ((seen0 & 64) == 0) {
        this.usedBytes = 0L;
      } else {
        this.usedBytes = usedBytes;
      }
    }
  }

  @Override
  public final String toString() {
    StringBuilder builder = JsonMapHelper.builderOf("ActivationSync(baseUrl=", this.baseUrl, ", rootPath=", this.rootPath, ", username=");
    JsonMapHelper.appendAll(builder, this.username, ", appPassword=", this.appPassword, ", keyId=");
    return builder.append(this.keyId).append(", quotaBytes=").append(this.quotaBytes).append(", usedBytes=").append(this.usedBytes).append(")")
        .toString();
  }

  @Override
  public final int hashCode() {
    // Folds the five strings in declaration order with multiplier 31, then the two longs. Objects
    // that equals accepts share these seven values and therefore get the same hash.
    int hash = HashCodes.mixString(HashCodes.mixString(HashCodes.mixString(HashCodes.mixString(this.baseUrl.hashCode() * 31, this.rootPath, 31), this.username, 31), this.appPassword, 31), this.keyId, 31);
    hash = JsonMapHelper.mixLong(this.quotaBytes, hash, 31);
    return Long.hashCode(this.usedBytes) + hash;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof ActivationSync)) {
      return false;
    } else {
      ActivationSync sync = (ActivationSync)other;
      // Compares the fields in declaration order and stops at the first difference; strings go
      // through Checks.areEqual and the longs through !=.
      if (!Checks.areEqual(this.baseUrl, sync.baseUrl)) {
        return false;
      } else if (!Checks.areEqual(this.rootPath, sync.rootPath)) {
        return false;
      } else if (!Checks.areEqual(this.username, sync.username)) {
        return false;
      } else if (!Checks.areEqual(this.appPassword, sync.appPassword)) {
        return false;
      } else if (!Checks.areEqual(this.keyId, sync.keyId)) {
        return false;
      } else if (this.quotaBytes != sync.quotaBytes) {
        return false;
      } else {
        return this.usedBytes == sync.usedBytes;
      }
    }
  }

  public static final class Companion {
    public final KSerializer serializer() {
      return ActivationSync.$serializer.INSTANCE;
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
      // Passes the untyped interface call to the typed overload below; a value that is not an
      // ActivationSync fails the cast with ClassCastException.
      serialize(encoder, (ActivationSync) value);
    }

    @Override
    public final KSerializer[] childSerializers() {
      StringSerializer strings = StringSerializer.INSTANCE;
      // The order must match descriptor indices 0 to 6: five string serializers, then one long
      // serializer each for quota_bytes and used_bytes.
      return new KSerializer[]{strings, strings, strings, strings, strings, LongSerializer.INSTANCE, LongSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
      return descriptor;
    }

    @Override
    public final ActivationSync deserialize(Decoder decoder) {
      SerialDescriptor descriptor = getDescriptor();
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      int seen = 0;
      String baseUrl = null;
      String rootPath = null;
      String username = null;
      String appPassword = null;
      String keyId = null;
      long quotaBytes = 0L;
      long usedBytes = 0L;
      boolean reading = true;

      // Each index i sets bit 1 << i, and -1 ends the loop. A repeated element overwrites the
      // earlier value without changing the mask.
      while(reading) {
        int index = composite.decodeElementIndex(descriptor);
        switch (index) {
          case -1:
            reading = false;
            break;
          case 0:
            baseUrl = composite.decodeStringElement(descriptor, 0);
            seen |= 1;
            break;
          case 1:
            rootPath = composite.decodeStringElement(descriptor, 1);
            seen |= 2;
            break;
          case 2:
            username = composite.decodeStringElement(descriptor, 2);
            seen |= 4;
            break;
          case 3:
            appPassword = composite.decodeStringElement(descriptor, 3);
            seen |= 8;
            break;
          case 4:
            keyId = composite.decodeStringElement(descriptor, 4);
            seen |= 16;
            break;
          case 5:
            quotaBytes = composite.decodeLongElement(descriptor, 5);
            seen |= 32;
            break;
          case 6:
            usedBytes = composite.decodeLongElement(descriptor, 6);
            seen |= 64;
            break;
          default:
            DebugLog.unknownElement(index);
            return null;
        }
      }

      composite.endStructure(descriptor);
      return new ActivationSync(seen, baseUrl, rootPath, username, appPassword, keyId, quotaBytes, usedBytes);
    }

    public final void serialize(Encoder encoder, ActivationSync value) {
      SerialDescriptor descriptor = getDescriptor();
      CompositeEncoder structure = encoder.beginStructure(descriptor);
      structure.encodeStringElement(descriptor, 0, value.baseUrl);
      structure.encodeStringElement(descriptor, 1, value.rootPath);
      structure.encodeStringElement(descriptor, 2, value.username);
      structure.encodeStringElement(descriptor, 3, value.appPassword);
      structure.encodeStringElement(descriptor, 4, value.keyId);
      structure.encodeLongElement(descriptor, 5, value.quotaBytes);
      // usedBytes is optional and skipped when it holds its default
      if (structure.shouldEncodeElementDefault(descriptor, 6) || value.usedBytes != 0L) {
        structure.encodeLongElement(descriptor, 6, value.usedBytes);
      }

      structure.endStructure(descriptor);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
      return EmptySerializers.ARRAY;
    }

    static {
      // INSTANCE must be set first because the descriptor takes it as its serializer. The count 7
      // must equal the number of addElement calls, and each element's position is the index used
      // by serialize, deserialize and the constructor bits.
      INSTANCE = new $serializer();
      PluginGeneratedDescriptor generatedDescriptor = new PluginGeneratedDescriptor("com.peltelio.core.cloud.ActivationSync", INSTANCE, 7);
      generatedDescriptor.addElement("base_url", false);
      generatedDescriptor.addElement("root_path", false);
      generatedDescriptor.addElement("username", false);
      generatedDescriptor.addElement("app_password", false);
      generatedDescriptor.addElement("key_id", false);
      generatedDescriptor.addElement("quota_bytes", false);
      // true marks used_bytes as optional, which matches the constructor's default when bit 64 is
      // clear.
      generatedDescriptor.addElement("used_bytes", true);
      descriptor = generatedDescriptor;
    }
  }
}
