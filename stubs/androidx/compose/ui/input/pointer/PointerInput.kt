// Stand-in: androidx.compose.ui.input.pointer's suspending pointer input: Modifier.pointerInput keeps its keys and
// block for the node that runs it; the block's scope awaits pointer events, each with its changes (position and
// whether the pointer is down).
package androidx.compose.ui.input.pointer

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset

/** One pointer's state in an event: where it is and whether it is down. */
class PointerInputChange(val position: Offset, val pressed: Boolean)

/** A pointer event: the changes of each pointer. */
class PointerEvent(val changes: List<PointerInputChange>)

/** The scope of awaitPointerEventScope: waits for the next pointer event. */
interface AwaitPointerEventScope {
    suspend fun awaitPointerEvent(): PointerEvent
}

/** The scope that a pointerInput block runs in. */
interface PointerInputScope {
    suspend fun <R> awaitPointerEventScope(block: suspend AwaitPointerEventScope.() -> R): R
}

/** The element that Modifier.pointerInput adds after the modifier it is called on. */
class SuspendPointerInputElement(
    val outer: Modifier,
    val key1: Any?,
    val key2: Any?,
    val block: suspend PointerInputScope.() -> Unit,
) : Modifier

/** pointerInput: this modifier followed by one that runs block for the node's pointer input (restarted when a key changes). */
fun Modifier.pointerInput(key1: Any?, key2: Any?, block: suspend PointerInputScope.() -> Unit): Modifier =
    SuspendPointerInputElement(this, key1, key2, block)
