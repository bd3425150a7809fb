// Stand-ins for the Compose frame-clock internals that FrameAwaiter uses (androidx.compose.ui/runtime, not served here):
// UiFrameDispatcher = AndroidUiDispatcher's frame batching, OpenGate = the runtime's Latch, FrameRequests/FrameRequest/
// FrameHost = BroadcastFrameClock's awaiters, CancellationHandlers/DisposingHandlers = R8 groups of cancellation handlers,
// ContextKeys.frameClock = MonotonicFrameClock.Key.
package unnamed

import android.view.Choreographer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DisposableHandle

/** Stand-in: the context keys of the frame clock (MonotonicFrameClock.Key). */
object ContextKeys {
    @JvmField
    val frameClock: CoroutineContext.Key<FrameAwaiter> = object : CoroutineContext.Key<FrameAwaiter> {}
}

/**
 * Stand-in: AndroidUiDispatcher's frame batching on one Choreographer: the callbacks waiting for the next frame, posted
 * once per frame through dispatchCallback, which runs them all with the frame time.
 */
class UiFrameDispatcher(@JvmField val choreographer: Choreographer) {
    @JvmField
    val lock = Any()

    @JvmField
    val frameCallbacks: MutableList<Choreographer.FrameCallback> = ArrayList()

    @JvmField
    var frameScheduled = false

    @JvmField
    val dispatchCallback = Choreographer.FrameCallback { frameTimeNanos ->
        val toRun = synchronized(lock) {
            frameScheduled = false
            val batch = ArrayList(frameCallbacks)
            frameCallbacks.clear()
            batch
        }
        for (callback in toRun) {
            callback.doFrame(frameTimeNanos)
        }
    }
}

/** Stand-in: the frame callback of a withFrameNanos call: resumes the waiter with onFrame's result for the frame time. */
class ResumingFrameCallback(
    private val continuation: CancellableContinuation<Any?>,
    private val clock: FrameAwaiter,
    private val onFrame: (Long) -> Any?,
) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        continuation.resumeWith(runCatching { onFrame(frameTimeNanos) })
    }
}

/**
 * Stand-in: R8's group of cancellation handlers: kind 1 takes a frame callback back from a UiFrameDispatcher, kind 2
 * removes a frame callback from a FrameAwaiter's Choreographer, kind 5 drops a waiter from an OpenGate, kind 7 stops
 * a BackgroundWorker and cancels its future.
 */
class CancellationHandlers(private val owner: Any, private val item: Any, private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            1 -> {
                val dispatcher = owner as UiFrameDispatcher
                synchronized(dispatcher.lock) {
                    dispatcher.frameCallbacks.remove(item)
                }
            }
            2 -> ((owner as FrameAwaiter).source as Choreographer).removeFrameCallback(item as Choreographer.FrameCallback)
            5 -> {
                val gate = owner as OpenGate
                synchronized(gate.lock) {
                    gate.awaiters.remove(item)
                }
            }
            // runWork (SaveNoteContinuation.kt): the waiter for a worker's future was cancelled, so the worker is
            // stopped and its future cancelled (WorkManager's awaitWithin).
            7 -> {
                (owner as BackgroundWorker).stop()
                (item as BackgroundWorker.Future).cancel(false)
            }
            else -> throw IllegalArgumentException("CancellationHandlers: no body for kind $kind")
        }
    }
}

/** Stand-in: R8's group of handlers that dispose a registration; kind 2 disposes it when the waiter is cancelled. */
class DisposingHandlers(private val registration: DisposableHandle, private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            2 -> registration.dispose()
            else -> throw IllegalArgumentException("DisposingHandlers: no body for kind $kind")
        }
    }
}

/** Stand-in: the runtime's Latch: open or closed; waiters for the opening are kept in awaiters. It starts open. */
class OpenGate {
    @JvmField
    val lock = Any()

    @JvmField
    var isOpen = true

    @JvmField
    val awaiters: MutableList<CancellableContinuation<Unit>> = ArrayList()
}

/** Stand-in: the host of a BroadcastFrameClock, told when the first waiter for a frame arrives (onNewAwaiters). */
interface FrameHost {
    fun onNewAwaiters()
}

/** Stand-in: one waiter of a BroadcastFrameClock: its continuation and the block to run with the frame time. */
class FrameRequest {
    @JvmField
    var continuation: CancellableContinuation<Any?>? = null

    @JvmField
    var onFrame: ((Long) -> Any?)? = null
}

/**
 * Stand-in: the waiters of a BroadcastFrameClock (room for initialCapacity before growing). register adds a waiter, tells
 * the host when it is the first, and returns a registration whose dispose removes the waiter again.
 */
class FrameRequests(initialCapacity: Int) {
    private val lock = Any()
    private val requests = ArrayList<FrameRequest>(initialCapacity)

    fun register(request: FrameRequest, host: FrameHost): DisposableHandle {
        val first = synchronized(lock) {
            val wasEmpty = requests.isEmpty()
            requests.add(request)
            wasEmpty
        }
        if (first) {
            host.onNewAwaiters()
        }
        return DisposableHandle {
            synchronized(lock) {
                requests.remove(request)
            }
        }
    }
}
