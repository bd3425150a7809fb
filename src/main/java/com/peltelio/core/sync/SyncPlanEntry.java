/*
 * Holds one entry of six strings: three required (kind, key, action) and three optional (from, to,
 * reason), with kotlinx.serialization support through the nested $serializer. Decoding collects
 * elements into locals and a bit mask. The masked constructor rejects input missing any required
 * element, then defaults absent optional ones to null. The plain five-argument constructor fixes
 * kind to "NOTE", and the mask-taking one delegates to it with from forced to null. Encoding
 * always writes the required strings, and writes the optional ones only when non-null or when the
 * format encodes defaults.
 */
package com.peltelio.core.sync;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.Checks;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.DebugLog;
import unnamed.EnvelopeResult;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import unnamed.JsonMapHelper;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import unnamed.StringBuilderUtil;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.Synthesized;

public final class SyncPlanEntry {
   public static final SyncPlanEntry.Companion Companion = new SyncPlanEntry.Companion();
   public final String action;
   public final String from;
   public final String key;
   public final String kind;
   public final String reason;
   public final String to;

   // Used by the serializer: kind, key and action (the three low bits of mask) are required.
   public SyncPlanEntry(int mask, String kind, String key, String action, String from, String to, String reason) {
      // All three low bits must be set. Mask 7 means kind, key and action were decoded; mask 5
      // (kind and action, no key) fails the check, and throwMissingFieldException reports it
      // against the descriptor.
      if (7 != (mask & 7)) {
         PluginExceptionsKt.throwMissingFieldException(mask, 7, SyncPlanEntry.$serializer.INSTANCE.getDescriptor());
         throw null;
      } else {
         this.kind = kind;
         this.key = key;
         this.action = action;
         // Each optional field defaults to null when its bit (8, 16 or 32) is clear.
         if ((mask & 8) == 0) {
            this.from = null;
         } else {
            this.from = from;
         }

         if ((mask & 16) == 0) {
            this.to = null;
         } else {
            this.to = to;
         }

         if ((mask & 32) == 0) {
            this.reason = null;
         } else {
            this.reason = reason;
         }
      }
   }

   /**
    * Builds entries whose kind is always "NOTE"; every other field is stored as given.
    */
   public SyncPlanEntry(String key, String action, String from, String to, String reason) {
      this.kind = "NOTE";
      this.key = key;
      this.action = action;
      this.from = from;
      this.to = to;
      this.reason = reason;
   }

   // "from" is always left null; bit 16 of mask drops "to" as well.
   public SyncPlanEntry(int mask, String key, String action, String to, String reason) {
      // Other bits of mask play no part. With mask 0 the given to is kept, and kind becomes "NOTE"
      // through the delegated constructor.
      this(key, action, null, (mask & 16) != 0 ? null : to, reason);
   }

   /**
    * Compares all six strings through Checks.equal in declaration order, stopping at the first
    * mismatch.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SyncPlanEntry)) {
         return false;
      } else {
         SyncPlanEntry otherEntry = (SyncPlanEntry)other;
         if (!Checks.equal(this.kind, otherEntry.kind)) {
            return false;
         } else if (!Checks.equal(this.key, otherEntry.key)) {
            return false;
         } else if (!Checks.equal(this.action, otherEntry.action)) {
            return false;
         } else if (!Checks.equal(this.from, otherEntry.from)) {
            return false;
         } else if (!Checks.equal(this.to, otherEntry.to)) {
            return false;
         } else {
            return Checks.equal(this.reason, otherEntry.reason);
         }
      }
   }

   /**
    * kind is dereferenced directly, so a null kind fails here. key and action are folded in
    * through StringBuilderUtil.hashCombine, and from, to and reason each add 0 when null before
    * the next multiply by 31.
    */
   @Override
   public final int hashCode() {
      int result = StringBuilderUtil.hashCombine(StringBuilderUtil.hashCombine(this.kind.hashCode() * 31, this.key, 31), this.action, 31);
      result = (result + (this.from == null ? 0 : this.from.hashCode())) * 31;
      result = (result + (this.to == null ? 0 : this.to.hashCode())) * 31;
      return result + (this.reason != null ? this.reason.hashCode() : 0);
   }

   @Override
   public final String toString() {
      // startPairs receives kind, key and their labels, and appendPairs receives action, from and
      // theirs. The remaining appends finish with the to and reason values.
      StringBuilder sb = JsonMapHelper.startPairs("SyncPlanEntry(kind=", this.kind, ", key=", this.key, ", action=");
      JsonMapHelper.appendPairs(sb, this.action, ", from=", this.from, ", to=");
      sb.append(this.to);
      sb.append(", reason=");
      sb.append(this.reason);
      sb.append(")");
      return sb.toString();
   }

