package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.delay

/** A source of ticks for loops that do one pass per frame. */
interface TickSource : CoroutineContext.Element {
    /** Suspends until the next tick and runs [onTick] with its time in nanoseconds. */
    suspend fun <R> awaitTick(onTick: (Long) -> R): R

    override val key: CoroutineContext.Key<*> get() = Key

    companion object Key : CoroutineContext.Key<TickSource>
}

/** The tick source of [context], or one that ticks every 16 ms when the context has none. */
fun tickSourceOf(context: CoroutineContext): TickSource = context[TickSource] ?: DelayTickSource

private object DelayTickSource : TickSource {
    override suspend fun <R> awaitTick(onTick: (Long) -> R): R {
        delay(16)
        return onTick(System.nanoTime())
    }
}

/** The owner of named signals: each signal is a supplier that answers its current value. */
class ScopeOwner {
    val signalPublisher: MutableMap<String, () -> Boolean> = ConcurrentHashMap()
}

/** Names of the signals of a ScopeOwner. */
object CacheKeys {
    /** Whether the owner's work was cancelled. */
    const val cancelled = "cancelled"
}
