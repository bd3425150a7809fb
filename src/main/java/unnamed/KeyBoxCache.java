/*
 * Persists one key-box cache record as UTF-8 JSON under a fixed store key, through a SecretCipher
 * that reads, writes and removes bytes. save writes version 1 with the key id, serialized key box
 * and save time. It writes the vault id, etag and verified key id only when they are non-null.
 * load parses the record back and needs version 1, a non-blank key id, a key box and a save time.
 * Otherwise it returns null and removes the stored record. Both sides use one shared Json codec.
 */
package unnamed;

import com.peltelio.core.crypto.KeyBox;

import java.util.LinkedHashMap;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class KeyBoxCache {

    /**
     * Shared codec for parsing, key-box decoding and encoding; its settings come from
     * Checks.buildJson.
     */
    public static final Json json = Checks.buildJson(new ValueTransformer((byte) 28));
    public final SecretCipher storage;

    public KeyBoxCache(SecretCipher storage) {
        this.storage = storage;
    }

    public final KeyBoxCacheEntry load() {
        StoreKey.Companion.getClass();
        StoreKey key = StoreKeys.of("e2ee.keybox.cache");
        SecretCipher storage = this.storage;
        // Null bytes mean nothing was stored, so load returns null without touching the store.
        byte[] bytes = storage.read(key);
        if (bytes != null) {
            KeyBoxCacheEntry entry;
            try {
                Json codec = json;
                // The record must parse as a JSON object; any exception thrown while reading it is
                // caught below and makes the record unusable.
                JsonObject object = JsonElements.asObject(codec.parseToJsonElement(Utf8.decode(bytes)));
                JsonElement versionElement = (JsonElement) object.get("v");
                Integer version;
                if (versionElement != null) {
                    // The version is read as an Integer that may be null; only a value of 1 passes
                    // the check below.
                    version = JsonElements.intOrNull(JsonElements.asPrimitive(versionElement));
                } else {
                    version = null;
                }
                JsonElement kidElement = (JsonElement) object.get("kid");
                String kid;
                if (kidElement != null) {
                    JsonPrimitive primitive = JsonElements.asPrimitive(kidElement);
                    // A JSON null key id counts as missing rather than being taken as text.
                    if (primitive instanceof JsonNull) {
                        kid = null;
                    } else {
                        kid = primitive.getContent();
                    }
                    // a blank key id counts as missing
                    if (kid == null || Texts.isBlank(kid)) {
                        kid = null;
                    }
                } else {
                    kid = null;
                }
                JsonElement keyBoxElement = (JsonElement) object.get("keybox");
                KeyBox keyBox;
                if (keyBoxElement != null) {
                    // The key box is decoded with its serializer; a malformed value throws and the
                    // whole record is treated as unusable.
                    keyBox = (KeyBox) codec.decodeFromJsonElement((KSerializer) KeyBox.Companion.serializer(), keyBoxElement);
                } else {
                    keyBox = null;
                }
                JsonElement savedAtElement = (JsonElement) object.get("savedAt");
                Long savedAt;
                if (savedAtElement != null) {
                    JsonPrimitive primitive = JsonElements.asPrimitive(savedAtElement);
                    // A save time that is not a valid long becomes null instead of aborting the
                    // parse, but it still fails the check below.
                    try {
                        savedAt = JsonElements.longValue(primitive);
                    } catch (NumberFormatException ex) {
                        savedAt = null;
                    }
                } else {
                    savedAt = null;
                }
                // Only version 1 with all four required fields builds an entry, e.g. a record with
                // v 2 or without savedAt yields null and is then removed.
                if (version != null && version.intValue() == 1 && kid != null && keyBox != null && savedAt != null) {
                    JsonElement vaultIdElement = (JsonElement) object.get("vaultId");
                    String vaultId;
                    if (vaultIdElement != null) {
                        JsonPrimitive primitive = JsonElements.asPrimitive(vaultIdElement);
                        // For optional fields, a missing key and a JSON null both give null;
                        // unlike the key id, blank values are kept.
                        vaultId = primitive instanceof JsonNull ? null : primitive.getContent();
                    } else {
                        vaultId = null;
                    }
                    JsonElement etagElement = (JsonElement) object.get("etag");
                    String etag;
                    if (etagElement != null) {
                        JsonPrimitive primitive = JsonElements.asPrimitive(etagElement);
                        etag = primitive instanceof JsonNull ? null : primitive.getContent();
                    } else {
                        etag = null;
                    }
                    long savedAtValue = savedAt;
                    JsonElement verifiedKidElement = (JsonElement) object.get("verifiedKid");
                    String verifiedKid;
                    if (verifiedKidElement != null) {
                        JsonPrimitive primitive = JsonElements.asPrimitive(verifiedKidElement);
                        verifiedKid = primitive instanceof JsonNull ? null : primitive.getContent();
                    } else {
                        verifiedKid = null;
                    }
                    entry = new KeyBoxCacheEntry(vaultId, kid, keyBox, etag, savedAtValue, verifiedKid);
                } else {
                    entry = null;
                }
            } catch (Exception e) {
                entry = null;
            }
            if (entry != null) {
                return entry;
            }
            // unreadable or outdated cache: drop it
            try {
                StoreKey.Companion.getClass();
                storage.remove(StoreKeys.of("e2ee.keybox.cache"));
            } catch (Throwable e) {}
        }
        return null;
    }

    public final void save(KeyBoxCacheEntry entry) {
        StoreKey.Companion.getClass();
        StoreKey key = StoreKeys.of("e2ee.keybox.cache");
        // Insertion order fixes the JSON field order: v, vaultId, kid, keybox, etag, savedAt,
        // verifiedKid.
        LinkedHashMap map = new LinkedHashMap<>();
        JsonPrimitive version = JsonElements.primitive(1);
        version.getClass();
        map.put("v", version);
        String vaultId = entry.vaultId;
        if (vaultId != null) {
            // Null optional fields are left out rather than written as JSON null; load reads a
            // missing field and a JSON null the same way.
            Snippets.putString(vaultId, map, "vaultId");
        }
        // kid is written with no blank check; on load a blank kid makes the record count as
        // missing a key id.
        Snippets.putString(entry.kid, map, "kid");
        KSerializer serializer = (KSerializer) KeyBox.Companion.serializer();
        KeyBox keyBox = entry.keybox;
        map.put("keybox", json.encodeToJsonElement(serializer, keyBox));
        String etag = entry.etag;
        if (etag != null) {
            Snippets.putString(etag, map, "etag");
        }
        JsonPrimitive savedAt = JsonElements.primitive(entry.savedAt);
        savedAt.getClass();
        map.put("savedAt", savedAt);
        String verifiedKid = entry.verifiedKid;
        if (verifiedKid != null) {
            Snippets.putString(verifiedKid, map, "verifiedKid");
        }
        // The object is serialized to text and stored as UTF-8 bytes under the same key that load
        // reads.
        byte[] bytes = Utf8.encode(new JsonObject(map).toString());
        this.storage.write(key, bytes);
    }
}
