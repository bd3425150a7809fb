package unnamed

import kotlinx.coroutines.withContext

/** Waits for the manager, runs its pending request if there is one, then marks the manager finished. */
class RequestCoroutine(val manager: RequestManager) : suspend () -> Unit {

    override suspend fun invoke() {
        manager.awaitReady()
        val pending = manager.pending()
        if (pending != null) {
            val text = pending.first
            val size = pending.second.packedValue
            val scope = manager.scope
            if (scope != null) {
                // An empty text or a collapsed size skips the export.
                if (text.isNotEmpty() && !PackedRange.isCollapsed(size)) {
                    val request = SizedRequest(size, null, scope, text)
                    withContext(scope.context, ExportTask(scope, request, null, 6))
                }
            }
        }
        // Set on every path that doesn't throw, including when nothing was pending or the scope is
        // null.
        manager.finished = true
    }
}
