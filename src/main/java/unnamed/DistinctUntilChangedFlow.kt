/*
 * Wraps a downstream Collector in one of two modes: kind 0 drops a value equal to the last one
 * forwarded, using the holder as memory with Sentinels.UNSET meaning nothing yet; kind 1 forwards
 * each value and stores any exception thrown downstream in the holder before rethrowing it.
 */
package unnamed

class DistinctUntilChangedFlow : Collector {
    private val kind: Byte
    private val upstream: Collector
    private val upstream1: ValueRef

    constructor(
        upstream: Collector,
        holder: ValueRef,
    ) {
        this.kind = 1
        this.upstream = upstream
        this.upstream1 = holder
    }

    constructor(
        fi: DistinctFlow,
        holder: ValueRef,
        upstream: Collector,
    ) {
        this.kind = 0
        this.upstream1 = holder
        this.upstream = upstream
    }

    override suspend fun emit(t: Any?) {
        when (kind) {
            0.toByte() -> {
                // Skip a value equal to the last one passed on.
                val previous = upstream1.value
                // The UNSET check lets the first value through; with 1, 1, 2 only 1 and 2 are
                // forwarded.
                if (previous !== Sentinels.UNSET && previous == t) {
                    return
                }
                upstream1.value = t
                upstream.emit(t)
            }

            else -> {
                try {
                    upstream.emit(t)
                } catch (e: Throwable) {
                    // The holder keeps the exception only if downstream emit threw.
                    upstream1.value = e
                    throw e
                }
            }
        }
    }
}
