/*
 * Holds a stored activation record (request id, platform, app version, optional device info and
 * key ids, two flags and a creation time) and converts it to and from kotlinx.serialization
 * formats. Direct construction uses the nine-argument constructor, and copy builds a changed
 * instance from an existing one under a bit mask. Decoding goes through $serializer.deserialize,
 * which accumulates a presence mask and calls the seen-mask constructor. That constructor requires
 * requestId, platform, appVersion and createdAt and defaults the other five fields to null or
 * false. serialize mirrors this: required elements are always written, and optional ones only when
 * they differ from the default or when the format asks for defaults. The element order in the
 * static descriptor, the bit positions in seen and mask, and the switch cases all use the same
 * index numbering.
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
import unnamed.HashOutlines;
import kotlinx.serialization.internal.LongSerializer;
import unnamed.Outlines;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Value type. equals and hashCode cover all nine fields: booleans and createdAt are compared
 * directly, and reference fields go through Checks.areEqual.
 */
public final class StoredActivation {

   public final String requestId;
   public final String platform;
   public final String appVersion;
   /**
    * Serialized through DeviceInfo.$serializer.INSTANCE; null when absent from the input.
    */
   public final DeviceInfo deviceInfo;
   public final String keyId;
   /**
    * Defaults to false when reissue is absent from the input, and is written only when true unless
    * the format requests defaults.
    */
   public final boolean reissue;
   public final String previousKeyId;
   public final boolean completed;
   /**
    * Required on decode even though it is a primitive, so an input without createdAt is rejected
    * rather than given 0.
    */
   public final long createdAt;
   public static final Companion Companion = new Companion();

   /** Companion.serializer(), typed, as Kotlin callers name it: StoredActivation.serializer(). */
   @SuppressWarnings("unchecked")
   public static KSerializer<StoredActivation> serializer() {
      return (KSerializer<StoredActivation>) Companion.serializer();
   }

   /**
    * Direct constructor, used by copy. It stores every argument as given with no presence mask, so
    * applying defaults is the caller's job.
    */
   public StoredActivation(String requestId, String platform, String appVersion, DeviceInfo deviceInfo, String keyId,
         boolean reissue, String previousKeyId, boolean completed, long createdAt) {
      this.requestId = requestId;
      this.platform = platform;
      this.appVersion = appVersion;
      this.deviceInfo = deviceInfo;
      this.keyId = keyId;
      this.reissue = reissue;
      this.previousKeyId = previousKeyId;
      this.completed = completed;
      this.createdAt = createdAt;
   }

   /**
    * Bits of seen follow element indices 0 to 8: 1 requestId, 2 platform, 4 appVersion, 8
    * deviceInfo, 0x10 keyId, 0x20 reissue, 0x40 previousKeyId, 0x80 completed and 0x100 createdAt.
    */
   public StoredActivation(int seen, String requestId, String platform, String appVersion, DeviceInfo deviceInfo,
         String keyId, boolean reissue, String previousKeyId, boolean completed, long createdAt) {
      // Each bit of seen marks a field that was present in the decoded input
      if (263 != (seen & 0x107)) {
         PluginExceptionsKt.throwMissingFieldException(seen, 263, $serializer.INSTANCE.getDescriptor());
         throw null;
      }
      // These three are assigned without testing their bits because the check above has already
      // proved them present; createdAt at the end is handled the same way.
      this.requestId = requestId;
      this.platform = platform;
      this.appVersion = appVersion;
      if ((seen & 8) == 0) {
         this.deviceInfo = null;
      } else {
         this.deviceInfo = deviceInfo;
      }
      if ((seen & 0x10) == 0) {
         this.keyId = null;
      } else {
         this.keyId = keyId;
      }
      // Absent booleans fall back to false, which matches serialize omitting false values.
      if ((seen & 0x20) == 0) {
         this.reissue = false;
      } else {
         this.reissue = reissue;
      }
      if ((seen & 0x40) == 0) {
         this.previousKeyId = null;
      } else {
         this.previousKeyId = previousKeyId;
      }
      if ((seen & 0x80) == 0) {
         this.completed = false;
      } else {
         this.completed = completed;
      }
      this.createdAt = createdAt;
   }

