package unnamed;

import android.os.Process;
import android.os.SystemClock;
import android.view.ViewTreeObserver;

/**
 * One-shot pre-draw listener on the activity's decor view: at the window's first draw it records the
 * uptime and logs the time since the process started, then leaves the observer. The observer it was
 * added to may have been merged into the window's (and so be dead) by then; the flag keeps it one-shot.
 */
public final class PreDrawObserver implements ViewTreeObserver.OnPreDrawListener {
    private final ViewTreeObserver observer;
    /** SystemClock.uptimeMillis() of the first draw, or 0 before it. */
    public long firstDrawUptime;

    public PreDrawObserver(ViewTreeObserver observer) {
        this.observer = observer;
    }

    @Override
    public boolean onPreDraw() {
        if (firstDrawUptime == 0L) {
            firstDrawUptime = SystemClock.uptimeMillis();
            long sinceProcessStart = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
            PelteLioContainer.errorSink.log("startup: first_draw since_process_start_ms=" + sinceProcessStart);
        }
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        }
        return true;
    }
}
