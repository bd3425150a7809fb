package unnamed

import android.os.SystemClock
import com.peltelio.android.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import unnamed.SplashReleaseReason as SplashRelease

/**
 * R8 suspend-lambda group of MainActivity's splash release (launched on its main-thread scope as
 * `scope.launch { ... }`): tag 0 releases the splash at the editor's first paint
 * ([releaseOnFirstPaint]), tag 1 at the latest six seconds after it was shown ([releaseOnTimeout]).
 * The gate keeps whichever release comes first. [completion] is the unused slot of the lambda template.
 */
class StartupSplashCoroutine(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val tag: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (tag.toInt()) {
            0 -> activity.releaseOnFirstPaint()
            1 -> activity.releaseOnTimeout()
            else -> error("StartupSplashCoroutine: no lambda $tag")
        }
    }
}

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

/** kotlin.ranges.coerceIn under the name the body uses. */
private fun clampLong(value: Long, min: Long, max: Long): Long = value.coerceIn(min, max)
