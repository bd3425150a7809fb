/*
 * Drives MainActivity through share intents and link taps, using PageCalls to act as the editor
 * page that calls the native bridge. Shares are built by SharedFiles. Each test then waits on page
 * scripts, Toasts or the note count, because the app handles a share on its own threads. Toast
 * state is reset before each test, so the latest Toast and the Toast count belong to the current
 * test.
 */
package com.peltelio.android;

import static com.peltelio.android.PageCalls.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.xp.peltelio.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.PelteLioContainer;

/** Shares from other apps become notes; links in notes open outside the app. */
@RunWith(RobolectricTestRunner.class)
public class ShareAndLinksTest {
    /**
     * Paths are resolved against the working directory the tests run in.
     */
    private static final File TEXT = new File("examples/share.txt");
    private static final File RED = new File("examples/images/red.png");

    @Before
    public void reset() throws Exception {
        ShadowToast.reset();
    }

    private static JSONArray notes(PageCalls page) throws Exception {
        // value throws an AssertionError on an error answer, so a failed listing fails the test
        // here.
        return (JSONArray) value(page.call("listNotes"));
    }

    @Test
    public void aSharedTextAndImageBecomeANoteInTheDropFolderThatTheEditorOpens() throws Exception {
        try (ActivityController<MainActivity> controller = TestDevice.start()) {
            // With no Save-as directory, any Save-as would be answered as cancelled.
            PageCalls page = new PageCalls(controller.get(), null);
            value(page.call("setupE2ee", "pass"));
            // Takes the current script as the baseline, so the wait inside share counts only
            // scripts that come after it.
            page.pageLoaded();
            // One text file and one image, so the intent is ACTION_SEND carrying both EXTRA_TEXT
            // and a single stream.
            page.share(controller, List.of(TEXT, RED));

            JSONObject note = notes(page).getJSONObject(0);
            assertEquals("拖拽收集", note.getString("folderName"));
            assertEquals("A recipe for later", note.getString("title"));
            assertTrue(note.getString("snippet").startsWith(Files.readAllLines(TEXT.toPath()).get(0)));
            // The newest script run on the page opens this very note in the editor.
            assertTrue(page.scripts.get(page.scripts.size() - 1).contains("loadNote(\"" + note.getString("id") + "\")"));
            // The greedy leading pattern captures the name in the last markdown image reference,
            // and (?s) lets it cross line breaks.
            String name = note.getString("snippet").replaceAll("(?s).*!\\[\\]\\(([^)]+)\\).*", "$1");
            // Only the media type before the first semicolon of the returned data URL is compared.
            assertEquals("data:image/png", ((String) value(page.call("readImage", name))).split(";")[0]);

            // Locked, the share is refused and the user is told.
            value(page.call("lockE2ee"));
            // share returns once the Toast count rises, so the latest Toast is the refusal.
            page.share(controller, List.of(TEXT));
            assertEquals("E2EE 未初始化或未解锁：本机便签与分类为只读，分享内容未保存", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aShareSentBeforeConsentIsHandledAfterAgreeing() throws Exception {
        TestDevice.start().close();
        // Calls the suspend function from Java: the continuation goes in as the last argument, and
        // runBlocking waits for it.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> PelteLioContainer.getE2eeManager().initializeKeyBox(null, "pass".toCharArray(), false, cont));
        // The agreement was for an older privacy text, so consent is asked again.
        RuntimeEnvironment.getApplication().getSharedPreferences("peltelio_privacy", Context.MODE_PRIVATE)
                .edit().putString("privacy_agreed_version", "2025-01-01").commit();
        Intent share = SharedFiles.shareIntent(List.of(TEXT));
        // The share is the launch intent itself, so it arrives while consent is still pending.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, share).setup()) {
            MainActivity activity = controller.get();
            ShadowLooper.idleMainLooper();
            // Nothing is saved while the consent screen is showing.
            assertEquals(0, TestDevice.noteCount());
            StartApp.findByText(activity.getWindow().getDecorView(), activity.getString(R.string.consent_agree)).performClick();
            PageCalls page = new PageCalls(activity, null);
            // The held share is saved after the agree button is tapped. pump runs the looper until
            // the note appears or 10 seconds pass.
            assertTrue(page.pump(() -> TestDevice.noteCount() == 1, 10_000L));
        }
    }

    @Test
    public void aLinkOpensOutsideTheAppAndAnEditorLinkStaysInThePage() throws Exception {
        try (ActivityController<MainActivity> controller = TestDevice.start()) {
            PageCalls page = new PageCalls(controller.get(), null);
            List<Intent> started = new ArrayList<>();
            // True means the app handled the link itself instead of letting the WebView load it.
            assertTrue(page.link("https://example.com/a?b=1", started));
            assertEquals(Intent.ACTION_VIEW, started.get(0).getAction());
            assertEquals("https://example.com/a?b=1", started.get(0).getDataString());

            started.clear();
            // The editor's own page URL is left to the WebView, so the answer is false.
            assertFalse(page.link("https://appassets.androidplatform.net/assets/editor/index.html#n1", started));
            // A javascript: URL is taken, yet nothing is started, as the cleared list shows
            // afterwards.
            assertTrue(page.link("javascript:alert(1)", started));
            assertEquals(List.of(), started);
        }
    }

    @Test
    public void aSharedImageIsKnownByTypeThenNameThenContent() throws Exception {
        File dir = Files.createTempDirectory("share").toFile();
        // Both copies hold PNG bytes: one has no extension, the other a JPEG extension.
        File unnamed = new File(dir, "photo");
        File misnamed = new File(dir, "photo.jpg");
        Files.copy(RED.toPath(), unnamed.toPath());
        Files.copy(RED.toPath(), misnamed.toPath());
        try (ActivityController<MainActivity> controller = TestDevice.start()) {
            PageCalls page = new PageCalls(controller.get(), null);
            value(page.call("setupE2ee", "pass"));
            page.pageLoaded();
            // No type and no extension: the PNG signature tells.
            page.share(controller, List.of(unnamed));
            // SharedFiles gives no type for a name without an extension, so the PNG is recognised
            // from its content.
            assertTrue(notes(page).getJSONObject(0).getString("snippet").endsWith(".png)"));
            // A JPEG by its type whose bytes are PNG is refused.
            page.share(controller, List.of(misnamed));
            assertNotNull(ShadowToast.getTextOfLatestToast());
            // The refused share added no note, so the count stays at one.
            assertEquals(1, notes(page).length());
        }
    }
}
