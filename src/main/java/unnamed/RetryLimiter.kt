/*
 * Counts failed attempts under a lock; from the fifth failure on, each failure blocks calls for 30
 * seconds from that moment.
 */
package unnamed

/**
 * 口令尝试限流：连续失败 5 次后锁定 30 秒，成功后清零。
 */
class RetryLimiter {
    val lock = Any()
    val timeSource: () -> Long = SystemClock2.INSTANCE
    var failures: Int = 0
    var blockedUntil: Long = 0L

    /**
     * A blocked call throws before block runs, and an exception from block skips both reset and
     * recordFailure.
     */
    suspend fun attempt(block: suspend () -> Boolean): Boolean {
        checkBlocked()
        val success = block()
        if (success) {
            reset()
        } else {
            recordFailure()
        }
        return success
    }

    fun checkBlocked() {
        val wait = synchronized(lock) {
            (blockedUntil - timeSource()).coerceAtLeast(0L)
        }
        if (wait > 0L) {
            throw AttemptLimitException("\u53e3\u4ee4\u5c1d\u8bd5\u6b21\u6570\u8fc7\u591a\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
        }
    }

    fun recordFailure() {
        synchronized(lock) {
            // The counter is zeroed only by reset, so after a lockout ends, the sixth failure
            // blocks again at once (failures 6 ≥ 5).
            failures += 1
            if (failures >= 5) {
                blockedUntil = timeSource() + 30_000L
            }
        }
    }

    fun reset() {
        synchronized(lock) {
            failures = 0
            blockedUntil = 0L
        }
    }
}
