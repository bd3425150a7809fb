/*
 * Holds the cloud connection, sign-in and account state as one immutable value, and converts it to
 * and from kotlinx.serialization formats. On writing, the nested $serializer skips a field unless
 * the encoder asks for defaults or the value differs from its default. On reading, it records in a
 * bit mask which of the 18 fields arrived, and the mask constructor restores the same default for
 * each missing one. The no-argument constructor, the mask constructor and serialize each spell out
 * these defaults, so all three must change together. copy$default builds changed copies from a
 * mask of fields to keep.
 */
package com.peltelio.core.local;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.DebugLog;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.StringSerializer;
import unnamed.EnvelopeResult;
import unnamed.GeneratedCode;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import unnamed.StringBuilderUtil;
import unnamed.GeneratedDescriptor;
import unnamed.PluginSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import unnamed.JsonMapHelper;
import unnamed.Checks;

public final class CloudSettings {
    /**
     * Shared holder whose serializer() hands out the single $serializer instance.
     */
    public static final Companion Companion = new Companion();
    /**
     * Fields are declared alphabetically, but the constructors, equals, hashCode, toString and the
     * descriptor all use another order that starts with authBaseUrl. The descriptor order is the
     * one that fixes element indices and mask bits.
     */
    public final String accountCode;
    public final String accountMessage;
    public final String accountState;
    public final String accountTitle;
    public final String apiBaseUrl;
    public final String authBaseUrl;
    public final String clientId;
    /**
     * Null unless a session is supplied; when set, it is encoded as element 11 through
     * ExternalSession's own serializer.
     */
    public final ExternalSession externalSession;
    public final boolean keyboxMissingDeferred;
    public final String keyId;
    public final boolean legacyMigrationPending;
    public final String minSupportedVersion;
    public final String redirectUri;
    public final String scope;
    public final String sessionSource;
    public final boolean syncDisabled;
    public final String username;
    public final String vaultState;

    /**
     * Builds an instance with every field at its default: empty authBaseUrl, apiBaseUrl, username
     * and keyId; the built-in client id, redirect URI and scope; sessionSource "core" and
     * accountState "ok"; false flags; and null for the six nullable fields. These are the values
     * the mask constructor falls back to and serialize omits.
     */
    public CloudSettings() {
        this("", "", "peltelio-desktop", "peltelio.cloud://auth/callback", "openid profile offline_access activation reset", "", "", null, false, null, "core", null, false, false, "ok", null, null, null);
    }

