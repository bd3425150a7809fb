/*
 * Drives the end-to-end-encrypted vault of a started MainActivity through the same bridge calls
 * the page makes, wrapped by PageCalls, and checks the JSON values and error codes that come back.
 * Each test gets its own activity from TestDevice.start(), which resets the vault, settings and
 * stored files first, so no key box or attempt count carries over from another test. stop closes
 * that activity afterwards. The tests cover setup and passphrase unlock, the block after five
 * failures, saving the recovery card, fingerprint unlock with the app's own fingerprint check, and
 * the idle auto-lock.
 */
package com.peltelio.android;

import static com.peltelio.android.PageCalls.code;
import static com.peltelio.android.PageCalls.value;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.PelteLioContainer;

/** The vault through the bridge of a started MainActivity, as the page calls it. */
@RunWith(RobolectricTestRunner.class)
public class VaultTest {
    /**
     * Every test sets the vault up with this passphrase. The failing cases pass other strings, so
     * only this one unlocks.
     */
    private static final String PASS = "correct horse battery";
    /**
     * The base64 PNG used as the payload for exportImage. The saved file is compared byte for byte
     * with its decoded form.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    private ActivityController<MainActivity> controller;
    private PageCalls page;

    @Before
    public void start() throws Exception {
        controller = TestDevice.start();
        // The assertions below pass each call's result through value, then compare it with a JSON
        // object, a boolean or null. They pass it through code when comparing it with an error
        // name such as E2EE_AUTH_FAILED.
        page = new PageCalls(controller.get(), null);
    }

    @After
    public void stop() {
        controller.close();
    }

    /**
     * This reads vaultUnlocked from getE2eeStatus, so the tests see the vault's state as the
     * bridge reports it rather than as the key manager holds it.
     */
    private boolean unlocked() throws Exception {
        return ((JSONObject) value(page.call("getE2eeStatus"))).getBoolean("vaultUnlocked");
    }

    /**
     * This leaves a set-up vault locked, so the next step has to unlock it. setupE2ee alone leaves
     * the vault unlocked, as the first test checks.
     */
    private void setUpAndLock() throws Exception {
        value(page.call("setupE2ee", PASS));
        value(page.call("lockE2ee"));
    }

    @Test
    public void setUpLockAndUnlockWithThePassphrase() throws Exception {
        JSONObject init = (JSONObject) value(page.call("setupE2ee", PASS));
        // The recovery code is six groups of four uppercase letters or digits joined by dashes,
        // such as ABCD-EFGH-2345-JKLM-6789-NPQR. The code is also the failure message, so a
        // mismatch shows it.
        assertTrue(init.getString("recoveryCode"), init.getString("recoveryCode").matches("([0-9A-Z]{4}-){5}[0-9A-Z]{4}"));
        assertTrue("set up unlocked", unlocked());
        // A second setup is refused rather than replacing the key box, whatever passphrase it is
        // given.
        assertEquals("E2EE_ALREADY_ENABLED", code(page.call("setupE2ee", "another")));

        value(page.call("lockE2ee"));
        assertFalse(unlocked());
        assertTrue(((JSONObject) value(page.call("getUnlockState"))).getBoolean("hasPassphrase"));
        // A wrong passphrase is not an error: the call returns false and the vault stays locked.
        assertEquals(false, value(page.call("unlockWithPassphrase", "wrong", false)));
        assertFalse(unlocked());
        assertEquals(true, value(page.call("unlockWithPassphrase", PASS, false)));
        assertTrue(unlocked());
    }

    @Test
    public void fiveWrongPassphrasesBlockTheAttemptsFor30Seconds() throws Exception {
        setUpAndLock();
        // Five failures in a row trip the limiter. The sixth attempt is refused with
        // E2EE_TOO_MANY_ATTEMPTS even with the right passphrase.
        for (int i = 0; i < 5; i++) {
            assertEquals(false, value(page.call("unlockWithPassphrase", "wrong", false)));
        }
        assertEquals("E2EE_TOO_MANY_ATTEMPTS", code(page.call("unlockWithPassphrase", PASS, false)));
        // Robolectric's clock drives the block, not wall time. After 29 of its 30 seconds the
        // block still holds, and one more second lifts it.
        TestDevice.idle(29, TimeUnit.SECONDS);
        assertEquals("E2EE_TOO_MANY_ATTEMPTS", code(page.call("unlockWithPassphrase", PASS, false)));
        TestDevice.idle(1, TimeUnit.SECONDS);
        assertEquals(true, value(page.call("unlockWithPassphrase", PASS, false)));
    }

