// Stand-in: FlingRunner stands for Compose's DefaultFlingBehavior: a spline-based decay fling
// (FlingDecay, FlingSpline) run in context, one frame every 16 ms.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.abs
import kotlin.math.sign
import kotlinx.coroutines.delay

class FlingRunner(
    density: Density,
    /** The context a fling runs in (the behavior's MotionDurationScale in Compose). */
    val context: CoroutineContext = EmptyCoroutineContext,
    /** android.view.ViewConfiguration.getScrollFriction(). */
    friction: Float = 0.015f,
) {
    private val decay = FlingDecay(friction, density)

    /**
     * performFling: scrolls scope along the decay of initialVelocity (px/s) until it ends or scope
     * stops consuming; returns the velocity left at that point (0 when the fling ran out).
     */
    suspend fun fling(scope: ScrollDispatch, initialVelocity: Float): Float {
        if (abs(initialVelocity) <= 1.0f) {
            return initialVelocity
        }
        val info = decay.computeInfo(initialVelocity)
        val duration = info.duration
        val distance = info.distance * sign(initialVelocity)
        var time = 0L
        var last = 0.0f
        while (time < duration) {
            delay(FRAME_MS)
            time = minOf(time + FRAME_MS, duration)
            val t = time.toFloat() / duration
            val position = distance * splinePosition(t)
            val delta = position - last
            val consumed = scope.scrollBy(delta)
            last = position
            if (abs(delta - consumed) > 0.5f) {
                return distance * splineSlope(t) / duration * 1000.0f
            }
        }
        return 0.0f
    }

    private companion object {
        const val FRAME_MS = 16L
        const val SAMPLES = 100

        /** The share of the distance covered at t (0..1 of the duration), between two samples. */
        fun splinePosition(t: Float): Float {
            val index = minOf((SAMPLES * t).toInt(), SAMPLES - 1)
            val tInf = index.toFloat() / SAMPLES
            val dInf = FlingSpline.table[index]
            val dSup = FlingSpline.table[index + 1]
            return dInf + (t - tInf) * SAMPLES * (dSup - dInf)
        }

        /** The slope of the spline at t: velocity as a share of distance per duration. */
        fun splineSlope(t: Float): Float {
            val index = minOf((SAMPLES * t).toInt(), SAMPLES - 1)
            return (FlingSpline.table[index + 1] - FlingSpline.table[index]) * SAMPLES
        }
    }
}
