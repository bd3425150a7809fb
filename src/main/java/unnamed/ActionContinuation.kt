/*
 * Kind 0 hands an ItemEvent's payload to service.processItem; any other kind hands a PageRequest's
 * page to processPage.
 */
package unnamed

class ActionContinuation(private val kind: Int, private val service: SyncService, private val item: Any) {
    suspend fun run(): Any? {
        if (kind == 0) {
            service.processItem((item as ItemEvent).payload)
        } else {
            service.processPage((item as PageRequest).page)
        }
        return Unit
    }
}
