package unnamed

public class UnfinishedWorkChecker {
    public suspend fun run(throwable: Throwable, attempt: Long): Boolean {
        LoggerFactory.get().error(UnfinishedWorkConstants.TAG, "Cannot check for unfinished work", throwable)
        // back off linearly with the attempt count, capped at the maximum delay
        val backoffDelayMillis: Long = minOf(attempt * 30000L, UnfinishedWorkConstants.MAX_DELAY_MILLIS)
        // For example, attempt 3 waits 90000 ms unless the maximum is smaller.
        Delays.delay(backoffDelayMillis)
        return true
    }
}