    // Used by the deserializer: each bit of i marks a field that was present in the input.
    public CloudSettings(int i, String authBaseUrl, String apiBaseUrl, String clientId, String redirectUri, String scope, String username, String keyId, String vaultState, boolean keyboxMissingDeferred, String minSupportedVersion, String sessionSource, ExternalSession externalSession, boolean legacyMigrationPending, boolean syncDisabled, String accountState, String accountCode, String accountTitle, String accountMessage) {
        // Bit n of i stands for element n of the descriptor, so bit 0 (1) is authBaseUrl and bit
        // 17 (0x20000) is accountMessage. For example, i = 0x44 keeps the passed clientId (bit 2)
        // and keyId (bit 6) and sets every other field to its default. An argument whose bit is
        // clear is ignored even when it is non-null.
        String resolvedAuthBaseUrl;
        if ((i & 1) == 0) {
            resolvedAuthBaseUrl = "";
        } else {
            resolvedAuthBaseUrl = authBaseUrl;
        }
        String resolvedApiBaseUrl;
        this.authBaseUrl = resolvedAuthBaseUrl;
        if ((i & 2) == 0) {
            resolvedApiBaseUrl = "";
        } else {
            resolvedApiBaseUrl = apiBaseUrl;
        }
        this.apiBaseUrl = resolvedApiBaseUrl;
        this.clientId = (i & 4) == 0 ? "peltelio-desktop" : clientId;
        this.redirectUri = (i & 8) == 0 ? "peltelio.cloud://auth/callback" : redirectUri;
        this.scope = (i & 0x10) == 0 ? "openid profile offline_access activation reset" : scope;
        this.username = (i & 0x20) == 0 ? "" : username;
        this.keyId = (i & 0x40) == 0 ? "" : keyId;
        // For the nullable fields the default is null, so a clear bit and an explicit null in the
        // input give the same result.
        if ((i & 0x80) == 0) {
            this.vaultState = null;
        } else {
            this.vaultState = vaultState;
        }
        // A clear bit gives false for each boolean field, whatever value is passed.
        this.keyboxMissingDeferred = (i & 0x100) == 0 ? false : keyboxMissingDeferred;
        if ((i & 0x200) == 0) {
            this.minSupportedVersion = null;
        } else {
            this.minSupportedVersion = minSupportedVersion;
        }
        // sessionSource falls back to "core" and, further down, accountState falls back to "ok";
        // these are the non-empty defaults outside the connection settings.
        this.sessionSource = (i & 0x400) == 0 ? "core" : sessionSource;
        if ((i & 0x800) == 0) {
            this.externalSession = null;
        } else {
            this.externalSession = externalSession;
        }
        this.legacyMigrationPending = (i & 0x1000) == 0 ? false : legacyMigrationPending;
        this.syncDisabled = (i & 0x2000) == 0 ? false : syncDisabled;
        this.accountState = (i & 0x4000) == 0 ? "ok" : accountState;
        if ((i & 0x8000) == 0) {
            this.accountCode = null;
        } else {
            this.accountCode = accountCode;
        }
        if ((i & 0x10000) == 0) {
            this.accountTitle = null;
        } else {
            this.accountTitle = accountTitle;
        }
        if ((i & 0x20000) == 0) {
            this.accountMessage = null;
        } else {
            this.accountMessage = accountMessage;
        }
    }

    /**
     * Assigns each argument exactly as given, with no defaulting or null checks; the no-argument
     * constructor and copy$default both go through here.
     */
    public CloudSettings(String authBaseUrl, String apiBaseUrl, String clientId, String redirectUri, String scope, String username, String keyId, String vaultState, boolean keyboxMissingDeferred, String minSupportedVersion, String sessionSource, ExternalSession externalSession, boolean legacyMigrationPending, boolean syncDisabled, String accountState, String accountCode, String accountTitle, String accountMessage) {
        this.authBaseUrl = authBaseUrl;
        this.apiBaseUrl = apiBaseUrl;
        this.clientId = clientId;
        this.redirectUri = redirectUri;
        this.scope = scope;
        this.username = username;
        this.keyId = keyId;
        this.vaultState = vaultState;
        this.keyboxMissingDeferred = keyboxMissingDeferred;
        this.minSupportedVersion = minSupportedVersion;
        this.sessionSource = sessionSource;
        this.externalSession = externalSession;
        this.legacyMigrationPending = legacyMigrationPending;
        this.syncDisabled = syncDisabled;
        this.accountState = accountState;
        this.accountCode = accountCode;
        this.accountTitle = accountTitle;
        this.accountMessage = accountMessage;
    }

