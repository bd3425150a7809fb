package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * How often and how patiently a WebDAV request is repeated: at most [maxAttempts] tries in all,
 * waiting [initialDelayMs] before the first retry and [factor] times longer before each next
 * one, never more than [maxDelayMs].
 */
class RetryPolicy(
    val maxAttempts: Int = 3,
    val initialDelayMs: Long = 500L,
    val maxDelayMs: Long = 4_000L,
    val factor: Double = 2.0,
) {
    /** The wait before retry number [retry] (1 for the first retry). */
    fun delayBefore(retry: Int): Long {
        var wait = initialDelayMs.toDouble()
        repeat(retry - 1) { wait *= factor }
        return wait.toLong().coerceIn(0L, maxDelayMs)
    }
}

/**
 * Runs [block], and runs it again under [policy] while it throws an exception that [retryOn]
 * accepts. Any other exception, and the last one once the attempts are used up, propagates.
 * Cancellation is never retried. Each retry is reported through [log].
 */
suspend fun <T> withRetry(
    policy: RetryPolicy,
    log: (String) -> Unit,
    retryOn: (Throwable) -> Boolean,
    block: suspend () -> T,
): T {
    var attempt = 1
    while (true) {
        try {
            return block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (attempt >= policy.maxAttempts || !retryOn(e)) throw e
            val wait = policy.delayBefore(attempt)
            log("[webdav] attempt $attempt/${policy.maxAttempts} failed (${e.javaClass.simpleName}: ${e.message}); retry in $wait ms")
            delay(wait)
            attempt++
        }
    }
}