   // Set bits of mask keep the field from activation; keyId is always taken from the argument
   public static StoredActivation copy(StoredActivation activation, String requestId, String keyId, boolean reissue,
         String previousKeyId, boolean completed, long createdAt, int mask) {
      // Example: mask = 0x101 keeps activation.requestId and activation.createdAt and takes
      // reissue, previousKeyId and completed from the arguments, while mask = 0 takes all five
      // from the arguments. Bits 0x02 through 0x10 have no effect here.
      String newRequestId = (mask & 1) != 0 ? activation.requestId : requestId;
      // platform, appVersion and deviceInfo are copied from activation whatever the mask is.
      String platform = activation.platform;
      String appVersion = activation.appVersion;
      DeviceInfo deviceInfo = activation.deviceInfo;
      boolean newReissue = (mask & 0x20) != 0 ? activation.reissue : reissue;
      String newPreviousKeyId = (mask & 0x40) != 0 ? activation.previousKeyId : previousKeyId;
      boolean newCompleted = (mask & 0x80) != 0 ? activation.completed : completed;
      long newCreatedAt = (mask & 0x100) != 0 ? activation.createdAt : createdAt;
      // Goes through the direct constructor, so no required-field check runs on the result.
      return new StoredActivation(newRequestId, platform, appVersion, deviceInfo, keyId, newReissue, newPreviousKeyId,
            newCompleted, newCreatedAt);
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof StoredActivation)) {
         return false;
      }
      StoredActivation activation = (StoredActivation) o;
      if (!Checks.areEqual(requestId, activation.requestId)) {
         return false;
      }
      if (!Checks.areEqual(platform, activation.platform)) {
         return false;
      }
      if (!Checks.areEqual(appVersion, activation.appVersion)) {
         return false;
      }
      if (!Checks.areEqual(deviceInfo, activation.deviceInfo)) {
         return false;
      }
      if (!Checks.areEqual(keyId, activation.keyId)) {
         return false;
      }
      if (reissue != activation.reissue) {
         return false;
      }
      if (!Checks.areEqual(previousKeyId, activation.previousKeyId)) {
         return false;
      }
      if (completed != activation.completed) {
         return false;
      }
      return createdAt == activation.createdAt;
   }

   @Override
   public final int hashCode() {
      // Starts from requestId.hashCode() times 31 with no null check, so requestId must be
      // non-null. The HashOutlines and Outlines calls fold in the next fields with multiplier 31,
      // and a null deviceInfo, keyId or previousKeyId contributes 0.
      int hash = HashOutlines.hashWithString(HashOutlines.hashWithString(requestId.hashCode() * 31, platform, 31),
            appVersion, 31);
      hash = (hash + (deviceInfo == null ? 0 : deviceInfo.hashCode())) * 31;
      hash = Outlines.hashWithBoolean((hash + (keyId == null ? 0 : keyId.hashCode())) * 31, 31, reissue);
      hash = Outlines.hashWithBoolean((hash + (previousKeyId != null ? previousKeyId.hashCode() : 0)) * 31, 31,
            completed);
      // Long.hashCode(createdAt) is (int)(createdAt ^ (createdAt >>> 32)); for example, createdAt
      // = 1L << 32 contributes 1. This last term is added without being multiplied by 31.
      return Long.hashCode(createdAt) + hash;
   }

   @Override
   public final String toString() {
      return Outlines.builder("StoredActivation(requestId=", requestId, ", platform=", platform, ", appVersion=")
            .append(appVersion).append(", deviceInfo=").append(deviceInfo).append(", keyId=").append(keyId)
            .append(", reissue=").append(reissue).append(", previousKeyId=").append(previousKeyId)
            .append(", completed=").append(completed).append(", createdAt=").append(createdAt).append(")")
            .toString();
   }

   @GeneratedSerializerMarker
   public static final class $serializer implements GeneratedSerializer {
      public static final $serializer INSTANCE;
      private static final SerialDescriptor descriptor;

      private $serializer() {
      }

      @Override
      public final KSerializer[] childSerializers() {
         StringSerializer string = StringSerializer.INSTANCE;
         // In index order: three plain strings, a nullable DeviceInfo, a nullable string, a
         // Boolean, a nullable string, a Boolean and a Long. The non-nullable entries are exactly
         // the elements read with decodeStringElement, decodeBooleanElement and decodeLongElement.
         return new KSerializer[]{string, string, string, BuiltinSerializersKt.getNullable(DeviceInfo.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(string), BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(string), BooleanSerializer.INSTANCE, LongSerializer.INSTANCE};
      }

      @Override
      public final StoredActivation deserialize(Decoder decoder) {
         boolean reading = true;
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeDecoder input = decoder.beginStructure(descriptor);
         // The booleans start as false and createdAt as 0L. Only the boolean starting values can
         // reach the object, since a missing createdAt fails the constructor check.
         int seen = 0;
         boolean reissue = false;
         boolean completed = false;
         String previousKeyId = null;
         String requestId = null;
         String platform = null;
         String appVersion = null;
         DeviceInfo deviceInfo = null;
         String keyId = null;
         long createdAt = 0L;

         while(reading) {

            // Elements arrive in input order, and -1 ends the loop; absent elements leave their
            // bits clear.
            int index = input.decodeElementIndex(descriptor);
            switch(index) {
               case -1:
                  reading = false;
                  break;
               case 0:
                  requestId = input.decodeStringElement(descriptor, 0);
                  seen |= 1;
                  break;
               case 1:
                  platform = input.decodeStringElement(descriptor, 1);
                  seen |= 2;
                  break;
               case 2:
                  appVersion = input.decodeStringElement(descriptor, 2);
                  seen |= 4;
                  break;
               case 3:
                  // The current deviceInfo local is passed as the previous value to the DeviceInfo
                  // serializer. An explicit null decodes to null and still sets bit 3.
                  deviceInfo = (DeviceInfo)input.decodeNullableSerializableElement(descriptor, 3, DeviceInfo.$serializer.INSTANCE, deviceInfo);
                  seen |= 8;
                  break;
               case 4:
                  keyId = (String)input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, keyId);
                  seen |= 16;
                  break;
               case 5:
                  reissue = input.decodeBooleanElement(descriptor, 5);
                  seen |= 32;
                  break;
               case 6:
                  previousKeyId = (String)input.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, previousKeyId);
                  seen |= 64;
                  break;
               case 7:
                  completed = input.decodeBooleanElement(descriptor, 7);
                  seen |= 128;
                  break;
               case 8:
                  createdAt = input.decodeLongElement(descriptor, 8);
                  seen |= 256;
                  break;
               default:
                  // Any index outside -1 through 8 goes to DebugLog.throwUnknownField.
                  DebugLog.throwUnknownField(index);
                  return null;
            }
         }

         input.endStructure(descriptor);
         // The constructor applies the 0x107 required-field check and the null or false defaults
         // for clear bits.
         return new StoredActivation(seen, requestId, platform, appVersion, deviceInfo, keyId, reissue, previousKeyId, completed, createdAt);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         // Untyped entry point that casts to the typed overload; a value of another type fails the
         // cast.
         serialize(encoder, (StoredActivation) value);
      }

      public final void serialize(Encoder encoder, StoredActivation value) {
         SerialDescriptor descriptor = this.getDescriptor();
         CompositeEncoder output = encoder.beginStructure(descriptor);
         String requestId = value.requestId;
         boolean completed = value.completed;
         String previousKeyId = value.previousKeyId;
         boolean reissue = value.reissue;
         String keyId = value.keyId;
         DeviceInfo deviceInfo = value.deviceInfo;
         // requestId, platform and appVersion are required, so they are always written, in index
         // order.
         output.encodeStringElement(descriptor, 0, requestId);
         output.encodeStringElement(descriptor, 1, value.platform);
         output.encodeStringElement(descriptor, 2, value.appVersion);
         if (output.shouldEncodeElementDefault(descriptor, 3) || deviceInfo != null) {
            output.encodeNullableSerializableElement(descriptor, 3, DeviceInfo.$serializer.INSTANCE, deviceInfo);
         }

         if (output.shouldEncodeElementDefault(descriptor, 4) || keyId != null) {
            output.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, keyId);
         }

         // The booleans are handled like the nullable fields, with false as the default. false is
         // written only when the format requests defaults, and decoding an omitted reissue gives
         // false again, so the round trip stays equal.
         if (output.shouldEncodeElementDefault(descriptor, 5) || reissue) {
            output.encodeBooleanElement(descriptor, 5, reissue);
         }

         if (output.shouldEncodeElementDefault(descriptor, 6) || previousKeyId != null) {
            output.encodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, previousKeyId);
         }

         if (output.shouldEncodeElementDefault(descriptor, 7) || completed) {
            output.encodeBooleanElement(descriptor, 7, completed);
         }

         // createdAt is required and always written, including when it is 0.
         output.encodeLongElement(descriptor, 8, value.createdAt);
         output.endStructure(descriptor);
      }

      @Override
      public KSerializer[] typeParametersSerializers() {
         return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
      }

      @Override
      public final SerialDescriptor getDescriptor() {
         return descriptor;
      }

      static {
         GeneratedSerializer instance = new $serializer();
         INSTANCE = ($serializer)instance;
         // Nine elements. The camelCase strings are the keys on the wire, and their order fixes
         // the indices 0 to 8 shared by the switch, the seen bits and childSerializers.
         PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.peltelio.core.cloud.StoredActivation", instance, 9);
         desc.addElement("requestId", false);
         desc.addElement("platform", false);
         desc.addElement("appVersion", false);
         desc.addElement("deviceInfo", true);
         desc.addElement("keyId", true);
         desc.addElement("reissue", true);
         desc.addElement("previousKeyId", true);
         desc.addElement("completed", true);
         // This false, together with the false flags of the first three elements, gives the 0x107
         // required mask checked in the constructor.
         desc.addElement("createdAt", false);
         descriptor = desc;
      }
   }

   public static final class Companion {
      /**
       * Returns the same INSTANCE as the static StoredActivation.serializer(), but as a raw type
       * without the generic parameter.
       */
      public final KSerializer serializer() {
         return StoredActivation.$serializer.INSTANCE;
      }
   }
}
