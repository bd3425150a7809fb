/*
 * Runs one of two jobs, chosen by a variant byte. The first activates through a repository while
 * publishing progress to a state flow. The second collects one flow out of a shared array into a
 * shared channel. Several emission jobs share one counter and one channel, and each job decrements
 * the counter when it finishes.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

internal class StatusCheckJob private constructor(
    private val variant: Byte,
    private val limit: Int,
    private val source: Any,
    private val status: Any
) : suspend (CoroutineScope) -> Unit {

    /** Activation variant: the [MutableStateFlow] of [AuthResult2] to update. */
    constructor(
        limit: Int,
        status: MutableStateFlow<AuthResult2>,
        repository: AuthRepository
    ) : this(0, limit, repository, status)

    /** Emission variant: capture [checks] (the flow list) and [channel]. */
    constructor(
        checks: Array<ValueFlow<Any?>>,
        limit: Int,
        counter: AtomicInteger,
        channel: EventChannel<Any?>
    ) : this(
        1,
        limit,
        channel,
        counter
    ) {
        this.checks = checks
    }

    private var checks: Array<ValueFlow<Any?>>? = null

    override suspend fun invoke(scope: CoroutineScope) {
        if (variant == 0.toByte()) {
            @Suppress("UNCHECKED_CAST")
            val status = status as MutableStateFlow<AuthResult2>
            val repository = source as AuthRepository
            // A non-positive limit skips activation entirely and leaves the status untouched.
            if (limit <= 0) return
            // CHECKING is published before the IO call, so observers see progress until the
            // repository's result replaces it.
            status.value = AuthResult2(ResultCode.CHECKING)
            val result = withContext(Dispatchers.IO) { repository.activate() }
            status.value = result
        } else {
            val patches = status as AtomicInteger
            @Suppress("UNCHECKED_CAST")
            val channel = source as EventChannel<Any?>
            try {
                // In this variant, limit is the index of this job's flow in checks. It is also
                // handed to ValueEmitter, so for limit 2 the third flow is collected with emitter
                // index 2.
                val flow = checks!![limit]
                val collector = ValueEmitter(channel, limit)
                flow.collect(collector)
            } finally {
                // The last finished collector closes the shared channel.
                if (patches.decrementAndGet() == 0) channel.close(null)
            }
        }
    }
}
