/*
 * Holds a nine-field settings record as an immutable value: server URL, user name, sync folder, a
 * TLS flag, a nullable passwordRef and four bookkeeping fields. The value converts to and from any
 * kotlinx.serialization format. The five-argument constructor builds values for code. $serializer
 * reads elements in any order, records the ones it saw in a bit mask, and passes that mask to the
 * mask constructor, which fills in the missing fields. serialize works the other way and leaves
 * out each element still equal to its default, unless the format asks for defaults. The default
 * values appear in both constructors and in serialize, and they must stay identical so that a
 * value that is written and read back compares equal.
 */
package com.peltelio.core.local;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.BooleanSerializer;
import unnamed.Checks;
import unnamed.ClassDescriptorBuilder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.DebugLog;
import unnamed.EnvelopeResult;
import unnamed.FinalStatic;
import kotlinx.serialization.internal.GeneratedSerializer;
import unnamed.GeneratedSerializers;
import unnamed.JsonMapHelper;
import kotlinx.serialization.internal.LongSerializer;
import unnamed.StringBuilderUtil;
import kotlinx.serialization.internal.StringSerializer;

public final class WebDavSettings {

    /**
     * Stateless holder through which callers reach the single generated serializer.
     */
    public static final Companion Companion = new Companion();

    public final String serverUrl;

    public final String username;

    public final String syncFolder;

    public final boolean ignoreTls;

    /**
     * Nullable field: it defaults to null in both constructors, hashCode maps null to 0, and the
     * serializer reads and writes it as a nullable element.
     */
    public final String passwordRef;
    /**
     * The five-argument constructor always sets these four fields to false, "shell", 0 and the
     * empty string. Other values can come only through the mask constructor that deserialize
     * calls.
     */
    public final boolean sendMtimeHeader;

    public final String source;
    public final long updatedAt;

    public final String writeSource;

    // Each set bit of mask replaces the matching argument with its default.
    public WebDavSettings(
            String serverUrl,
            String username,
            String syncFolder,
            boolean ignoreTls,
            String passwordRef,
            int mask) {
        // Defaults are applied before the null checks below, so a caller may pass null for any
        // string whose bit is set. For example, mask 0x1F gives "", "", "", false, null whatever
        // the arguments were.
        if ((mask & 1) != 0) {
            serverUrl = "";
        }
        if ((mask & 2) != 0) {
            username = "";
        }
        if ((mask & 4) != 0) {
            syncFolder = "";
        }
        // getClass() throws NullPointerException on a null reference, so this rejects a null
        // serverUrl, username or syncFolder that no default replaced. passwordRef is not checked.
        serverUrl.getClass();
        username.getClass();
        syncFolder.getClass();
        if ((mask & 8) != 0) {
            ignoreTls = false;
        }
        if ((mask & 0x10) != 0) {
            passwordRef = null;
        }
        this.serverUrl = serverUrl;
        this.username = username;
        this.syncFolder = syncFolder;
        this.ignoreTls = ignoreTls;
        this.passwordRef = passwordRef;
        this.sendMtimeHeader = false;
        this.source = "shell";
        this.updatedAt = 0L;
        this.writeSource = "";
    }

