/*
 * Encodes and decodes Note and AppSettings with their generated kotlinx serializers and the
 * default Json instance. The Note tests cover a full round trip, fields at their defaults being
 * left out and restored, a missing required field, and keys following the serial descriptor's
 * order. The settings tests show that sections at their defaults are left out. Default settings
 * therefore write as {}, and JSON that names one changed section still decodes every other section
 * to its defaults.
 */
package com.peltelio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.peltelio.core.local.AppSettings;
import com.peltelio.core.model.Note;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

import org.junit.Test;

import unnamed.AccessSettings;
import unnamed.NoteType;
import unnamed.SyncStatus;

/** The models' own serializers, through kotlinx Json as the stores use them. */
public class ModelSerializationTest {
    /**
     * Json.Default leaves out properties whose values equal their defaults, and the exact strings
     * expected below depend on that.
     */
    private static final Json JSON = Json.Default;

    private static Note note(SyncStatus status, String folder) {
        // Every note here has id n1, is created at 10 and updated at 20 on dev-1. Only the status
        // and folder vary.
        return new Note("n1", "Title", "Body", 10L, 20L, "dev-1", status, folder, 0);
    }

    private static JsonObject tree(String json) {
        return JsonElementKt.getJsonObject(JSON.parseToJsonElement(json));
    }

    @Test
    public void noteRoundTripsThroughJson() {
        // Java reaches the companion's serializer as a raw KSerializer, so decoded values are cast
        // back to Note.
        KSerializer serializer = Note.Companion.serializer();
        Note original = note(SyncStatus.SYNCED, "Work");
        String json = JSON.encodeToString(serializer, original);
        Note decoded = (Note) JSON.decodeFromString(serializer, json);
        assertEquals(original, decoded);
        // SyncStatus is written as its enum name, "SYNCED".
        assertEquals("SYNCED", JsonElementKt.getJsonPrimitive(tree(json).get("syncStatus")).getContent());
    }

    @Test
    public void noteDefaultsAreOmittedAndRestored() {
        KSerializer serializer = Note.Companion.serializer();
        Note plain = new Note("n1", "", "", 10L, 20L, "dev-1", SyncStatus.PENDING, null, 0);
        String json = JSON.encodeToString(serializer, plain);
        // Empty title and body, PENDING status, no folder and the TEXT type are all defaults. Only
        // id, the two times and deviceId are written, in that order.
        assertEquals("{\"id\":\"n1\",\"createdAt\":10,\"updatedAt\":20,\"deviceId\":\"dev-1\"}", json);
        Note decoded = (Note) JSON.decodeFromString(serializer, json);
        assertEquals(plain, decoded);
        // Decoding restores each left-out field to its default.
        assertEquals(SyncStatus.PENDING, decoded.syncStatus);
        assertEquals(NoteType.TEXT, decoded.noteType);
        assertEquals("", decoded.title);
    }

    @Test
    public void noteWithoutRequiredFieldFails() {
        KSerializer serializer = Note.Companion.serializer();
        try {
            // deviceId has no default, so leaving it out throws MissingFieldException, which lists
            // only that field.
            JSON.decodeFromString(serializer, "{\"id\":\"n1\",\"createdAt\":10,\"updatedAt\":20}");
            fail("a note without deviceId decoded");
        } catch (MissingFieldException e) {
            assertEquals(List.of("deviceId"), e.getMissingFields());
        }
    }

    @Test
    public void noteJsonUsesTheDescriptorNames() {
        KSerializer serializer = Note.Companion.serializer();
        SerialDescriptor descriptor = serializer.getDescriptor();
        // Every field is set away from its default here, so the encoder writes all of them.
        Note full = new Note("n1", "T", "C", 1L, 2L, "d", SyncStatus.CONFLICT, NoteType.CHECKLIST,
                new ArrayList(), "manual", "#ff0000", List.of("a"), Boolean.TRUE, "F", 3L, 4L);
        JsonObject object = tree(JSON.encodeToString(serializer, full));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < descriptor.getElementsCount(); i++) {
            names.add(descriptor.getElementName(i));
        }
        // One key per descriptor element, in descriptor order, with no extra key.
        assertEquals(names, new ArrayList<>(object.keySet()));
        assertEquals(full, JSON.decodeFromString(serializer, object.toString()));
    }

    @Test
    public void defaultSettingsEncodeToAnEmptyObject() {
        KSerializer serializer = AppSettings.Companion.serializer();
        // With every section at its default, the whole object is {}, and {} decodes back to the
        // defaults.
        assertEquals("{}", JSON.encodeToString(serializer, new AppSettings()));
        assertEquals(new AppSettings(), JSON.decodeFromString(serializer, "{}"));
    }

    @Test
    public void changedSettingsSectionsRoundTrip() {
        KSerializer serializer = AppSettings.Companion.serializer();
        AppSettings defaults = new AppSettings();
        // Only access.autoLockMinutes changes, to 5. The 7 and false are left out of the JSON, so
        // they match the defaults.
        AppSettings changed = AppSettings.copy(defaults, null, null, new AccessSettings(5, 7, false), 10);
        String json = JSON.encodeToString(serializer, changed);
        assertEquals("{\"access\":{\"autoLockMinutes\":5}}", json);
        AppSettings decoded = (AppSettings) JSON.decodeFromString(serializer, json);
        assertEquals(changed, decoded);
        // Sections missing from the JSON decode to their defaults, as webdav does here.
        assertEquals(defaults.webdav, decoded.webdav);
        assertFalse(decoded.assets.legacyPlaintext);

        // JSON that sets only assets.legacyPlaintext keeps that flag and gets defaults everywhere
        // else.
        AppSettings legacy = (AppSettings) JSON.decodeFromString(serializer, "{\"assets\":{\"legacyPlaintext\":true}}");
        assertTrue(legacy.assets.legacyPlaintext);
        assertEquals(defaults.sync, legacy.sync);
    }
}
