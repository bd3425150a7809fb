/*
 * Groups seven settings sections (sync, webdav, api, cloud, access, http and assets) into one
 * immutable value that kotlinx.serialization can read and write. The nested $serializer decodes
 * each present section through that section's own serializer and marks it in a bit mask. The
 * masked constructor then builds a fresh default for each absent section. Encoding compares each
 * section with a freshly built default and omits it when equal unless defaults are requested, so
 * equals on every section type decides what gets written. copy builds a new object with up to
 * three sections replaced, and the Companion hands out the shared serializer.
 */
package com.peltelio.core.local;

import com.peltelio.core.sync.SyncConfig;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.AccessSettings;
import unnamed.AccessSettingsSerializer;
import unnamed.Checks;
import unnamed.DebugLog;
import unnamed.SerialClassDescriptor;
import unnamed.SerializerArrays;
import unnamed.SerializerInternal;
import unnamed.StructSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class AppSettings {
    public static final Companion Companion = new Companion();
    
    public final SyncConfig sync;
    
    public final WebDavSettings webdav;
    
    public final ApiSettings api;
    
    public final CloudSettings cloud;
    
    public final AccessSettings access;
    
    public final HttpSettings http;
    
    public final AssetSettings assets;
    
    /**
     * Stores the given section objects by reference; equals, hashCode, toString and serialize all
     * read these fields directly.
     */
    public AppSettings(SyncConfig syncConfig, WebDavSettings webDavSettings, ApiSettings apiSettings, CloudSettings cloudSettings, AccessSettings accessSettings, HttpSettings httpSettings, AssetSettings assetSettings) {
        this.sync = syncConfig;
        this.webdav = webDavSettings;
        this.api = apiSettings;
        this.cloud = cloudSettings;
        this.access = accessSettings;
        this.http = httpSettings;
        this.assets = assetSettings;
    }
    
    public AppSettings() {
        // Uses the same default expressions that the masked constructor and serialize repeat;
        // changing one of them means changing all three places, or omitted sections would read
        // back differently.
        this(new SyncConfig(), new WebDavSettings(null, null, null, false, null, 511), new ApiSettings(),
                new CloudSettings(), new AccessSettings(0, 7, false), new HttpSettings(), new AssetSettings());
    }
    
    // Used by the serializer: a clear bit in mask means the field was absent and takes its default.
    public AppSettings(int mask, SyncConfig sync, WebDavSettings webdav, ApiSettings api, CloudSettings cloud, AccessSettings access, HttpSettings http, AssetSettings assets) {
        // Bit values 1 to 64 follow descriptor indexes 0 to 6; for instance, mask 5 (1 plus 4)
        // keeps the decoded sync and api and defaults the other five sections.
        this.sync = (mask & 1) == 0 ? new SyncConfig() : sync;
        this.webdav = (mask & 2) == 0 ? new WebDavSettings(null, null, null, false, null, 511) : webdav;
        this.api = (mask & 4) == 0 ? new ApiSettings() : api;
        this.cloud = (mask & 8) == 0 ? new CloudSettings() : cloud;
        this.access = (mask & 16) == 0 ? new AccessSettings(0, 7, false) : access;
        this.http = (mask & 32) == 0 ? new HttpSettings() : http;
        this.assets = (mask & 64) == 0 ? new AssetSettings() : assets;
    }
    
    // Copies appSettings; a set bit in mask keeps its current webdav (2), cloud (8) or access (16) value.
    public static AppSettings copy(AppSettings appSettings, WebDavSettings webDavSettings, CloudSettings cloudSettings, AccessSettings accessSettings, int mask) {
        // Worked example: mask 10 (2 plus 8) keeps the current webdav and cloud and takes
        // accessSettings from the argument, while sync, api, http and assets are always carried
        // over from appSettings; other bits have no effect.
        if ((mask & 2) != 0) {
            webDavSettings = appSettings.webdav;
        }
        if ((mask & 8) != 0) {
            cloudSettings = appSettings.cloud;
        }
        if ((mask & 16) != 0) {
            accessSettings = appSettings.access;
        }
        return new AppSettings(appSettings.sync, webDavSettings, appSettings.api, cloudSettings, accessSettings, appSettings.http, appSettings.assets);
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AppSettings)) return false;
        AppSettings appSettings = (AppSettings) other;
        // Compares the seven sections in declaration order through Checks.areEqual, returning
        // false at the first one that differs.
        if (!Checks.areEqual(this.sync, appSettings.sync)) return false;
        if (!Checks.areEqual(this.webdav, appSettings.webdav)) return false;
        if (!Checks.areEqual(this.api, appSettings.api)) return false;
        if (!Checks.areEqual(this.cloud, appSettings.cloud)) return false;
        if (!Checks.areEqual(this.access, appSettings.access)) return false;
        if (!Checks.areEqual(this.http, appSettings.http)) return false;
        if (!Checks.areEqual(this.assets, appSettings.assets)) return false;
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Folds the sections in declaration order, multiplying by 31 after each; the last term
        // uses legacyPlaintext directly, which equals assets.hashCode() since AssetSettings hashes
        // only that flag.
        int result = this.sync.hashCode() * 31;
        result = (this.webdav.hashCode() + result) * 31;
        result = (this.api.hashCode() + result) * 31;
        result = (this.cloud.hashCode() + result) * 31;
        result = (this.access.hashCode() + result) * 31;
        result = (this.http.hashCode() + result) * 31;
        return Boolean.hashCode(this.assets.legacyPlaintext) + result;
    }
    
    @Override
    public final String toString() {
        return "AppSettings(sync=" + this.sync + ", webdav=" + this.webdav + ", api=" + this.api + ", cloud=" + this.cloud + ", access=" + this.access + ", http=" + this.http + ", assets=" + this.assets + ")";
    }
    
    @SerializerInternal
    public static final class $serializer implements StructSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;
        static {
            // The seven element names and their order set the indexes 0 to 6 that deserialize,
            // serialize, childSerializers and the mask bits all depend on; each is declared
            // optional.
            SerialClassDescriptor serialClassDesc = new SerialClassDescriptor("com.peltelio.core.local.AppSettings", INSTANCE, 7);
            serialClassDesc.addElement("sync", true);
            serialClassDesc.addElement("webdav", true);
            serialClassDesc.addElement("api", true);
            serialClassDesc.addElement("cloud", true);
            serialClassDesc.addElement("access", true);
            serialClassDesc.addElement("http", true);
            serialClassDesc.addElement("assets", true);
            descriptor = serialClassDesc;
        }
        private $serializer() {}
        @Override
        public void serialize(Encoder encoder, Object value) { serialize(encoder, (AppSettings) value); }
        @Override
        public final SerialDescriptor getDescriptor() { return descriptor; }
        @Override
        public KSerializer[] typeParametersSerializers() { return SerializerArrays.EMPTY; }
        @Override
        public final KSerializer[] childSerializers() {
            // One serializer per element index; access is the only one taken from
            // AccessSettingsSerializer rather than from a nested $serializer.
            return new KSerializer[]{SyncConfig.$serializer.INSTANCE,
                    WebDavSettings.$serializer.INSTANCE,
                    ApiSettings.$serializer.INSTANCE,
                    CloudSettings.$serializer.INSTANCE,
                    AccessSettingsSerializer.INSTANCE,
                    HttpSettings.$serializer.INSTANCE,
                    AssetSettings.$serializer.INSTANCE};
        }
        @Override
        public final AppSettings deserialize(Decoder decoder) {
            SerialDescriptor desc = descriptor;
            CompositeDecoder dec = decoder.beginStructure(desc);
            boolean reading = true;
            // Each section starts null and mask starts at zero; a section left null has its bit
            // clear, so the constructor replaces it with a default.
            int mask = 0;
            SyncConfig sync = null;
            WebDavSettings webdav = null;
            ApiSettings api = null;
            CloudSettings cloud = null;
            AccessSettings access = null;
            HttpSettings http = null;
            AssetSettings assets = null;
            do {
                int index = dec.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        reading = false;
                        continue;
                    case 0:
                        // The value read so far is passed back as the previous value, so a
                        // repeated sync element is decoded with the earlier one available to the
                        // decoder.
                        sync = (SyncConfig) dec.decodeSerializableElement(desc, 0, SyncConfig.$serializer.INSTANCE, sync);
                        mask |= 1;
                        continue;
                    case 1:
                        webdav = (WebDavSettings) dec.decodeSerializableElement(desc, 1, WebDavSettings.$serializer.INSTANCE, webdav);
                        mask |= 2;
                        continue;
                    case 2:
                        api = (ApiSettings) dec.decodeSerializableElement(desc, 2, ApiSettings.$serializer.INSTANCE, api);
                        mask |= 4;
                        continue;
                    case 3:
                        cloud = (CloudSettings) dec.decodeSerializableElement(desc, 3, CloudSettings.$serializer.INSTANCE, cloud);
                        mask |= 8;
                        continue;
                    case 4:
                        // access is decoded with AccessSettingsSerializer, matching the entry at
                        // index 4 in childSerializers.
                        access = (AccessSettings) dec.decodeSerializableElement(desc, 4, AccessSettingsSerializer.INSTANCE, access);
                        mask |= 16;
                        continue;
                    case 5:
                        http = (HttpSettings) dec.decodeSerializableElement(desc, 5, HttpSettings.$serializer.INSTANCE, http);
                        mask |= 32;
                        continue;
                    case 6:
                        assets = (AssetSettings) dec.decodeSerializableElement(desc, 6, AssetSettings.$serializer.INSTANCE, assets);
                        mask |= 64;
                        continue;
                    // An unrecognised index is reported through DebugLog.unknownField, and null is
                    // returned at once without calling endStructure.
                    default:
                        DebugLog.unknownField(index);
                        return null;
                }
            } while (reading);
            dec.endStructure(desc);
            return new AppSettings(mask, sync, webdav, api, cloud, access, http, assets);
        }
        // Fields equal to their defaults are written only when defaults are to be encoded.
        public final void serialize(Encoder encoder, AppSettings value) {
            SerialDescriptor desc = descriptor;
            CompositeEncoder enc = encoder.beginStructure(desc);
            // Each check builds a new default section and compares it by Checks.areEqual. Example:
            // when defaults are not requested, an api section whose port is 8080 differs from the
            // default and is written, and the api serializer in turn writes only its port.
            if (enc.shouldEncodeElementDefault(desc, 0) || !Checks.areEqual(value.sync, new SyncConfig()))
                enc.encodeSerializableElement(desc, 0, SyncConfig.$serializer.INSTANCE, value.sync);
            if (enc.shouldEncodeElementDefault(desc, 1) || !Checks.areEqual(value.webdav, new WebDavSettings(null, null, null, false, null, 511)))
                enc.encodeSerializableElement(desc, 1, WebDavSettings.$serializer.INSTANCE, value.webdav);
            if (enc.shouldEncodeElementDefault(desc, 2) || !Checks.areEqual(value.api, new ApiSettings()))
                enc.encodeSerializableElement(desc, 2, ApiSettings.$serializer.INSTANCE, value.api);
            if (enc.shouldEncodeElementDefault(desc, 3) || !Checks.areEqual(value.cloud, new CloudSettings()))
                enc.encodeSerializableElement(desc, 3, CloudSettings.$serializer.INSTANCE, value.cloud);
            // The access default AccessSettings(0, 7, false) must match the one in the
            // constructors, or an unchanged access section would be written or restored
            // differently.
            if (enc.shouldEncodeElementDefault(desc, 4) || !Checks.areEqual(value.access, new AccessSettings(0, 7, false)))
                enc.encodeSerializableElement(desc, 4, AccessSettingsSerializer.INSTANCE, value.access);
            if (enc.shouldEncodeElementDefault(desc, 5) || !Checks.areEqual(value.http, new HttpSettings()))
                enc.encodeSerializableElement(desc, 5, HttpSettings.$serializer.INSTANCE, value.http);
            if (enc.shouldEncodeElementDefault(desc, 6) || !Checks.areEqual(value.assets, new AssetSettings()))
                enc.encodeSerializableElement(desc, 6, AssetSettings.$serializer.INSTANCE, value.assets);
            // endStructure closes the object after all seven checks, whatever subset of sections
            // was written.
            enc.endStructure(desc);
        }
    }
    
    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the one $serializer.INSTANCE on every call.
            return $serializer.INSTANCE;
        }
    }
}
