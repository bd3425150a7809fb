package unnamed;

import android.os.SystemClock;

import kotlin.jvm.functions.Function0;

/**
 * The monotonic clock as a supplier: milliseconds since boot (SystemClock.elapsedRealtime()),
 * boxed. RetryLimiter measures its blocking window with it, so a changed wall clock does not end
 * the window early.
 */
public final class SystemClock2 implements Function0<Long> {
    public static final SystemClock2 INSTANCE = new SystemClock2();

    private SystemClock2() {
    }

    @Override
    public Long invoke() {
        return SystemClock.elapsedRealtime();
    }
}
