package com.peltelio.android;

import static com.peltelio.android.PageCalls.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.Properties;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.PelteLioContainer;

/** A sync from the page runs SyncWorker through WorkManager and reports back to the page. */
@RunWith(RobolectricTestRunner.class)
public class SyncWorkerTest {
    private ActivityController<MainActivity> controller;
    private PageCalls page;

    @Before
    public void start() throws Exception {
        controller = TestDevice.start();
        page = new PageCalls(controller.get(), null);
        Properties server = TestDevice.webDavServer();
        value(page.call("saveWebDavSettings", server.getProperty("url"), server.getProperty("user"), "worker-" + UUID.randomUUID(), true,
                server.getProperty("password")));
    }

    @After
    public void stop() {
        controller.close();
    }

    /** syncNow, then what the worker left once it is done and the page has had the report (the startup's periodic run may report too). */
    private WorkInfo syncFromThePage(String report) throws Exception {
        UUID id = UUID.fromString((String) value(page.call("syncNow")));
        WorkManager work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(page.pump(() -> work.getWorkInfoById(id).getState().isFinished()
                && page.scripts.stream().anyMatch(s -> s.contains("__pelteLioSyncResult") && s.contains(report)), 30_000L));
        return work.getWorkInfoById(id);
    }

    @Test
    public void aManualSyncReportsBackToThePage() throws Exception {
        value(page.call("setupE2ee", "pass"));
        value(page.call("saveNote", UUID.randomUUID().toString(), "One"));
        WorkInfo done = syncFromThePage("__pelteLioSyncResult(true,\"已同步\",{\"downloaded\":0,\"uploaded\":1,");
        assertEquals(WorkInfo.State.SUCCEEDED, done.getState());
        assertEquals("同步完成：下载 0，上传 1", done.getOutputData().getString("message"));
    }

    @Test
    public void withoutANetworkTheRunIsSkippedAndRemembered() throws Exception {
        TestDevice.online(false);
        WorkInfo done = syncFromThePage("\"blocked\":\"OFFLINE\"");
        assertEquals("skipped_offline", done.getOutputData().getString("skipped"));
        // The app's context: Robolectric makes a new application for each test, the container keeps the first.
        assertTrue(PelteLioContainer.getAppContext().getSharedPreferences("peltelio_sync_state", Context.MODE_PRIVATE)
                .getBoolean("pending_offline_skip", false));
    }
}
