/*
 * Delegates every CacheKeyHolder member, except that sendAll also flushes the send scope once the
 * delegate finishes.
 */
package unnamed

class ForwardingChannel(
    private val delegate: CacheKeyHolder,
    private val scope: SendScope,
) : CacheKeyHolder by delegate {
    override suspend fun sendAll() {
        delegate.sendAll()
        scope.flush()
    }
}
