package unnamed

import android.os.SystemClock
import com.peltelio.android.MainActivity
import kotlinx.coroutines.delay

internal suspend fun MainActivity.releaseOnFirstPaint() {
    // This suspends until first paint, with no time limit of its own.
    StartupSignals.firstPaint.await()
    releaseStartupSplash(SplashRelease.FIRST_PAINT)
}

internal suspend fun MainActivity.releaseOnTimeout() {
    val gate = startupSplashGate
    val now = SystemClock.uptimeMillis()
    val shownAt = gate.shownAt
    // Release the splash at the latest six seconds after it was shown.
    val remainingDelay =
        if (shownAt != null) clampLong(shownAt + 6000L - now, 0L, 6000L) else 6000L
    delay(remainingDelay)
    releaseStartupSplash(SplashRelease.TIMEOUT)
    closeEditorFirstPaintFollowUp()
}
