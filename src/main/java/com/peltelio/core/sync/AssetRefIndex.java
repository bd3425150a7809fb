/*
 * Holds a long timestamp, a set of refs, a version and a map of notes, with field-wise equality
 * and a kotlinx.serialization serializer. The four-argument constructor takes every value as
 * given, while the mask constructor used by deserialize requires updatedAt and refs and puts
 * defaults in place of a missing version or notes. Both collection elements need serializers,
 * taken from the lazily filled $childSerializers slots 1 and 3 set up in the static initializer.
 * Serialize writes updatedAt and refs on every call, and writes version and notes only when they
 * differ from their defaults or the encoder asks for defaults.
 */
package com.peltelio.core.sync;

import java.util.Map;
import java.util.Set;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.ChildSerializerFactory;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.EmptyMap;
import unnamed.GeneratedDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import unnamed.SerializationErrors;
import unnamed.SerializerDefaults;
import unnamed.Synthesized;

public final class AssetRefIndex {
   public static final AssetRefIndex.Companion Companion = new AssetRefIndex.Companion();
   // Lazily created serializers for elements that need one; null for the others.
   public static final Lazy[] $childSerializers;
   public final long updatedAt;
   public final Set refs;
   public final int version;
   public final Map notes;

   /**
    * Assigns the values as given, with no defaults or checks, so refs and notes must be non-null
    * for hashCode to work.
    */
   public AssetRefIndex(long updatedAt, Set refs, int version, Map notes) {
      this.updatedAt = updatedAt;
      this.refs = refs;
      this.version = version;
      this.notes = notes;
   }

   @Override
   public final String toString() {
      return "AssetRefIndex(updatedAt=" + this.updatedAt + ", refs=" + this.refs + ", version=" + this.version + ", notes=" + this.notes + ")";
   }

