// Stand-in: absorbToRelax is Compose's EdgeEffect.absorbToRelaxIfNeeded: a fling that a stretched edge can take up
// whole is absorbed by it.
package unnamed

import android.view.ViewConfiguration
import android.widget.EdgeEffect
import kotlin.math.roundToInt

/**
 * When the fling of velocity would travel no farther than the edge's stretch (its distance times size, in pixels),
 * the edge absorbs it and the whole velocity is returned as consumed; otherwise nothing is absorbed and 0 is returned.
 */
fun absorbToRelax(edge: EdgeEffect, velocity: Float, size: Float, density: Density): Float {
    val flingDistance = FlingDecay(ViewConfiguration.getScrollFriction(), density).computeInfo(velocity).distance
    val edgeDistance = edge.distance * size
    return if (flingDistance <= edgeDistance) {
        edge.onAbsorb(velocity.roundToInt())
        velocity
    } else {
        0.0f
    }
}
