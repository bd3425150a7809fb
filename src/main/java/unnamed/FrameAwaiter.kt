/*
 * A frame-clock context element that suspends until a frame source fires and hands onFrame to it.
 * The constructor used sets kind, and await branches on it. Kind 0 posts to a Choreographer,
 * batched through the UI dispatcher when both share that Choreographer. Kind 1 registers a request
 * with a FrameHost. Kind 2 holds callers until a gate opens, then delegates to an inner awaiter.
 * Every branch registers a cancellation handler.
 */
package unnamed

import android.view.Choreographer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

class FrameAwaiter : CoroutineContext.Element {
    val kind: Byte
    val source: Any
    val helper: Any

    /** Holds frames back until the gate opens, then delegates to [inner]. */
    constructor(inner: FrameAwaiter) {
        kind = 2
        source = inner
        helper = OpenGate()
    }

    constructor(choreographer: Choreographer, dispatcher: UiFrameDispatcher) {
        kind = 0
        source = choreographer
        helper = dispatcher
    }

    constructor(host: FrameHost) {
        kind = 1
        source = host
        helper = FrameRequests(2)
    }

    override val key: CoroutineContext.Key<*>
        get() = ContextKeys.frameClock

    suspend fun await(onFrame: (Long) -> Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val dispatcher = helper as UiFrameDispatcher
                return suspendCancellableCoroutine { cont ->
                    val callback = ResumingFrameCallback(cont, this, onFrame)
                    if (dispatcher.choreographer == source as Choreographer) {
                        // Same choreographer: batch with the dispatcher's own frame callback.
                        synchronized(dispatcher.lock) {
                            dispatcher.frameCallbacks.add(callback)
                            // Only the callback that finds frameScheduled false posts the
                            // dispatcher's callback; later ones only join the list while the flag
                            // stays true.
                            if (!dispatcher.frameScheduled) {
                                dispatcher.frameScheduled = true
                                dispatcher.choreographer.postFrameCallback(dispatcher.dispatchCallback)
                            }
                        }
                        cont.invokeOnCancellation(CancellationHandlers(dispatcher, callback, 1))
                    } else {
                        (source as Choreographer).postFrameCallback(callback)
                        cont.invokeOnCancellation(CancellationHandlers(this, callback, 2))
                    }
                }
            }
            1 -> {
                return suspendCancellableCoroutine { cont ->
                    val requests = helper as FrameRequests
                    val request = FrameRequest()
                    request.continuation = cont
                    request.onFrame = onFrame
                    // The request carries both the continuation and onFrame, and the returned
                    // registration is what the cancellation handler disposes.
                    val registration = requests.register(request, source as FrameHost)
                    cont.invokeOnCancellation(DisposingHandlers(registration, 2))
                }
            }
            else -> {
                val gate = helper as OpenGate
                // The flag is read under the gate's lock; when the gate is already open, the
                // caller skips suspending entirely.
                val open = synchronized(gate.lock) {
                    gate.isOpen
                }
                if (!open) {
                    suspendCancellableCoroutine<Unit> { cont ->
                        synchronized(gate.lock) {
                            gate.awaiters.add(cont)
                        }
                        cont.invokeOnCancellation(CancellationHandlers(gate, cont, 5))
                    }
                }
                // Whether the gate was open at once or opened later, the wait for the actual frame
                // is done by the inner awaiter.
                return (source as FrameAwaiter).await(onFrame)
            }
        }
    }
}