    /**
     * Returns a new instance in which each parameter whose bit in i is set is replaced by the same
     * field of cloudSettings, while a clear bit keeps the passed argument. For example, i =
     * 0x3FFDF (all 18 bits except 0x20) copies everything from cloudSettings except username,
     * which takes the passed value.
     */
    public static CloudSettings copy$default(CloudSettings cloudSettings, String authBaseUrl, String apiBaseUrl, String clientId, String scope, String username, String keyId, String vaultState, boolean keyboxMissingDeferred, boolean syncDisabled, String accountState, String accountCode, String accountTitle, String accountMessage, int i) {
        if ((i & 1) != 0) {
            authBaseUrl = cloudSettings.authBaseUrl;
        }
        if ((i & 2) != 0) {
            apiBaseUrl = cloudSettings.apiBaseUrl;
        }
        if ((i & 4) != 0) {
            clientId = cloudSettings.clientId;
        }
        // Without its bit the redirect URI falls back to the default value.
        String redirectUri = (i & 8) != 0 ? cloudSettings.redirectUri : "peltelio.cloud://auth/callback";
        if ((i & 0x10) != 0) {
            scope = cloudSettings.scope;
        }
        if ((i & 0x20) != 0) {
            username = cloudSettings.username;
        }
        if ((i & 0x40) != 0) {
            keyId = cloudSettings.keyId;
        }
        if ((i & 0x80) != 0) {
            vaultState = cloudSettings.vaultState;
        }
        if ((i & 0x100) != 0) {
            keyboxMissingDeferred = cloudSettings.keyboxMissingDeferred;
        }
        // These four fields have no parameter and are always copied from cloudSettings, whatever
        // bits 0x200 to 0x1000 of i hold.
        String minSupportedVersion = cloudSettings.minSupportedVersion;
        String sessionSource = cloudSettings.sessionSource;
        ExternalSession externalSession = cloudSettings.externalSession;
        boolean legacyMigrationPending = cloudSettings.legacyMigrationPending;
        if ((i & 0x2000) != 0) {
            syncDisabled = cloudSettings.syncDisabled;
        }
        if ((i & 0x4000) != 0) {
            accountState = cloudSettings.accountState;
        }
        if ((i & 0x8000) != 0) {
            accountCode = cloudSettings.accountCode;
        }
        if ((0x10000 & i) != 0) {
            accountTitle = cloudSettings.accountTitle;
        }
        if ((i & 0x20000) != 0) {
            accountMessage = cloudSettings.accountMessage;
        }
        return new CloudSettings(authBaseUrl, apiBaseUrl, clientId, redirectUri, scope, username, keyId, vaultState, keyboxMissingDeferred, minSupportedVersion, sessionSource, externalSession, legacyMigrationPending, syncDisabled, accountState, accountCode, accountTitle, accountMessage);
    }

