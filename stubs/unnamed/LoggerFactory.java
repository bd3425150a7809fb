// Stand-in: LoggerFactory stands for androidx.work.Logger, WorkManager's logger (get() and error), which writes to logcat.
package unnamed;

import android.util.Log;

public final class LoggerFactory {
    private static final LoggerFactory INSTANCE = new LoggerFactory();

    private LoggerFactory() {
    }

    /** The logger that WorkManager's code logs through. */
    public static LoggerFactory get() {
        return INSTANCE;
    }

    /** Logs message and throwable at error level under tag. */
    public void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