    @Test
    public void theRecoveryCardIsSavedWhereSaveAsPoints() throws Exception {
        value(page.call("setupE2ee", PASS));
        // saveAsDir acts as the folder picked in the save-as dialog. saved records each saved
        // path, or "cancelled" when saveAsDir is null.
        page.saveAsDir = Files.createTempDirectory("save-as").toFile();
        // The suggested name ../My card.jpeg becomes My-card.png inside the chosen folder. The ../
        // does not leave the folder, the space turns into a dash and the extension follows the PNG
        // data.
        assertEquals(true, value(page.call("exportImage", "../My card.jpeg", "data:image/png;base64," + PNG)));
        File card = new File(page.saveAsDir, "My-card.png");
        assertEquals(List.of(card.getPath()), page.saved);
        assertArrayEquals(Base64.getDecoder().decode(PNG), Files.readAllBytes(card.toPath()));

        page.saveAsDir = null;
        // With no folder chosen the export returns false and records a cancel. Raw base64 without
        // a data: prefix still reaches the dialog.
        assertEquals(false, value(page.call("exportImage", null, PNG)));
        assertEquals("cancelled", page.saved.get(1));
        // What is not a PNG is refused before any dialog.
        assertEquals(JSONObject.NULL, value(page.call("exportImage", "x.png", Base64.getEncoder().encodeToString(new byte[16]))));
        // The refusal returns JSON null, where a cancel returns false, and it adds nothing to
        // saved.
        assertEquals(2, page.saved.size());
    }

    @Test
    public void theFingerprintUnlocksWhenThePromptAuthenticates() throws Exception {
        // peltelio.biometric decides how the fingerprint prompt answers: authenticate passes it
        // and cancel dismisses it. TestDevice.start clears the property, so each test begins
        // without it.
        System.setProperty("peltelio.biometric", "authenticate");
        setUpAndLock();
        // Unlocking with "remember" binds the UMK to the fingerprint.
        assertEquals(true, value(page.call("unlockWithPassphrase", PASS, true)));
        // Once the binding exists, unlockWithBiometric on its own reopens the vault and returns
        // the new status.
        value(page.call("lockE2ee"));
        assertTrue(((JSONObject) value(page.call("unlockWithBiometric"))).getBoolean("vaultUnlocked"));

        value(page.call("lockE2ee"));
        System.setProperty("peltelio.biometric", "cancel");
        // A dismissed prompt comes back as BIOMETRIC_CANCELED and leaves the vault locked.
        assertEquals("BIOMETRIC_CANCELED", code(page.call("unlockWithBiometric")));
        assertFalse(unlocked());

        // The app's own fingerprint check: on, passed, then cancelled.
        System.setProperty("peltelio.biometric", "authenticate");
        // This check is separate from the vault. enableBiometric switches it on, and authenticate
        // answers with ok or a reason string rather than an error code.
        assertTrue(((JSONObject) value(page.call("enableBiometric"))).getBoolean("biometricEnabled"));
        assertTrue(((JSONObject) value(page.call("authenticate"))).getBoolean("ok"));
        System.setProperty("peltelio.biometric", "cancel");
        assertEquals("canceled", ((JSONObject) value(page.call("authenticate"))).getString("reason"));
    }

    @Test
    public void anIdleWindowOfTheAutoLockMinutesLocksTheVault() throws Exception {
        value(page.call("setupE2ee", PASS));
        // Changing the auto-lock minutes needs the passphrase, and a wrong one is answered with
        // E2EE_AUTH_FAILED.
        assertEquals("E2EE_AUTH_FAILED", code(page.call("setAutoLockMinutes", 1, "wrong")));
        assertEquals(1, ((JSONObject) value(page.call("setAutoLockMinutes", 1, PASS))).getInt("autoLockMinutes"));
        // The next unlock arms the idle window with the new minutes.
        value(page.call("lockE2ee"));
        value(page.call("unlockWithPassphrase", PASS, false));

        // With one minute set, 59 seconds on Robolectric's clock leave the vault open. Two more
        // seconds, 61 in all, pass the window.
        TestDevice.idle(59, TimeUnit.SECONDS);
        assertTrue(unlocked());
        TestDevice.idle(2, TimeUnit.SECONDS);
        // The lock happens in background work, so await pumps the main looper until the key is
        // unloaded or 5 s have passed.
        assertTrue("locked after a minute", TestDevice.await(() -> !PelteLioContainer.getE2eeManager().isKeyLoaded()));
    }
}