   @Override
   public final int hashCode() {
      int result = Long.hashCode(this.updatedAt);
      // Uses the same 31-based fold, ordered like equals; refs and notes are dereferenced, and
      // Set.hashCode sums element hashes, so set iteration order does not change the result.
      int refsHash = this.refs.hashCode();
      result = (result * 31 + refsHash) * 31 + Integer.hashCode(this.version);
      return result * 31 + this.notes.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AssetRefIndex)) {
         return false;
      } else {
         // Set equality ignores order and map equality compares key-value entries, so two indexes
         // built in different insertion orders still match.
         AssetRefIndex index = (AssetRefIndex)other;
         if (this.updatedAt != index.updatedAt) {
            return false;
         } else if (!Intrinsics.areEqual(this.refs, index.refs)) {
            return false;
         } else if (this.version != index.version) {
            return false;
         } else {
            return Intrinsics.areEqual(this.notes, index.notes);
         }
      }
   }

   // Used by the serializer; bit i of mask is set when element i was read, otherwise the default is used.
   public AssetRefIndex(int mask, long updatedAt, Set refs, int version, Map notes) {
      // 3 sets bits 0 and 1, so updatedAt and refs are required; a structure with only version and
      // notes gives mask 12, and 12 & 3 = 0 throws the missing-field exception.
      if (3 != (mask & 3)) {
         PluginExceptionsKt.throwMissingFieldException(mask, 3, AssetRefIndex.$serializer.INSTANCE.getDescriptor());
         throw null;
      }

      this.updatedAt = updatedAt;
      this.refs = refs;
      // A missing version becomes 1 and missing notes become EmptyMap.INSTANCE, the values
      // serialize skips by default.
      if ((mask & 4) == 0) {
         this.version = 1;
      } else {
         this.version = version;
      }

      if ((mask & 8) == 0) {
         this.notes = EmptyMap.INSTANCE;
      } else {
         this.notes = notes;
      }

   }

   static {
      // Slots 1 and 3 hold the lazily built serializers for refs and notes, each from a
      // ChildSerializerFactory with its own byte argument; PUBLICATION mode keeps the first value
      // stored when threads race.
      ChildSerializerFactory refsFactory = new ChildSerializerFactory((byte) 15);
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
      Lazy[] serializers = new Lazy[]{null, LazyKt.lazy(mode, refsFactory), null, LazyKt.lazy(mode, new ChildSerializerFactory((byte) 16))};
      $childSerializers = serializers;
   }

   public static final class Companion {
      public final KSerializer serializer() {
         return AssetRefIndex.$serializer.INSTANCE;
      }
   }

   @Synthesized
   public static final class $serializer implements GeneratedSerializer {
      public static final AssetRefIndex.$serializer INSTANCE = new AssetRefIndex.$serializer();
      private static final SerialDescriptor descriptor;

      private $serializer() {
      }

      @Override
      public KSerializer[] typeParametersSerializers() {
         return SerializerDefaults.EMPTY_SERIALIZER_ARRAY;
      }

      @Override
      public final KSerializer[] childSerializers() {
         Lazy[] lazySerializers = AssetRefIndex.$childSerializers;
         // The array follows the descriptor's indices, resolving the lazy refs and notes
         // serializers on first use.
         KSerializer[] serializers = new KSerializer[]{LongSerializer.INSTANCE, (KSerializer)lazySerializers[1].getValue(), IntSerializer.INSTANCE, (KSerializer)lazySerializers[3].getValue()};
         return serializers;
      }

      @Override
      public final AssetRefIndex deserialize(Decoder decoder) {
         SerialDescriptor descriptor = AssetRefIndex.$serializer.INSTANCE.getDescriptor();
         CompositeDecoder input = decoder.beginStructure(descriptor);
         Lazy[] lazySerializers = AssetRefIndex.$childSerializers;
         long updatedAt = 0L;
         Set refs = null;
         int version = 0;
         int mask = 0;
         Map notes = null;

         boolean reading = true;
         while (reading) {
            int index = input.decodeElementIndex(descriptor);
            switch(index) {
            case -1:
               reading = false;
               break;
            case 0:
               updatedAt = input.decodeLongElement(descriptor, 0);
               mask |= 1;
               break;
            case 1:
               // The set read so far is passed as the previous value when element 1 repeats; notes
               // are handled the same way at index 3.
               refs = (Set)input.decodeSerializableElement(descriptor, 1, (KSerializer)lazySerializers[1].getValue(), refs);
               mask |= 2;
               break;
            case 2:
               version = input.decodeIntElement(descriptor, 2);
               mask |= 4;
               break;
            case 3:
               notes = (Map)input.decodeSerializableElement(descriptor, 3, (KSerializer)lazySerializers[3].getValue(), notes);
               mask |= 8;
               break;
            default:
               SerializationErrors.unknownField(index);
               return null;
            }
         }

         input.endStructure(descriptor);
         return new AssetRefIndex(mask, updatedAt, refs, version, notes);
      }

      @Override
      public final SerialDescriptor getDescriptor() {
         return descriptor;
      }

      public final void serialize(Encoder encoder, AssetRefIndex value) {
         SerialDescriptor serialDesc = AssetRefIndex.$serializer.INSTANCE.getDescriptor();
         CompositeEncoder output = encoder.beginStructure(serialDesc);
         Lazy[] lazySerializers = AssetRefIndex.$childSerializers;
         output.encodeLongElement(serialDesc, 0, value.updatedAt);
         // updatedAt and refs have no default, so they are written unconditionally, which the
         // required-bit check on reading relies on.
         output.encodeSerializableElement(serialDesc, 1, (KSerializer)lazySerializers[1].getValue(), value.refs);
         // For example, version 1 is left out and read back as 1, while version 3 is written.
         if (output.shouldEncodeElementDefault(serialDesc, 2) || value.version != 1) {
            output.encodeIntElement(serialDesc, 2, value.version);
         }

         // notes is compared with EmptyMap.INSTANCE through equals and left out when they match,
         // unless the encoder asks for defaults.
         if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(value.notes, EmptyMap.INSTANCE)) {
            output.encodeSerializableElement(serialDesc, 3, (KSerializer)lazySerializers[3].getValue(), value.notes);
         }

         output.endStructure(serialDesc);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         this.serialize(encoder, (AssetRefIndex)value);
      }

      static {
         // updatedAt and refs are marked required and version and notes optional, the same split
         // as mask 3 in the constructor.
         GeneratedDescriptor generated = new GeneratedDescriptor("com.peltelio.core.sync.AssetRefIndex", INSTANCE, 4);
         generated.addElement("updatedAt", false);
         generated.addElement("refs", false);
         generated.addElement("version", true);
         generated.addElement("notes", true);
         descriptor = generated;
      }
   }
}
