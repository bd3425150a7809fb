/*
 * Acts as the continuation and scope for one suspending pointer handler. It keeps the pending
 * per-pass continuation that event delivery resumes, and it removes itself from the outer node's
 * handler list under that node's mutex when its own coroutine finishes. awaitTimeout starts a
 * TimeoutTask on the node's scope and cancels it when the block ends. Density and unit conversions
 * pass through to the outer node.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resumeWithException
import kotlin.math.max
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class TimeoutDensityScope(
    val outer: SuspendingPointerInputNode,
    val completion: CancellableContinuation<Any?>
) : PointerAwaitScope, Continuation<Any?> {

    val delegate: SuspendingPointerInputNode = outer

    /**
     * This holds at most one pending wait. Each awaitPass replaces it together with the pass it is
     * waiting for.
     */
    var pointerContinuation: CancellableContinuation<Any?>? = null
    var pass: EventPass = EventPass.Main

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        // The handler is unregistered before the outer completion resumes, so the node no longer
        // lists it as finished code continues.
        synchronized(outer.mutex) { outer.pointerHandlers.remove(this) }
        completion.resumeWith(result)
    }

    /**
     * Suspends until the next event for [pass] is delivered to [pointerContinuation].
     */
    suspend fun awaitPass(pass: EventPass): Any? = suspendCancellableCoroutine { continuation ->
        this.pass = pass
        pointerContinuation = continuation
    }

    /**
     * @return per axis, half of how much the minimum touch target exceeds the node's size, or 0
     */
    fun centerOffset(): Long {
        // Both values are packed pairs, with the first component in the high 32 bits. The touch
        // target holds float bits, while size holds integers.
        val touchTarget = outer.dpSizeToSize(NodeUtils.requireLayoutNode(outer).viewConfiguration.minimumTouchTargetSize())
        val size = outer.size
        val horizontal = max(0.0f, Float.fromBits((touchTarget shr 32).toInt()) - (size shr 32).toInt()) / 2.0f
        // For example, a 48×48 target on a 40×30 node gives (48-40)/2 = 4 and (48-30)/2 = 9. A
        // node larger than the target clamps to 0.
        val vertical = max(0.0f, Float.fromBits((touchTarget and 0xffffffffL).toInt()) - (size and 0xffffffffL).toInt()) / 2.0f
        // The two floats are repacked as raw bits. The low word is masked so that a negative bit
        // pattern cannot overwrite the high word.
        return (horizontal.toRawBits().toLong() shl 32) or (vertical.toRawBits().toLong() and 0xffffffffL)
    }

    val viewConfiguration
        get() = NodeUtils.requireLayoutNode(outer).viewConfiguration

    /**
     * Runs [block], failing a pending pass wait once [timeMillis] has elapsed.
     */
    suspend fun <R> awaitTimeout(
        timeMillis: Long,
        block: suspend PointerAwaitScope.() -> R
    ): R {
        // A zero or negative limit fails any pending pass wait at once with the timeout exception.
        if (timeMillis <= 0L) {
            pointerContinuation?.resumeWithException(PointerTimeoutException(timeMillis))
        }

        // Adds a timeout job to be invoked after the specified amount of time has passed
        val job = Tasks.launch(outer.coroutineScope(), null, null, TimeoutTask(timeMillis, this, null), 3)

        try {
            return block.invoke(this)
        } finally {
            job.cancel(CancelReasons.timeout)
        }
    }

    suspend fun <R> awaitTimeoutOrNull(
        timeMillis: Long,
        block: suspend PointerAwaitScope.() -> R
    ): R? = try {
        // Only the timeout exception becomes null. Any other failure still propagates.
        awaitTimeout(timeMillis, block)
    } catch (e: PointerTimeoutException) {
        null
    }

    override val density: Float
        get() = delegate.density
    override val fontScale: Float
        get() = delegate.fontScale

    override fun textToPx(value: Long): Float = delegate.textToPx(value)
    override fun roundToPx(value: Float): Int = delegate.roundToPx(value)
    override fun dpSizeToSize(value: Long): Long = delegate.dpSizeToSize(value)
    override fun textToDp(value: Long): Float = delegate.textToDp(value)
    override fun dpToSp(value: Float): Long = delegate.dpToSp(value)
    override fun intToDp(value: Int): Float = delegate.intToDp(value)
    /**
     * This divides by density instead of delegating. For example, 90 px at density 3.0 gives 30.
     */
    override fun floatToDp(value: Float): Float = value / delegate.density
    override fun floatToSp(value: Float): Long = delegate.floatToSp(value)
    override fun sizeToDpSize(value: Long): Long = delegate.sizeToDpSize(value)
    override fun dpToPx(value: Float): Float = delegate.density * value
}
