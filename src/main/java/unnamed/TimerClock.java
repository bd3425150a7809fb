package unnamed;

import android.os.SystemClock;

/**
 * The clock of the idle timers: milliseconds since boot, unaffected by wall-clock changes.
 */
public class TimerClock {
    public static final TimerClock DEFAULT = new TimerClock();

    public long now() {
        return SystemClock.elapsedRealtime();
    }
}
