/*
 * Checks the WebDAV settings against the local WebDAV server whose url, user and password
 * TestDevice.webDavServer reads. Each test opens its own activity in try-with-resources, so the
 * activity closes even when an assertion fails. saveWebDavSettings takes the url, user, remote
 * folder, ignoreTls flag and password. testWebDavConnection answers with success and a message.
 * The second test also runs a sync and the root probe, reading their outcome from the scripts
 * PageCalls records and from the app log.
 */
package com.peltelio.android;

import static com.peltelio.android.PageCalls.code;
import static com.peltelio.android.PageCalls.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.PelteLioContainer;
import unnamed.StoreKey;

/** The WebDAV settings and the connection test, against the local WebDAV server. */
@RunWith(RobolectricTestRunner.class)
public class WebDavSettingsTest {

    @Test
    public void settingsAreSavedAndTheConnectionTestedAndAWrongPasswordRefused() throws Exception {
        Properties server = TestDevice.webDavServer();
        try (ActivityController<MainActivity> controller = TestDevice.start()) {
            PageCalls page = new PageCalls(controller.get(), null);
            String url = server.getProperty("url");
            String user = server.getProperty("user");
            // A wrong password is still saved. The refusal only shows up at the connection test,
            // whose message ends with the server's 401 status.
            value(page.call("saveWebDavSettings", url, user, "", true, "wrong"));
            JSONObject refused = (JSONObject) value(page.call("testWebDavConnection"));
            assertFalse(refused.getBoolean("success"));
            assertTrue(refused.getString("message"), refused.getString("message").endsWith("401"));

            // Saving again with the right password replaces the wrong one.
            value(page.call("saveWebDavSettings", url, user, "", true, server.getProperty("password")));
            assertTrue(((JSONObject) value(page.call("testWebDavConnection"))).getBoolean("success"));
            JSONObject saved = (JSONObject) value(page.call("getWebDavSettings"));
            assertEquals(url, saved.getString("serverUrl"));
            // hasPassword reports that a password is stored without returning it.
            assertTrue(saved.getBoolean("hasPassword"));
            // The password lives in the secret store, not in the settings file.
            String file = new String(Files.readAllBytes(new File(PelteLioContainer.getStorageRoot(), "core-settings.json").toPath()),
                    StandardCharsets.UTF_8);
            assertFalse(file.contains(server.getProperty("password")));
            // The password is read back from the secret store under the webdav.password key, as
            // UTF-8 bytes.
            assertEquals(server.getProperty("password"),
                    new String(PelteLioContainer.getAssets().read(StoreKey.of("webdav.password")), StandardCharsets.UTF_8));

            // The run trusts the server's certificate, which names 127.0.0.1 alone: reached as
            // localhost, the test fails unless ignoreTls is set.
            String localhost = url.replace("127.0.0.1", "localhost");
            // An empty password keeps the stored one, as the success two calls later shows. With
            // ignoreTls off, the host-name mismatch makes this test fail.
            value(page.call("saveWebDavSettings", localhost, user, "", false, ""));
            assertFalse(((JSONObject) value(page.call("testWebDavConnection"))).getBoolean("success"));
            value(page.call("saveWebDavSettings", localhost, user, "", true, ""));
            assertTrue(((JSONObject) value(page.call("testWebDavConnection"))).getBoolean("success"));
            // A plain http: url is refused with INVALID_ARGUMENT, even with ignoreTls set.
            assertEquals("INVALID_ARGUMENT", code(page.call("saveWebDavSettings", url.replace("https:", "http:"), user, "", true, "")));
        }
    }

    /** A release build refuses to reset the WebDAV target; the root probe writes and deletes. */
    @Test
    public void aResetIsRefusedAndTheRootProbeWritesAndDeletes() throws Exception {
        Properties server = TestDevice.webDavServer();
        try (ActivityController<MainActivity> controller = TestDevice.start()) {
            PageCalls page = new PageCalls(controller.get(), null);
            // The folder name carries a random UUID, so each run works in a folder of its own on
            // the shared server.
            value(page.call("saveWebDavSettings", server.getProperty("url"), server.getProperty("user"), "probe-" + java.util.UUID.randomUUID(), false,
                    server.getProperty("password")));
            // resetWebDav and deleteRemoteFolder both answer RESET_UNSUPPORTED.
            assertEquals("RESET_UNSUPPORTED", code(page.call("resetWebDav")));
            assertEquals("RESET_UNSUPPORTED", code(page.call("deleteRemoteFolder", "probe")));
            // The sync makes the folder; the probe then writes into it.
            value(page.call("syncNow"));
            // The end of the sync reaches the page as a __pelteLioSyncResult(true, … script. pump
            // runs the app until such a script appears, for up to 30 000 ms.
            assertTrue(page.pump(() -> page.scripts.stream().anyMatch(s -> s.contains("__pelteLioSyncResult(true,")), 30_000L));
            value(page.call("probeWebDavRoot"));
            String log = (String) value(page.call("readLog"));
            // The probe logs the HTTP status of each step: 201 when the file is created and 204
            // when it is deleted. Both lines must appear.
            assertTrue(log, log.contains("reset: root probe created (http=201)") && log.contains("reset: root probe deleted (http=204)"));
        }
    }
}
