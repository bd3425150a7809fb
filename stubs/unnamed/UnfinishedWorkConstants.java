// Stand-in: UnfinishedWorkConstants holds the constants of WorkManager's unfinished-work listener (androidx.work.impl.UnfinishedWorkListenerKt).
package unnamed;

public final class UnfinishedWorkConstants {
    /** Logger.tagWithPrefix("UnfinishedWorkListener"): "WM-" and the name cut to 20 characters (logcat tags keep 23). */
    public static final String TAG = "WM-UnfinishedWorkListen";

    /** The longest wait before the check for unfinished work is retried: one hour. */
    public static final long MAX_DELAY_MILLIS = 60L * 60L * 1000L;

    private UnfinishedWorkConstants() {
    }
}
