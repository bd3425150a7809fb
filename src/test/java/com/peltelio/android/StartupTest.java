/*
 * Runs the app's startup in Robolectric with the real application class and MainActivity, and
 * checks which screen appears for the agreement version stored in the "peltelio_privacy"
 * preferences. Each test builds the activity with setup() and lets the main looper run. It then
 * finds views by the text of a string resource and searches the decor view tree for a WebView.
 * With no stored agreement the consent screen shows, and agreeing stores the version and opens the
 * editor. A matching stored version skips consent, and an older one does not. Two tests also read
 * the splash gate's release record to see why and when the splash ended.
 */
package com.peltelio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;

import com.xp.peltelio.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.PelteLioContainer;
import unnamed.SplashReleaseReason;

/** The start through the real application and activity, consent, then the editor. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * The editor WebView's getUrl() must equal this exactly, so a change to where the editor
     * assets are served has to be made here too.
     */
    private static final String EDITOR_URL = "https://appassets.androidplatform.net/assets/editor/index.html";

    /**
     * The lookup covers the whole decor view through StartApp.findByText. The tests read a null
     * result as "that screen is not shown", so the consent screen being gone is checked by its
     * agree text no longer being found.
     */
    private static View find(MainActivity activity, int text) {
        return StartApp.findByText(activity.getWindow().getDecorView(), activity.getString(text));
    }

    /**
     * Depth-first search of the view tree that returns the first WebView, or null when there is
     * none. The tests use null to tell that the editor has not been created yet.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // Children are visited in index order and the first hit ends the search, so when there
            // are several WebViews only the first in that order is returned.
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = webView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Writing the agreement key here before the activity is built sets up a returning user.
     * Reading it afterwards shows what agreeing stored.
     */
    private static SharedPreferences privacy() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("peltelio_privacy", Context.MODE_PRIVATE);
    }

    @Test
    public void freshInstallShowsConsentThenAgreeingOpensTheEditor() throws Exception {
        // The application object must be the app's own class, and the container must already be
        // initialized before any activity exists.
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(PelteLioApp.class, app.getClass());
        assertTrue(PelteLioContainer.initialized);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            // Six seconds of main-looper time lets delayed startup work run, including the splash
            // gate's timer. Even so, the release reason must be the native consent screen and not
            // the timeout.
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
            assertNotNull("consent screen", find(activity, R.string.consent_agree));
            assertNull("no editor before consent", webView(activity.getWindow().getDecorView()));
            assertNotNull("splash released", activity.startupSplashGate.releaseRecord);
            assertEquals(SplashReleaseReason.NATIVE_SCREEN, activity.startupSplashGate.releaseRecord.reason);

            find(activity, R.string.consent_agree).performClick();
            // The gate that picks the editor is evaluated on a background thread.
            assertTrue(TestDevice.await(() -> webView(activity.getWindow().getDecorView()) != null));

            // The version stored on agreeing is the same value the second-start test presets,
            // which is what lets a later start skip consent.
            assertEquals("2026-11-01", privacy().getString("privacy_agreed_version", null));
            assertNull("consent screen gone", find(activity, R.string.consent_agree));
            WebView editor = webView(activity.getWindow().getDecorView());
            assertNotNull("editor WebView shown", editor);
            assertEquals(EDITOR_URL, editor.getUrl());
            // The WebView found in the tree must be the same instance the activity keeps in its
            // webView field.
            assertTrue(activity.webView == editor);
        }
    }

    @Test
    public void privacyDialogOpensAndDismisses() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            // Nothing is stored in this test, so the consent screen is up and its privacy-policy
            // link can be clicked. Each idle lets the view change from a click run.
            ShadowLooper.idleMainLooper();
            find(activity, R.string.consent_privacy_policy).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(activity.getPrivacyVisible());
            assertNotNull("privacy text shown", find(activity, R.string.privacy_text));

            find(activity, R.string.privacy_dismiss).performClick();
            ShadowLooper.idleMainLooper();
            // Closing the dialog must leave the consent screen in place and store no agreement:
            // viewing the policy is not agreeing to it.
            assertNull("dialog closed", find(activity, R.string.privacy_dismiss));
            assertNotNull("consent screen still there", find(activity, R.string.consent_agree));
            assertNull("nothing stored", privacy().getString("privacy_agreed_version", null));
        }
    }

    @Test
    public void aSecondStartSkipsConsentAndTheSplashTimesOut() throws Exception {
        // commit() writes synchronously, so the value is in place before setup() starts the
        // activity that reads it.
        privacy().edit().putString("privacy_agreed_version", "2026-11-01").commit();
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            ShadowLooper.idleMainLooper();
            assertNull("no consent screen", find(activity, R.string.consent_agree));
            // The editor's WebView may appear only after background work, so the check polls with
            // TestDevice.await instead of asserting once.
            assertTrue("editor shown", TestDevice.await(() -> webView(activity.getWindow().getDecorView()) != null));
            // No page paints under Robolectric: the held first frame is redrawn until the 6 s
            // timeout releases the splash.
            assertNotNull(activity.startupSplashGate.releaseRecord);
            assertEquals(SplashReleaseReason.TIMEOUT, activity.startupSplashGate.releaseRecord.reason);
            // The hold lasted at least 6000 ms, measured from holdStartedAt to the release uptime.
            // This shows the release came from the timer and not early.
            assertTrue(activity.startupSplashGate.releaseRecord.uptime - activity.startupSplashGate.holdStartedAt >= 6000L);
        }
    }

    @Test
    public void anOlderAgreementVersionStillAsksForConsent() {
        // Any stored version that differs from the current one counts as no agreement, so consent
        // is asked for again.
        privacy().edit().putString("privacy_agreed_version", "2025-01-01").commit();
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            ShadowLooper.idleMainLooper();
            assertNotNull(find(activity, R.string.consent_agree));
        }
    }
}
