package com.peltelio.android;

import static com.peltelio.android.PageCalls.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The cloud account against the cloud stand-in: sign-in on the native screen, the account card,
 * sign-out, the device activation and the WebDAV storage that it provisions, an account that the
 * data does not belong to, a disabled account, and the host settings.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudTest {
    private ActivityController<MainActivity> controller;
    private PageCalls page;

    @Before
    public void start() throws Exception {
        String cloud = TestDevice.cloudServer();
        controller = TestDevice.start(cloud);
        assertTrue(TestDevice.await(() -> shown("登录云端账号")));
    }

    @After
    public void stop() throws Exception {
        System.clearProperty("peltelio.wechat");
        controller.close();
        // The next tests start as a local notebook again.
        TestDevice.resetVault();
    }

    private boolean shown(String text) {
        return StartApp.findByText(controller.get().getWindow().getDecorView(), text) != null;
    }

    private void tap(String label) {
        View button = StartApp.findByText(controller.get().getWindow().getDecorView(), label);
        assertNotNull(label, button);
        button.performClick();
    }

    /**
     * Signs in as account on the native screen, which activates this device, and waits for the
     * editor; page then plays the editor page.
     */
    private void signIn(String account) throws Exception {
        System.setProperty("peltelio.wechat", account);
        tap("微信登录");
        assertTrue(pump(() -> controller.get().webView != null && controller.get().webView.isAttachedToWindow(), 30_000L));
        page = new PageCalls(controller.get(), null);
    }

    /** Runs the main looper until done holds, for up to millis. */
    private static boolean pump(java.util.function.BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return done.getAsBoolean();
    }

    @Test
    public void signInGivesASessionAndTheAccountCardSignOutEndsIt() throws Exception {
        signIn("alice");
        JSONObject status = new JSONObject(page.call("getCloudStatus")).getJSONObject("value");
        assertTrue(status.getBoolean("signedIn"));
        assertTrue(status.getBoolean("activated"));
        JSONObject card = (JSONObject) value(page.call("getAccountInfo"));
        assertEquals("alice", card.getString("bindingAccount"));
        assertEquals("Alice", card.getString("bindingName"));

        JSONObject out = (JSONObject) value(page.call("signOut"));
        assertFalse(out.getBoolean("signedIn"));
        assertTrue(pump(() -> shown("登录云端账号"), 10_000L));
    }

    @Test
    public void theActivatedDeviceSyncsWithTheStorageThatTheCloudProvisioned() throws Exception {
        signIn("bob");
        JSONObject webDav = (JSONObject) value(page.call("getWebDavSettings"));
        assertEquals("pl-bob", webDav.getString("username"));
        assertFalse(webDav.getBoolean("ignoreTls"));
        value(page.call("setupE2ee", "pass"));
        value(page.call("saveNote", UUID.randomUUID().toString(), "Provisioned"));
        value(page.call("syncNow"));
        assertTrue(page.pump(() -> page.scripts.stream().anyMatch(s -> s.contains("__pelteLioSyncResult(true,")), 30_000L));
    }

    @Test
    public void dataOfAnotherAccountRefusesTheSignIn() throws Exception {
        signIn("alice");
        value(page.call("signOut"));
        assertTrue(pump(() -> shown("登录云端账号"), 10_000L));
        System.setProperty("peltelio.wechat", "bob");
        tap("微信登录");
        assertTrue(pump(() -> shown("本机数据属于另一个账号，请换回原账号或重置本机"), 30_000L));
        assertTrue(shown("登录云端账号"));
    }

    @Test
    public void anAccountDisabledWhileItsActivationIsPendingEndsTheSession() throws Exception {
        System.setProperty("peltelio.wechat", "carol");
        tap("微信登录");
        // Signed in, the activation is pending (for a second) when the account is disabled.
        assertTrue(pump(() -> activations("carol") > 0, 10_000L));
        admin("carol", "account_disabled");
        try {
            assertTrue(pump(() -> shown("account_disabled"), 10_000L));
        } finally {
            admin("carol", "ok");
        }
        assertTrue(shown("登录云端账号"));
        assertNull(new com.peltelio.core.cloud.CloudSessionStore(unnamed.PelteLioContainer.getAssets()).loadSession());
    }

    @Test
    public void theLocalRepositoryIsDeletedWithTheVaultUnlocked() throws Exception {
        signIn("alice");
        value(page.call("setupE2ee", "pass"));
        value(page.call("saveNote", "n1", "One"));
        value(page.call("createFolder", "Work"));
        value(page.call("lockE2ee"));
        assertEquals("PURGE_LOCKED", PageCalls.code(page.call("deleteLocalRepository")));
        value(page.call("unlockWithPassphrase", "pass", false));
        value(page.call("deleteLocalRepository"));
        assertEquals(0, TestDevice.noteCount());
        assertFalse(new java.io.File(unnamed.PelteLioContainer.getStorageRoot(), "folders.json").exists());
        // The data belongs to no account any more, and the vault is gone from this device.
        assertEquals(JSONObject.NULL, value(page.call("getAccountInfo")));
        assertFalse(unnamed.PelteLioContainer.getE2eeManager().isEnabled());
    }

    @Test
    public void thePageOpensTheHostSettings() throws Exception {
        signIn("alice");
        value(page.call("openHostSettings"));
        assertTrue(page.pump(() -> shown("返回编辑器"), 5_000L));
        tap("返回编辑器");
        assertTrue(page.pump(() -> !shown("返回编辑器"), 5_000L));
    }

    /** How many activations the stand-in has for account. */
    private static int activations(String account) {
        try {
            java.net.URLConnection connection = new URL(TestDevice.cloudServer() + "/admin/accounts?name=" + account).openConnection();
            try (java.io.InputStream in = connection.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getInt("activations");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Sets an account's state on the stand-in, as the maker's console would. */
    private static void admin(String account, String state) throws Exception {
        HttpsURLConnection connection = (HttpsURLConnection) new URL(TestDevice.cloudServer() + "/admin/accounts").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write(("name=" + account + "&state=" + state).getBytes(StandardCharsets.UTF_8));
        assertEquals(200, connection.getResponseCode());
    }
}
