package com.peltelio.android;

import static com.peltelio.android.PageCalls.code;
import static com.peltelio.android.PageCalls.value;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.PelteLioContainer;

/** The notes library through the bridge of a started MainActivity, the vault unlocked. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private ActivityController<MainActivity> controller;
    private PageCalls page;

    @Before
    public void start() throws Exception {
        controller = TestDevice.start();
        page = new PageCalls(controller.get(), null);
        value(page.call("setupE2ee", "correct horse battery"));
    }

    @After
    public void stop() {
        controller.close();
    }

    private JSONArray list(String call) throws Exception {
        return (JSONArray) value(page.call(call));
    }

    private static List<String> field(JSONArray rows, String name) throws Exception {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            values.add(rows.getJSONObject(i).optString(name, null));
        }
        return values;
    }

    @Test
    public void notesAreWrittenSealedEditedAndListed() throws Exception {
        value(page.call("saveNote", "n1", "Shopping\nmilk"));
        value(page.call("saveNote", "n2", "Ideas\na roof garden"));
        value(page.call("saveNote", "n1", "Shopping list\nmilk, eggs"));

        JSONArray notes = list("listNotes");
        assertEquals(List.of("n1", "n2"), field(notes, "id"));
        assertEquals(List.of("Shopping list", "Ideas"), field(notes, "title"));
        assertEquals("Shopping list\nmilk, eggs", notes.getJSONObject(0).getString("snippet"));
        assertEquals("PENDING", notes.getJSONObject(0).getString("syncStatus"));
        assertEquals("Shopping list\nmilk, eggs", ((JSONObject) value(page.call("getNote", "n1"))).getString("content"));
        // On disk, title and text are sealed.
        String stored = new String(Files.readAllBytes(new File(PelteLioContainer.getStorageRoot(), "notes/n1.json").toPath()), StandardCharsets.UTF_8);
        assertFalse(stored, stored.contains("Shopping"));
        assertTrue(stored.contains("enc:v1:"));

        // Locked, the library is read-only and shows no plain text.
        value(page.call("lockE2ee"));
        assertEquals("E2EE_LOCKED", code(page.call("saveNote", "n3", "no")));
        assertEquals("E2EE_LOCKED", code(page.call("getNote", "n1")));
        assertEquals(List.of("", ""), field(list("listNotes"), "title"));
    }

    @Test
    public void foldersAreMadeRenamedColouredImportedAndCountedAsTags() throws Exception {
        value(page.call("saveNote", "n1", "One"));
        value(page.call("saveNote", "n2", "Two"));
        value(page.call("moveNote", "n1", "Projects"));
        value(page.call("moveNote", "n2", "projects"));
        assertEquals(2, value(page.call("renameFolder", "Projects", "Plans")));
        value(page.call("setFolderColor", "Plans", "#3366cc"));
        JSONObject imported = (JSONObject) value(page.call("importFolderNames", "[\"Work\", \" work \", \"a/b\", \"\"]", "#22aa44"));
        assertEquals(1, imported.getInt("imported"));
        assertEquals(3, imported.getInt("errors"));
        assertEquals("INVALID_FOLDER_NAME", code(page.call("moveNote", "n1", "a/b")));

        assertEquals(List.of("Plans", "Work", "随笔"), field(list("listFolders"), "name"));
        JSONArray tags = list("listTags");
        assertEquals(List.of("Plans", "Work"), field(tags, "label"));
        assertEquals(2, tags.getJSONObject(0).getInt("count"));
        assertEquals("#3366cc", tags.getJSONObject(0).getString("color"));
        assertEquals("Plans", ((JSONObject) value(page.call("getNote", "n2"))).getString("folderName"));
        // A name that reads as JSON comes back as the name.
        assertEquals("{Ideas}", value(page.call("createFolder", "{Ideas}")));
    }

    @Test
    public void aNoteIsTrashedRestoredAndDeleted() throws Exception {
        value(page.call("saveNote", "n1", "Old"));
        value(page.call("trashNote", "n1"));
        assertEquals(List.of("n1"), field(list("listTrash"), "id"));
        assertEquals(0, list("listNotes").length());

        assertEquals(true, value(page.call("restoreNote", "n1")));
        assertEquals(0, list("listTrash").length());
        assertEquals(List.of("n1"), field(list("listNotes"), "id"));

        value(page.call("trashNote", "n1"));
        value(page.call("deleteNote", "n1"));
        assertEquals(0, list("listTrash").length());
        assertEquals("NOTE_NOT_FOUND", code(page.call("getNote", "n1")));
    }

    @Test
    public void pickedImagesAreStoredSealedAndReadThroughTheirNote() throws Exception {
        File red = new File("examples/images/red.png");
        File blue = new File("examples/images/blue.png");
        List<String> stored = page.pickImages(List.of(red, blue));
        assertEquals(2, stored.size());
        String redName = ((JSONObject) value(stored.get(0))).getString("name");
        String blueName = ((JSONObject) value(stored.get(1))).getString("name");
        byte[] onDisk = Files.readAllBytes(new File(PelteLioContainer.getStorageRoot(), "assets/" + redName).toPath());
        assertFalse("sealed on disk", onDisk[1] == 'P' && onDisk[2] == 'N' && onDisk[3] == 'G');

        // No note shows the image yet.
        assertEquals("ACCESS_LOCKED", code(page.call("readImage", redName)));
        value(page.call("saveNote", "n1", "Photos\n![](" + redName + ")\n![](" + blueName + ")"));
        String dataUrl = (String) value(page.call("readImage", blueName));
        assertTrue(dataUrl.startsWith("data:image/png;base64,"));
        assertArrayEquals(Files.readAllBytes(blue.toPath()), Base64.getDecoder().decode(dataUrl.substring(dataUrl.indexOf(',') + 1)));
    }
}
