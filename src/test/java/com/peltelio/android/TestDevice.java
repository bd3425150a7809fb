package com.peltelio.android;

import android.content.Context;

import com.peltelio.core.local.AppSettings;

import java.io.File;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.E2eeKeyManager;
import unnamed.PelteLioContainer;
import unnamed.StoreKey;

/**
 * The device the tests run the app on. Robolectric keeps the app's static state (PelteLioContainer
 * and what it holds) from one test to the next in a JVM, and gives each test a new application;
 * {@link #start()} puts the vault back as on a new install first.
 */
final class TestDevice {
    private TestDevice() {
    }

    /** Installs the keystore, resets the vault and starts MainActivity after consent, on the editor. */
    static ActivityController<MainActivity> start() throws Exception {
        return start(null);
    }

    /**
     * {@link #start()}, with the app's cloud settings pointing at cloudUrl (its auth and API base
     * URLs) first, as a managed install sets them, when it is not null.
     */
    static ActivityController<MainActivity> start(String cloudUrl) throws Exception {
        device.AndroidKeyStoreProvider.install();
        online(true);
        System.clearProperty("peltelio.biometric");
        System.clearProperty("peltelio.wechat");
        resetVault();
        if (cloudUrl != null) {
            AppSettings settings = new AppSettings();
            PelteLioContainer.getConfigStore().writeSettings(new AppSettings(settings.sync, settings.webdav, settings.api,
                    com.peltelio.core.local.CloudSettings.copy$default(settings.cloud, cloudUrl, cloudUrl, null, null, null, null, null,
                            false, false, null, null, null, null, 0x3FFFC), settings.access, settings.http, settings.assets));
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("peltelio_privacy", Context.MODE_PRIVATE)
                .edit().putString("privacy_agreed_version", "2026-11-01").commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /**
     * No key box, no fingerprint binding, no UMK, no blocked attempts, default settings, and no
     * notes, folders or assets.
     */
    static void resetVault() throws Exception {
        E2eeKeyManager e2ee = PelteLioContainer.getE2eeManager();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> e2ee.lockMemory(cont));
        e2ee.getLimiter().reset();
        PelteLioContainer.getAssets().remove(StoreKey.of("e2ee.keybox.cache"));
        e2ee.getMutex().clear();
        e2ee.getBiometricVault().deleteBinding();
        // The secret store: the cloud session and account binding, the WebDAV password.
        kotlin.io.FilesKt.deleteRecursively(new File(PelteLioContainer.getAppContext().getFilesDir(), "peltelio-secure/secrets"));
        // The stores keep their folders (notes/, assets/, logs/); what is in them goes.
        File[] stored = PelteLioContainer.getStorageRoot().listFiles();
        for (File file : stored == null ? new File[0] : stored) {
            File[] inside = file.listFiles();
            for (File child : inside == null ? new File[]{file} : inside) {
                kotlin.io.FilesKt.deleteRecursively(child);
            }
        }
        PelteLioContainer.contentSyncManager.invalidateCaches();
        PelteLioContainer.getConfigStore().writeSettings(new AppSettings());
    }

    /** Runs the main looper until the app's background work has set what check reads, for up to 5 s. */
    static boolean await(java.util.function.BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 500 && !check.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return check.getAsBoolean();
    }

    /** The local WebDAV server's url, user and password (stubs/webdav/webdav-server.sh, started by the build). */
    static java.util.Properties webDavServer() throws java.io.IOException {
        java.util.Properties server = new java.util.Properties();
        try (java.io.InputStream in = new java.io.FileInputStream("target/webdav/server.properties")) {
            server.load(in);
        }
        return server;
    }

    /** The cloud stand-in's url (stubs/cloud/cloud-server.sh, started by the build). */
    static String cloudServer() throws java.io.IOException {
        java.util.Properties server = new java.util.Properties();
        try (java.io.InputStream in = new java.io.FileInputStream("target/cloud/server.properties")) {
            server.load(in);
        }
        return server.getProperty("url");
    }

    /**
     * The device's network: online is a default network with internet access, offline none
     * (Robolectric's default network has no capabilities).
     */
    static void online(boolean online) {
        android.net.ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        org.robolectric.shadows.ShadowConnectivityManager shadow = org.robolectric.Shadows.shadowOf(manager);
        shadow.setDefaultNetworkActive(online);
        if (!online) {
            shadow.setActiveNetworkInfo(null);
            return;
        }
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        org.robolectric.Shadows.shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadow.setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** The notes in the local store, trashed ones included. */
    static int noteCount() {
        try {
            return ((java.util.List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> PelteLioContainer.getLocalStore().getNotes(cont))).size();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets time pass on Robolectric's clock, running what falls due. */
    static void idle(long amount, TimeUnit unit) {
        ShadowLooper.idleMainLooper(amount, unit);
    }
}
