package unnamed;

import android.content.Context;

/**
 * The application context, set first thing in PelteLioApp.onCreate so that code which resolves
 * the shared context (such as the Android key-store secret store) finds it even in a process that
 * stops before consent.
 */
public final class AppContextHolder {
    public static volatile Context context;

    private AppContextHolder() {
    }
}