    @Override
    public final boolean equals(Object obj) {
        // After the identity check, all 18 fields must match: objects through Checks.areEqual and
        // booleans with !=. The method stops at the first difference.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloudSettings)) {
            return false;
        }
        CloudSettings cloudSettings = (CloudSettings) obj;
        if (!Checks.areEqual(this.authBaseUrl, cloudSettings.authBaseUrl) || !Checks.areEqual(this.apiBaseUrl, cloudSettings.apiBaseUrl)) {
            return false;
        }
        if (!Checks.areEqual(this.clientId, cloudSettings.clientId) || !Checks.areEqual(this.redirectUri, cloudSettings.redirectUri)) {
            return false;
        }
        if (!Checks.areEqual(this.scope, cloudSettings.scope) || !Checks.areEqual(this.username, cloudSettings.username)) {
            return false;
        }
        if (!Checks.areEqual(this.keyId, cloudSettings.keyId) || !Checks.areEqual(this.vaultState, cloudSettings.vaultState) || this.keyboxMissingDeferred != cloudSettings.keyboxMissingDeferred) {
            return false;
        }
        if (!Checks.areEqual(this.minSupportedVersion, cloudSettings.minSupportedVersion) || !Checks.areEqual(this.sessionSource, cloudSettings.sessionSource) || !Checks.areEqual(this.externalSession, cloudSettings.externalSession) || this.legacyMigrationPending != cloudSettings.legacyMigrationPending || this.syncDisabled != cloudSettings.syncDisabled || !Checks.areEqual(this.accountState, cloudSettings.accountState) || !Checks.areEqual(this.accountCode, cloudSettings.accountCode) || !Checks.areEqual(this.accountTitle, cloudSettings.accountTitle) || !Checks.areEqual(this.accountMessage, cloudSettings.accountMessage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order as equals, starting from authBaseUrl's hash times 31
        // and chaining each later field through the helper calls with factor 31. authBaseUrl is
        // dereferenced directly, so it must be non-null.
        int hash = StringBuilderUtil.hashStep(StringBuilderUtil.hashStep(StringBuilderUtil.hashStep(StringBuilderUtil.hashStep(StringBuilderUtil.hashStep(StringBuilderUtil.hashStep(this.authBaseUrl.hashCode() * 31, this.apiBaseUrl, 31), this.clientId, 31), this.redirectUri, 31), this.scope, 31), this.username, 31), this.keyId, 31);
        // Each nullable field is added inline as 0 when null, so it is never dereferenced in that
        // case.
        hash = JsonMapHelper.hashBoolean((hash + (this.vaultState == null ? 0 : this.vaultState.hashCode())) * 31, 31, this.keyboxMissingDeferred);
        hash = StringBuilderUtil.hashStep((hash + (this.minSupportedVersion == null ? 0 : this.minSupportedVersion.hashCode())) * 31, this.sessionSource, 31);
        hash = StringBuilderUtil.hashStep(JsonMapHelper.hashBoolean(JsonMapHelper.hashBoolean((hash + (this.externalSession == null ? 0 : this.externalSession.hashCode())) * 31, 31, this.legacyMigrationPending), 31, this.syncDisabled), this.accountState, 31);
        hash = (hash + (this.accountCode == null ? 0 : this.accountCode.hashCode())) * 31;
        hash = (hash + (this.accountTitle == null ? 0 : this.accountTitle.hashCode())) * 31;
        // The last field is added without a trailing multiply, which ends the chain.
        return hash + (this.accountMessage != null ? this.accountMessage.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Lists every field as name=value in constructor order; StringBuilder.append renders null
        // fields as the text null.
        StringBuilder sb = new StringBuilder("CloudSettings(authBaseUrl=");
        sb.append(this.authBaseUrl);
        sb.append(", apiBaseUrl=");
        sb.append(this.apiBaseUrl);
        sb.append(", clientId=");
        sb.append(this.clientId);
        sb.append(", redirectUri=");
        sb.append(this.redirectUri);
        sb.append(", scope=");
        sb.append(this.scope);
        sb.append(", username=");
        sb.append(this.username);
        sb.append(", keyId=");
        sb.append(this.keyId);
        sb.append(", vaultState=");
        sb.append(this.vaultState);
        sb.append(", keyboxMissingDeferred=");
        sb.append(this.keyboxMissingDeferred);
        sb.append(", minSupportedVersion=");
        sb.append(this.minSupportedVersion);
        sb.append(", sessionSource=");
        sb.append(this.sessionSource);
        sb.append(", externalSession=");
        sb.append(this.externalSession);
        sb.append(", legacyMigrationPending=");
        sb.append(this.legacyMigrationPending);
        sb.append(", syncDisabled=");
        sb.append(this.syncDisabled);
        sb.append(", accountState=");
        sb.append(this.accountState);
        sb.append(", accountCode=");
        sb.append(this.accountCode);
        sb.append(", accountTitle=");
        sb.append(this.accountTitle);
        sb.append(", accountMessage=");
        sb.append(this.accountMessage);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Serializer for CloudSettings; its descriptor fixes the element names and the indices 0 to 17
     * shared by serialize, deserialize and the mask bits.
     */
    @GeneratedCode
    public static final class $serializer implements PluginSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The order of addElement calls sets each element's index, which must line up with
            // childSerializers, the switch in deserialize and the mask constructor's bits. Every
            // element here is added with true, while ExternalSession passes false for its required
            // elements.
            GeneratedDescriptor generated = new GeneratedDescriptor("com.peltelio.core.local.CloudSettings", INSTANCE, 18);
            generated.addElement("authBaseUrl", true);
            generated.addElement("apiBaseUrl", true);
            generated.addElement("clientId", true);
            generated.addElement("redirectUri", true);
            generated.addElement("scope", true);
            generated.addElement("username", true);
            generated.addElement("keyId", true);
            generated.addElement("vaultState", true);
            generated.addElement("keyboxMissingDeferred", true);
            generated.addElement("minSupportedVersion", true);
            generated.addElement("sessionSource", true);
            generated.addElement("externalSession", true);
            generated.addElement("legacyMigrationPending", true);
            generated.addElement("syncDisabled", true);
            generated.addElement("accountState", true);
            generated.addElement("accountCode", true);
            generated.addElement("accountTitle", true);
            generated.addElement("accountMessage", true);
            descriptor = generated;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped bridge from the interface; a value that is not a CloudSettings fails the
            // cast with ClassCastException.
            serialize(encoder, (CloudSettings) value);
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Returns one serializer per element in descriptor order. The six fields that may hold
            // null (indices 7, 9, 11, 15, 16 and 17) get the serializers built by
            // EnvelopeResult.nullable, and the rest share the plain string and boolean instances.
            StringSerializer string = StringSerializer.INSTANCE;
            KSerializer nullableVaultState = EnvelopeResult.nullable(string);
            KSerializer nullableMinSupportedVersion = EnvelopeResult.nullable(string);
            KSerializer nullableExternalSession = EnvelopeResult.nullable(ExternalSession.$serializer.INSTANCE);
            KSerializer nullableAccountCode = EnvelopeResult.nullable(string);
            KSerializer nullableAccountTitle = EnvelopeResult.nullable(string);
            KSerializer nullableAccountMessage = EnvelopeResult.nullable(string);
            KSerializer[] serializers = new KSerializer[18];
            serializers[0] = string;
            serializers[1] = string;
            serializers[2] = string;
            serializers[3] = string;
            serializers[4] = string;
            serializers[5] = string;
            serializers[6] = string;
            serializers[7] = nullableVaultState;
            BooleanSerializer bool = BooleanSerializer.INSTANCE;
            serializers[8] = bool;
            serializers[9] = nullableMinSupportedVersion;
            serializers[10] = string;
            serializers[11] = nullableExternalSession;
            serializers[12] = bool;
            serializers[13] = bool;
            serializers[14] = string;
            serializers[15] = nullableAccountCode;
            serializers[16] = nullableAccountTitle;
            serializers[17] = nullableAccountMessage;
            return serializers;
        }

        @Override
        public final CloudSettings deserialize(Decoder decoder) {
            // Reads elements in whatever order the decoder yields them until it reports -1
            // (CompositeDecoder.DECODE_DONE), setting the matching mask bit for each element read.
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // These locals start as null or false. A field never read keeps this placeholder, but
            // its clear bit makes the mask constructor replace it with the default.
            String authBaseUrl = null;
            String apiBaseUrl = null;
            String clientId = null;
            String redirectUri = null;
            String scope = null;
            String username = null;
            String keyId = null;
            String vaultState = null;
            boolean keyboxMissingDeferred = false;
            String minSupportedVersion = null;
            String sessionSource = null;
            ExternalSession externalSession = null;
            boolean legacyMigrationPending = false;
            boolean syncDisabled = false;
            String accountState = null;
            String accountCode = null;
            String accountTitle = null;
            String accountMessage = null;
            int mask = 0;
            boolean running = true;
            while (running) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        running = false;
                        break;
                    case 0:
                        authBaseUrl = input.decodeStringElement(descriptor, 0);
                        mask |= 1;
                        break;
                    case 1:
                        apiBaseUrl = input.decodeStringElement(descriptor, 1);
                        mask |= 2;
                        break;
                    case 2:
                        clientId = input.decodeStringElement(descriptor, 2);
                        mask |= 4;
                        break;
                    case 3:
                        redirectUri = input.decodeStringElement(descriptor, 3);
                        mask |= 8;
                        break;
                    case 4:
                        scope = input.decodeStringElement(descriptor, 4);
                        mask |= 0x10;
                        break;
                    case 5:
                        username = input.decodeStringElement(descriptor, 5);
                        mask |= 0x20;
                        break;
                    case 6:
                        keyId = input.decodeStringElement(descriptor, 6);
                        mask |= 0x40;
                        break;
                    case 7:
                        // The value read so far is passed as the previous-value argument, and the
                        // bit is set even when the input holds an explicit null, so that null is
                        // kept rather than defaulted.
                        vaultState = (String) input.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, vaultState);
                        mask |= 0x80;
                        break;
                    case 8:
                        keyboxMissingDeferred = input.decodeBooleanElement(descriptor, 8);
                        mask |= 0x100;
                        break;
                    case 9:
                        minSupportedVersion = (String) input.decodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, minSupportedVersion);
                        mask |= 0x200;
                        break;
                    case 10:
                        sessionSource = input.decodeStringElement(descriptor, 10);
                        mask |= 0x400;
                        break;
                    case 11:
                        externalSession = (ExternalSession) input.decodeNullableSerializableElement(descriptor, 11, ExternalSession.$serializer.INSTANCE, externalSession);
                        mask |= 0x800;
                        break;
                    case 12:
                        legacyMigrationPending = input.decodeBooleanElement(descriptor, 12);
                        mask |= 0x1000;
                        break;
                    case 13:
                        syncDisabled = input.decodeBooleanElement(descriptor, 13);
                        mask |= 0x2000;
                        break;
                    case 14:
                        accountState = input.decodeStringElement(descriptor, 14);
                        mask |= 0x4000;
                        break;
                    case 15:
                        accountCode = (String) input.decodeNullableSerializableElement(descriptor, 15, StringSerializer.INSTANCE, accountCode);
                        mask |= 0x8000;
                        break;
                    case 16:
                        accountTitle = (String) input.decodeNullableSerializableElement(descriptor, 16, StringSerializer.INSTANCE, accountTitle);
                        mask |= 0x10000;
                        break;
                    case 17:
                        accountMessage = (String) input.decodeNullableSerializableElement(descriptor, 17, StringSerializer.INSTANCE, accountMessage);
                        mask |= 0x20000;
                        break;
                    // Any index outside 0 to 17 is passed to DebugLog.unknownIndex, and the method
                    // returns null without calling endStructure.
                    default:
                        DebugLog.unknownIndex(index);
                        return null;
                }
            }
            // endStructure runs only after DECODE_DONE; the mask constructor then applies defaults
            // for every element whose bit stayed clear. For example, input with only authBaseUrl
            // and syncDisabled gives mask 0x2001, so clientId, scope and the rest come back as
            // defaults.
            input.endStructure(descriptor);
            return new CloudSettings(mask, authBaseUrl, apiBaseUrl, clientId, redirectUri, scope, username, keyId, vaultState, keyboxMissingDeferred, minSupportedVersion, sessionSource, externalSession, legacyMigrationPending, syncDisabled, accountState, accountCode, accountTitle, accountMessage);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Writes each element only when shouldEncodeElementDefault asks for defaults or the value
         * differs from the default the mask constructor uses. A skipped element is restored to
         * that same default on reading, so the two must stay in step. For example, with defaults
         * not requested and only username changed, just element 5 is written.
         */
        public final void serialize(Encoder encoder, CloudSettings cloudSettings) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            if (output.shouldEncodeElementDefault(descriptor, 0) || !Checks.areEqual(cloudSettings.authBaseUrl, "")) {
                output.encodeStringElement(descriptor, 0, cloudSettings.authBaseUrl);
            }
            if (output.shouldEncodeElementDefault(descriptor, 1) || !Checks.areEqual(cloudSettings.apiBaseUrl, "")) {
                output.encodeStringElement(descriptor, 1, cloudSettings.apiBaseUrl);
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || !Checks.areEqual(cloudSettings.clientId, "peltelio-desktop")) {
                output.encodeStringElement(descriptor, 2, cloudSettings.clientId);
            }
            if (output.shouldEncodeElementDefault(descriptor, 3) || !Checks.areEqual(cloudSettings.redirectUri, "peltelio.cloud://auth/callback")) {
                output.encodeStringElement(descriptor, 3, cloudSettings.redirectUri);
            }
            if (output.shouldEncodeElementDefault(descriptor, 4) || !Checks.areEqual(cloudSettings.scope, "openid profile offline_access activation reset")) {
                output.encodeStringElement(descriptor, 4, cloudSettings.scope);
            }
            if (output.shouldEncodeElementDefault(descriptor, 5) || !Checks.areEqual(cloudSettings.username, "")) {
                output.encodeStringElement(descriptor, 5, cloudSettings.username);
            }
            if (output.shouldEncodeElementDefault(descriptor, 6) || !Checks.areEqual(cloudSettings.keyId, "")) {
                output.encodeStringElement(descriptor, 6, cloudSettings.keyId);
            }
            // Each nullable element defaults to null, so it is written only when non-null unless
            // defaults are requested.
            if (output.shouldEncodeElementDefault(descriptor, 7) || cloudSettings.vaultState != null) {
                output.encodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, cloudSettings.vaultState);
            }
            // Each boolean defaults to false, so a true value is always written.
            if (output.shouldEncodeElementDefault(descriptor, 8) || cloudSettings.keyboxMissingDeferred) {
                output.encodeBooleanElement(descriptor, 8, cloudSettings.keyboxMissingDeferred);
            }
            if (output.shouldEncodeElementDefault(descriptor, 9) || cloudSettings.minSupportedVersion != null) {
                output.encodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, cloudSettings.minSupportedVersion);
            }
            if (output.shouldEncodeElementDefault(descriptor, 10) || !Checks.areEqual(cloudSettings.sessionSource, "core")) {
                output.encodeStringElement(descriptor, 10, cloudSettings.sessionSource);
            }
            if (output.shouldEncodeElementDefault(descriptor, 11) || cloudSettings.externalSession != null) {
                output.encodeNullableSerializableElement(descriptor, 11, ExternalSession.$serializer.INSTANCE, cloudSettings.externalSession);
            }
            if (output.shouldEncodeElementDefault(descriptor, 12) || cloudSettings.legacyMigrationPending) {
                output.encodeBooleanElement(descriptor, 12, cloudSettings.legacyMigrationPending);
            }
            if (output.shouldEncodeElementDefault(descriptor, 13) || cloudSettings.syncDisabled) {
                output.encodeBooleanElement(descriptor, 13, cloudSettings.syncDisabled);
            }
            if (output.shouldEncodeElementDefault(descriptor, 14) || !Checks.areEqual(cloudSettings.accountState, "ok")) {
                output.encodeStringElement(descriptor, 14, cloudSettings.accountState);
            }
            if (output.shouldEncodeElementDefault(descriptor, 15) || cloudSettings.accountCode != null) {
                output.encodeNullableSerializableElement(descriptor, 15, StringSerializer.INSTANCE, cloudSettings.accountCode);
            }
            if (output.shouldEncodeElementDefault(descriptor, 16) || cloudSettings.accountTitle != null) {
                output.encodeNullableSerializableElement(descriptor, 16, StringSerializer.INSTANCE, cloudSettings.accountTitle);
            }
            if (output.shouldEncodeElementDefault(descriptor, 17) || cloudSettings.accountMessage != null) {
                output.encodeNullableSerializableElement(descriptor, 17, StringSerializer.INSTANCE, cloudSettings.accountMessage);
            }
            output.endStructure(descriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // CloudSettings has no type parameters, so the array of parameter serializers is
            // empty.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        /**
         * Returns the shared $serializer, which callers pass to a format's encode or decode calls.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
