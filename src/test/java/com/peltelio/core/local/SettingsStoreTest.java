/*
 * Runs SettingsStore on a JUnit temporary folder, with a logger that adds each logged line to log.
 * Writing and loading round-trip through core-settings.json in that folder. Loading falls back to
 * defaults when the file is missing or broken, and logs only in the broken case.
 */
package com.peltelio.core.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.AccessSettings;

/** core-settings.json as the container reads it at start-up. */
public class SettingsStoreTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private final List<String> log = new ArrayList<>();

    /**
     * Each call makes a new store, so every load reads the file rather than anything an earlier
     * store kept. All the stores share the folder and log.
     */
    private SettingsStore store() {
        return new SettingsStore(dir.getRoot().getAbsolutePath(), line -> {
            log.add(line);
            return Unit.INSTANCE;
        });
    }

    @Test
    public void savedSettingsAreReadBack() {
        AppSettings changed = AppSettings.copy(new AppSettings(), null, null, new AccessSettings(5, 7, false), 10);
        store().writeSettings(changed);
        assertEquals(changed, store().loadSettings());
        assertTrue(new File(dir.getRoot(), "core-settings.json").isFile());
    }

    @Test
    public void aMissingOrBrokenFileGivesDefaults() throws Exception {
        // A missing file gives defaults and logs nothing.
        assertEquals(new AppSettings(), store().loadSettings());
        assertTrue(log.isEmpty());

        Files.write(new File(dir.getRoot(), "core-settings.json").toPath(), "{not json".getBytes(StandardCharsets.UTF_8));
        // Broken JSON also gives defaults, but logs exactly one line naming the file.
        assertEquals(new AppSettings(), store().loadSettings());
        assertEquals(1, log.size());
        assertTrue(log.get(0), log.get(0).contains("core-settings.json"));
    }

    @Test
    public void unknownKeysFromANewerVersionAreIgnored() throws Exception {
        // An extra top-level section is skipped instead of failing the load. Known keys still
        // apply, so autoLockMinutes is 5 and nothing is logged.
        Files.write(new File(dir.getRoot(), "core-settings.json").toPath(),
                "{\"access\":{\"autoLockMinutes\":5},\"future\":{\"x\":1}}".getBytes(StandardCharsets.UTF_8));
        AppSettings loaded = store().loadSettings();
        assertEquals(5, loaded.access.autoLockMinutes);
        assertTrue(log.isEmpty());
    }
}
