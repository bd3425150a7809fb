// Stand-in: the fling side of Compose's nested scrolling: CoroutineScopeRef is ScrollingLogic as its fling uses
// it, FlingDispatcher is NestedScrollDispatcher and FlingConnection is NestedScrollConnection (their fling members).
package unnamed

import kotlinx.coroutines.withContext

/**
 * ScrollingLogic as its fling (onDragStopped) uses it: the dispatcher through which the parents see the fling, and
 * perform (doFlingAnimation), which flings the scrollable along its axis and gives back the velocity left.
 */
class CoroutineScopeRef(val logic: ScrollLogic, val target: ScrollTarget, val dispatcher: FlingDispatcher) {
    /**
     * doFlingAnimation: flings with the logic's FlingRunner, in its context, along the orientation's axis of available
     * (turned to the scrollable's direction and back); the result is the velocity the fling left on that axis.
     */
    suspend fun perform(available: PackedValue): PackedValue {
        val horizontal = logic.orientation == ScrollAxis.Horizontal
        val velocity = logic.applyDirection(if (horizontal) available.x else available.y)
        val runner = logic.flingRunner
        val left = logic.applyDirection(withContext(runner.context) { runner.fling(ScrollDispatch(logic, target), velocity) })
        return if (horizontal) PackedValue.of(left, 0f) else PackedValue.of(0f, left)
    }
}

/**
 * NestedScrollDispatcher (fling): offers a fling to the parent connection, if there is one, before (dispatchPre,
 * dispatchPreFling) and after (dispatchPost, dispatchPostFling) the scrollable's own fling. Each gives back what
 * the parent consumed: zero with no parent.
 */
class FlingDispatcher(var parent: FlingConnection? = null) {
    suspend fun dispatchPre(available: PackedValue): PackedValue =
        parent?.onPreFling(available) ?: PackedValue.Zero

    suspend fun dispatchPost(consumed: PackedValue, available: PackedValue): PackedValue =
        parent?.onPostFling(consumed, available) ?: PackedValue.Zero
}

/** NestedScrollConnection (fling): what a parent consumes of a child's fling; by default nothing. */
interface FlingConnection {
    suspend fun onPreFling(available: PackedValue): PackedValue = PackedValue.Zero

    suspend fun onPostFling(consumed: PackedValue, available: PackedValue): PackedValue = PackedValue.Zero
}