    // Used by the serializer; each set bit of mask marks a field that was read, the rest take defaults.
    public WebDavSettings(
            int mask,
            String serverUrl,
            String username,
            String syncFolder,
            boolean ignoreTls,
            String passwordRef,
            boolean sendMtimeHeader,
            String source,
            long updatedAt,
            String writeSource) {
        String string;
        boolean z;
        boolean z2;
        String string2;
        String string3;
        String string4;
        long j;
        // Bit i matches descriptor index i, so an absent element gets the same default that
        // serialize omits. For example, input holding only serverUrl and updatedAt gives mask 0x01
        // | 0x80 = 0x81, so username becomes "" and source becomes "shell".
        if ((mask & 1) == 0) {
            string = "";
        } else {
            string = serverUrl;
        }
        this.serverUrl = string;
        if ((mask & 2) == 0) {
            string2 = "";
        } else {
            string2 = username;
        }
        this.username = string2;
        if ((mask & 4) == 0) {
            string3 = "";
        } else {
            string3 = syncFolder;
        }
        this.syncFolder = string3;
        if ((mask & 8) == 0) {
            z = false;
        } else {
            z = ignoreTls;
        }
        this.ignoreTls = z;
        if ((mask & 0x10) == 0) {
            string4 = null;
        } else {
            string4 = passwordRef;
        }
        this.passwordRef = string4;
        if ((mask & 0x20) == 0) {
            z2 = false;
        } else {
            z2 = sendMtimeHeader;
        }
        this.sendMtimeHeader = z2;
        // The default for source is "shell", not the empty string, so it must match the comparison
        // in serialize.
        if ((mask & 0x40) == 0) {
            source = "shell";
        }
        this.source = source;
        if ((mask & 0x80) == 0) {
            j = 0;
        } else {
            j = updatedAt;
        }
        this.updatedAt = j;
        if ((mask & 0x100) == 0) {
            writeSource = "";
        }
        this.writeSource = writeSource;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WebDavSettings)) {
            return false;
        }
        WebDavSettings rhs = (WebDavSettings) other;
        if (!Checks.equal(this.serverUrl, rhs.serverUrl)) {
            return false;
        }
        if (!Checks.equal(this.username, rhs.username)) {
            return false;
        }
        if (!Checks.equal(this.syncFolder, rhs.syncFolder)) {
            return false;
        }
        if (this.ignoreTls != rhs.ignoreTls) {
            return false;
        }
        if (!Checks.equal(this.passwordRef, rhs.passwordRef)) {
            return false;
        }
        if (this.sendMtimeHeader != rhs.sendMtimeHeader) {
            return false;
        }
        if (!Checks.equal(this.source, rhs.source)) {
            return false;
        }
        if (this.updatedAt != rhs.updatedAt) {
            return false;
        }
        if (!Checks.equal(this.writeSource, rhs.writeSource)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds in every field that equals compares, so equal values hash alike. serverUrl and
        // writeSource get hashCode called on them directly and must be non-null. Only passwordRef
        // is null-guarded, and it adds 0 when null.
        int hash = this.serverUrl.hashCode();
        int hash2 = StringBuilderUtil.combine(hash * 31, this.username, 31);
        int hash3 = StringBuilderUtil.combine(hash2, this.syncFolder, 31);
        int hash4 = JsonMapHelper.combineBoolean(hash3, 31, this.ignoreTls);
        String hash5 = this.passwordRef;
        int hash6 = StringBuilderUtil.combine(JsonMapHelper.combineBoolean((hash4 + (hash5 == null ? 0 : hash5.hashCode())) * 31, 31, this.sendMtimeHeader), this.source, 31);
        int hash7 = JsonMapHelper.combineLong(this.updatedAt, hash6, 31);
        return this.writeSource.hashCode() + hash7;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prints the fields in declaration order, passwordRef included. StringBuilder.append
        // writes a null passwordRef as "null".
        StringBuilder builder = JsonMapHelper.startToString("WebDavSettings(serverUrl=", this.serverUrl, ", username=", this.username, ", syncFolder=");
        String result2 = this.syncFolder;
        builder.append(result2);
        builder.append(", ignoreTls=");
        builder.append(this.ignoreTls);
        builder.append(", passwordRef=");
        builder.append(this.passwordRef);
        builder.append(", sendMtimeHeader=");
        builder.append(this.sendMtimeHeader);
        builder.append(", source=");
        builder.append(this.source);
        builder.append(", updatedAt=");
        builder.append(this.updatedAt);
        builder.append(", writeSource=");
        builder.append(this.writeSource);
        builder.append(")");
        String result3 = builder.toString();
        return result3;
    }

    // === Serialization ===

    public static final class Companion {
        /**
         * Always returns the one $serializer.INSTANCE; no new serializer is created per call.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @FinalStatic
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;

        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (WebDavSettings) obj);
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The order of elements here fixes the indices used by deserialize, serialize and the
            // mask bits, with index i matching bit 1 << i. For example, writeSource is index 8 and
            // bit 0x100. Each of the nine elements is added with true, matching the default each
            // one gets in the mask constructor.
            ClassDescriptorBuilder builder = new ClassDescriptorBuilder("com.peltelio.core.local.WebDavSettings", serializer, 9);
            builder.addElement("serverUrl", true);
            builder.addElement("username", true);
            builder.addElement("syncFolder", true);
            builder.addElement("ignoreTls", true);
            builder.addElement("passwordRef", true);
            builder.addElement("sendMtimeHeader", true);
            builder.addElement("source", true);
            builder.addElement("updatedAt", true);
            builder.addElement("writeSource", true);
            descriptor = builder;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Entries follow descriptor order. Only index 4, passwordRef, gets the string
            // serializer wrapped by EnvelopeResult.nullable, to match its nullable decode and
            // encode.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            KSerializer nullableString = EnvelopeResult.nullable(stringSerializer);
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, BooleanSerializer.INSTANCE, nullableString, BooleanSerializer.INSTANCE, stringSerializer, LongSerializer.INSTANCE, stringSerializer};
        }

        @Override
        public final WebDavSettings deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor desc = descriptor;
            // beginStructure must be paired with the endStructure call below for the decoder to
            // finish the object.
            CompositeDecoder decoder2 = decoder.beginStructure(desc);
            boolean decode = true;
            int mask = 0;
            String f1 = null;
            String f2 = null;
            String f3 = null;
            boolean f4 = false;
            String f5 = null;
            boolean f6 = false;
            String f7 = null;
            long f8 = 0;
            String f9 = null;
            // Elements may arrive in any order or be missing, and -1 ends the loop. A repeated
            // element overwrites the earlier value while its bit stays set.
            while (decode) {
                int index = decoder2.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        decode = false;
                        break;
                    case 0:
                        f1 = decoder2.decodeStringElement(desc, 0);
                        mask |= 1;
                        break;
                    case 1:
                        f2 = decoder2.decodeStringElement(desc, 1);
                        mask |= 2;
                        break;
                    case 2:
                        f3 = decoder2.decodeStringElement(desc, 2);
                        mask |= 4;
                        break;
                    case 3:
                        f4 = decoder2.decodeBooleanElement(desc, 3);
                        mask |= 8;
                        break;
                    case 4:
                        // The value decoded so far is passed as the previous value, so a repeated
                        // passwordRef replaces it.
                        f5 = (String) decoder2.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, f5);
                        mask |= 16;
                        break;
                    case 5:
                        f6 = decoder2.decodeBooleanElement(desc, 5);
                        mask |= 32;
                        break;
                    case 6:
                        f7 = decoder2.decodeStringElement(desc, 6);
                        mask |= 64;
                        break;
                    case 7:
                        f8 = decoder2.decodeLongElement(desc, 7);
                        mask |= 128;
                        break;
                    case 8:
                        f9 = decoder2.decodeStringElement(desc, 8);
                        mask |= 256;
                        break;
                    default:
                        // An index outside 0 to 8 goes to DebugLog.unknownIndex; if that call
                        // returns, deserialize yields null instead of a partly filled object.
                        DebugLog.unknownIndex(index);
                        return null;
                }
            }
            // After endStructure, the mask tells the constructor which locals hold decoded values
            // and which still hold their initial null, false or 0.
            decoder2.endStructure(desc);
            return new WebDavSettings(mask, f1, f2, f3, f4, f5, f6, f7, f8, f9);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, WebDavSettings value) {
            // Both arguments are null-checked through getClass() before anything is written.
            encoder.getClass();
            value.getClass();
            SerialDescriptor desc = descriptor;
            CompositeEncoder encoder2 = encoder.beginStructure(desc);
            String f1 = value.serverUrl;
            String f2 = value.username;
            String f3 = value.syncFolder;
            boolean f4 = value.ignoreTls;
            String f5 = value.passwordRef;
            boolean f6 = value.sendMtimeHeader;
            String f7 = value.source;
            long f8 = value.updatedAt;
            String f9 = value.writeSource;
            // Fields still at their default are skipped unless the format asks for defaults.
            if (encoder2.shouldEncodeElementDefault(desc, 0) || !Checks.equal(f1, "")) {
                encoder2.encodeStringElement(desc, 0, f1);
            }
            if (encoder2.shouldEncodeElementDefault(desc, 1) || !Checks.equal(f2, "")) {
                encoder2.encodeStringElement(desc, 1, f2);
            }
            if (encoder2.shouldEncodeElementDefault(desc, 2) || !Checks.equal(f3, "")) {
                encoder2.encodeStringElement(desc, 2, f3);
            }
            if (encoder2.shouldEncodeElementDefault(desc, 3) || f4) {
                encoder2.encodeBooleanElement(desc, 3, f4);
            }
            // The default for passwordRef is null, so only a non-null value forces output. A
            // written value goes through the nullable element path.
            if (encoder2.shouldEncodeElementDefault(desc, 4) || f5 != null) {
                encoder2.encodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, f5);
            }
            if (encoder2.shouldEncodeElementDefault(desc, 5) || f6) {
                encoder2.encodeBooleanElement(desc, 5, f6);
            }
            // source is compared with "shell", its default, not with the empty string as the other
            // strings are.
            if (encoder2.shouldEncodeElementDefault(desc, 6) || !Checks.equal(f7, "shell")) {
                encoder2.encodeStringElement(desc, 6, f7);
            }
            // updatedAt 0 is left out and read back as 0; any other value, negative included, is
            // written.
            if (encoder2.shouldEncodeElementDefault(desc, 7) || f8 != 0) {
                encoder2.encodeLongElement(desc, 7, f8);
            }
            if (encoder2.shouldEncodeElementDefault(desc, 8) || !Checks.equal(f9, "")) {
                encoder2.encodeStringElement(desc, 8, f9);
            }
            encoder2.endStructure(desc);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializers.EMPTY;
        }
    }
}