   @Synthesized
   public static final class $serializer implements GeneratedSerializer {
      public static final SyncPlanEntry.$serializer INSTANCE;
      private static final SerialDescriptor descriptor;

      static {
         SyncPlanEntry.$serializer serializer = new SyncPlanEntry.$serializer();
         INSTANCE = serializer;
         // This element order (kind, key, action, from, to, reason) sets both the decode indices
         // and the mask bits. The first three are marked non-optional.
         PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.peltelio.core.sync.SyncPlanEntry", (GeneratedSerializer)serializer, 6);
         desc.addElement("kind", false);
         desc.addElement("key", false);
         desc.addElement("action", false);
         desc.addElement("from", true);
         desc.addElement("to", true);
         desc.addElement("reason", true);
         descriptor = (SerialDescriptor)desc;
      }

      private $serializer() {
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         serialize(encoder, (SyncPlanEntry) value);
      }

      /**
       * All six elements use StringSerializer, wrapped through EnvelopeResult.nullable for the
       * three optional ones.
       */
      @Override
      public final KSerializer[] childSerializers() {
         StringSerializer stringSerializer = StringSerializer.INSTANCE;
         return new KSerializer[]{(KSerializer)stringSerializer, (KSerializer)stringSerializer, (KSerializer)stringSerializer, EnvelopeResult.nullable((KSerializer)stringSerializer), EnvelopeResult.nullable((KSerializer)stringSerializer), EnvelopeResult.nullable((KSerializer)stringSerializer)};
      }

      /**
       * Reads elements until decodeElementIndex returns -1, setting bit 1 << index for each one.
       * The masked constructor then checks that the required ones appeared.
       */
      @Override
      public final SyncPlanEntry deserialize(Decoder decoder) {
         SerialDescriptor desc = this.getDescriptor();
         CompositeDecoder input = decoder.beginStructure(desc);
         boolean running = true;
         int field = 0;
         String kind = null;
         String key = null;
         String action = null;
         String from = null;
         String to = null;
         String reason = null;

         while(running) {
            int index = input.decodeElementIndex(desc);
            if (index != -1) {
               if (index == 0) {
                  kind = input.decodeStringElement(desc, 0);
                  field |= 1;
               } else if (index == 1) {
                  key = input.decodeStringElement(desc, 1);
                  field |= 2;
               } else if (index == 2) {
                  action = input.decodeStringElement(desc, 2);
                  field |= 4;
               } else if (index == 3) {
                  from = (String)input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, from);
                  field |= 8;
               } else if (index == 4) {
                  to = (String)input.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, to);
                  field |= 16;
               } else {
                  if (index != 5) {
                     DebugLog.unknownIndex(index);
                     return null;
                  }

                  reason = (String)input.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, reason);
                  field |= 32;
               }
            } else {
               running = false;
            }
         }

         input.endStructure(desc);
         return new SyncPlanEntry(field, kind, key, action, from, to, reason);
      }

      @Override
      public final SerialDescriptor getDescriptor() {
         return descriptor;
      }

      /**
       * kind, key and action have no default, so they are written every time. The optional strings
       * are written when non-null or when shouldEncodeElementDefault asks for them.
       */
      public final void serialize(Encoder encoder, SyncPlanEntry entry) {
         SerialDescriptor desc = descriptor;
         CompositeEncoder output = encoder.beginStructure(desc);
         output.encodeStringElement(desc, 0, entry.kind);
         output.encodeStringElement(desc, 1, entry.key);
         output.encodeStringElement(desc, 2, entry.action);
         if (output.shouldEncodeElementDefault(desc, 3) || entry.from != null) {
            output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, entry.from);
         }

         if (output.shouldEncodeElementDefault(desc, 4) || entry.to != null) {
            output.encodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, entry.to);
         }

         if (output.shouldEncodeElementDefault(desc, 5) || entry.reason != null) {
            output.encodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, entry.reason);
         }

         output.endStructure(desc);
      }

      @Override
      public KSerializer[] typeParametersSerializers() {
         return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
      }
   }

   /**
    * serializer() returns the shared $serializer.INSTANCE.
    */
   public static final class Companion {
      public final KSerializer serializer() {
         return (KSerializer)SyncPlanEntry.$serializer.INSTANCE;
      }
   }
}
