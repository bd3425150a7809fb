package unnamed;

import android.app.Activity;

/**
 * What a consented activity starts: the same background work that PelteLioApp starts when consent
 * already exists at process start. BackgroundStartup.start is idempotent, so a process that started
 * it already, or a second activity, starts nothing twice.
 */
public final class ConsentInit {
    private ConsentInit() {
    }

    public static void run(Activity activity) {
        BackgroundStartup.start(activity.getApplication());
    }
}
