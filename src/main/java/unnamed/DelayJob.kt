/*
 * Wraps a fixed millisecond count in a suspend callable that passes it to n72.r.
 */
package unnamed

class DelayJob(val delayMillis: Long) {
    suspend operator fun invoke() {
        n72.r(delayMillis)
    }
}
