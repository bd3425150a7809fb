package com.peltelio.android;

import static com.peltelio.android.PageCalls.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.DiagnosticLog;
import unnamed.PelteLioContainer;

/** The diagnostic log, redacted, read and exported from the page. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticLogTest {

    @Test
    public void theLogIsReadRedactedAndExportedThroughSaveAs() throws Exception {
        try (ActivityController<MainActivity> controller = TestDevice.start()) {
            PageCalls page = new PageCalls(controller.get(), Files.createTempDirectory("save-as").toFile());
            PelteLioContainer.errorSink.log("webdav: login password=hunter2 for https://bob:pw@dav.example/ with enc:v1:QUJD");
            String log = (String) value(page.call("readLog"));
            assertTrue(log, log.contains("webdav: login password=*** for https://***:***@dav.example/ with enc:v1:***"));
            assertFalse(log.contains("hunter2"));

            assertEquals(true, value(page.call("exportLog")));
            File saved = new File(page.saved.get(0));
            assertTrue(saved.getName().matches("pelteLio-diag-\\d{8}-\\d{6}-\\d{3}\\.log"));
            assertEquals(log, new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void secretsAreMaskedByNameAndShape() {
        assertFalse(DiagnosticLog.redact("authorization: Bearer abc.def").contains("abc.def"));
        assertEquals("{\"token\": ***, \"n\": 1}", DiagnosticLog.redact("{\"token\": \"x\", \"n\": 1}"));
        assertEquals("token=***&x=1", DiagnosticLog.redact("token=abc&x=1"));
        JsonElement json = Json.Default.parseToJsonElement(
                "{\"Recovery-Code\":\"AB\",\"passwordHint\":\"x\",\"items\":[{\"umk\":[1]}],\"note\":\"see enc:v2:xyz\",\"size\":3}");
        assertEquals("{\"Recovery-Code\":\"***\",\"passwordHint\":\"***\",\"items\":[{\"umk\":\"***\"}],\"note\":\"see enc:v2:***\",\"size\":3}",
                DiagnosticLog.redactJson(json).toString());
        assertEquals("abcd…", DiagnosticLog.truncate(5, "abcdefg"));
        // A long plain-text context is cut to fit the entry's limit, not dropped.
        String entry = DiagnosticLog.buildEntry("info", "sync", "done", "line of text ".repeat(700));
        assertTrue(entry, entry.contains("\"context\":{\"text\":\"line of text line"));
    }
}
