package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The background work of a process whose user agreed to the current privacy version. It runs at
 * most once per process, whichever of PelteLioApp.onCreate and ConsentInit (the activity, when
 * consent is given later) comes first. Before consent nothing here runs.
 *
 * That work is the container with its maintenance tasks (key-box prewarm and legacy UMK
 * migration, launched by PelteLioContainer.init) and the periodic SyncWorker through WorkManager.
 */
public final class BackgroundStartup {
    private static final AtomicBoolean started = new AtomicBoolean(false);

    private BackgroundStartup() {
    }

    public static void start(Context context) {
        if (!started.compareAndSet(false, true)) {
            return;
        }
        PelteLioContainer.init(context);
        PelteLioContainer.syncServiceLazy.getValue().schedulePeriodic();
        PelteLioContainer.errorSink.log("privacy: consent given, background work started");
    }
}
