/*
 * Preheats one WebDAV path. Kind 0 calls preheatPath directly; other kinds run a kind-0 task under
 * a 5-second timeout and log timeouts or failures instead of throwing.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeoutOrNull

/**
 * WebDAV 预热单个路径；超时或异常视为 best-effort。
 */
class WebDavPreheatTask(private val kind: Int, private val server: WebDavNoteStore, private val path: String) {
    suspend fun run(): Any? {
        return if (kind == 0) {
            server.preheatPath(path)
            Unit
        } else {
            val logger = server.logger
            try {
                val result = withTimeoutOrNull(5000L) { WebDavPreheatTask(0, server, path).run() }
                // The inner task returns Unit when it completes, so null here means the 5000 ms
                // elapsed.
                if (result == null) {
                    logger.log("[webdav] preheat timeout (best-effort): $path")
                }
            } catch (e: CancellationException) {
                // Cancellation of the caller still propagates; other exceptions are only logged.
                throw e
            } catch (e: Exception) {
                logger.log("[webdav] preheat failed (best-effort): ${e.message}")
            }
            Unit
        }
    }
}
