/*
 * Wraps an upstream PageKeyHolder, pulling upstream's buffered bytes into a local ThrottleBuffer
 * before each read or request and tracking how many bytes consumers have taken.
 */
package unnamed

class ThrottledSource(private val upstream: PageKeyHolder) : PageKeyHolder {
    private val buffer = ThrottleBuffer()
    private var bufferedSize: Long = 0

    private var drainedBytes: Long = 0

    override fun readBuffer() = buffer.also { fillBuffer() }

    override fun exhausted(): Boolean = buffer.isEmpty() && upstream.exhausted()

    override fun timeout(): Throwable? = upstream.timeout()

    override suspend fun request(byteCount: Int): Boolean {
        fillBuffer()
        if (bufferedSize >= byteCount) return true
        return if (upstream.request(byteCount)) {
            fillBuffer()
            true
        } else {
            false
        }
    }

    override fun closeWithError(cause: Throwable?) = upstream.closeWithError(cause)

    private fun fillBuffer() {
        syncCounts()

        val fetched = upstream.readBuffer()
        val fetchedBytes = buffer.moveTo(fetched)
        bufferedSize += fetchedBytes
    }

    private fun syncCounts() {
        // Bytes missing since the last fill were taken by consumers. If 100 were buffered and 70
        // remain, drainedBytes grows by 30 and bufferedSize becomes 70.
        drainedBytes += bufferedSize - buffer.size
        bufferedSize = buffer.size
    }
}
