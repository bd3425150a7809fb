// Adapters and stand-ins for coroutine, flow and channel types under the names that package unnamed uses
// (Collector = kotlinx FlowCollector; CacheKeyHolder/SendScope = a suspend writer and its flushing scope;
// PageKeyHolder/ThrottleBuffer = ktor's ByteReadChannel and its kotlinx-io Buffer; EventListener = a suspend listener of interactions;
// SuspendEmitter = the emitter of StateArrayEmitter's slots).
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Adapter: Collector stands for kotlinx.coroutines.flow.FlowCollector<Any?> (suspend emit). */
interface Collector : FlowCollector<Any?>

/** Stand-in: CacheKeyHolder is a writer whose suspend sendAll() sends everything it holds. */
interface CacheKeyHolder {
    suspend fun sendAll()
}

/** Stand-in: SendScope is the scope that a ForwardingChannel flushes after its delegate's sendAll(). */
interface SendScope {
    suspend fun flush()
}

/**
 * Stand-in: PageKeyHolder is a ktor ByteReadChannel under renamed members: readBuffer (the buffered bytes),
 * exhausted (isClosedForRead), timeout (closedCause), request (awaitContent(min)), closeWithError (cancel).
 */
interface PageKeyHolder {
    fun readBuffer(): ThrottleBuffer
    fun exhausted(): Boolean
    fun timeout(): Throwable?
    suspend fun request(byteCount: Int): Boolean
    fun closeWithError(cause: Throwable?)
}

/** Adapter: ThrottleBuffer stands for a kotlinx.io.Buffer (size, exhausted, transferFrom under renamed names). */
class ThrottleBuffer {
    val bytes: kotlinx.io.Buffer = kotlinx.io.Buffer()

    /** Buffer.size: the bytes held. */
    val size: Long
        get() = bytes.size

    /** Buffer.exhausted(): no bytes held. */
    fun isEmpty(): Boolean = bytes.exhausted()

    /** Buffer.transferFrom(source): moves all of source's bytes into this buffer and returns their count. */
    fun moveTo(source: ThrottleBuffer): Long = bytes.transferFrom(source.bytes)
}

/** Stand-in: EventListener is a listener that ListenerDispatcher hands each interaction (Event) to, through suspend deliver. */
fun interface EventListener {
    suspend fun deliver(event: () -> Event)
}

/** Stand-in: SuspendEmitter emits the slot at index of a state array into sink, in one of two ways. */
interface SuspendEmitter {
    suspend fun emitPrimary(sink: FlowSink, index: Int)

    suspend fun emitSecondary(sink: FlowSink, index: Int)
}
