/*
 * Flings along the logic's orientation and writes what is left back into the velocity box. The
 * matching axis of available is direction-adjusted and flung through a dispatch bound to this
 * target. The remaining result, adjusted again, is stored on that axis.
 */
package unnamed

import kotlinx.coroutines.withContext

suspend fun ScrollTarget.animateOffset(logic: ScrollLogic, velocity: LongBox, available: Long) {
    val dispatch = ScrollDispatch(logic, this)
    val runner = logic.flingRunner
    val start = velocity.value
    val startOffset = logic.applyDirection(
        if (logic.orientation == ScrollAxis.Horizontal) VelocityMath.x(available) else VelocityMath.y(available)
    )
    val remaining = withContext(runner.context) {
        runner.fling(dispatch, startOffset)
    }
    val adjusted = logic.applyDirection(remaining.toFloat())
    // Only the axis of the current orientation is replaced; the other keeps its value.
    velocity.value = if (logic.orientation == ScrollAxis.Horizontal) {
        VelocityMath.copy(start, adjusted, 0.0f, 2)
    } else {
        VelocityMath.copy(start, 0.0f, adjusted, 1)
    }
}
