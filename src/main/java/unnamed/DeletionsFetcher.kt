/*
 * Downloads a deletion ledger and its etag from a remote path. A 404 yields an empty ledger marked
 * as not existing, and any other non-OK status throws with its code. A failure to decode, or to
 * read the etag, becomes a sync error.
 */
package unnamed

import com.peltelio.core.model.DeletionLedger
import kotlinx.coroutines.CancellationException

suspend fun SyncRemote.fetchDeletions(path: String): FetchResult {
    val response = request("GET", path, RequestBlocks(this, 15))
    if (response.status.code == 404) {
        return FetchResult(
            ledger = DeletionLedger(1, EmptyCollections.list),
            etag = null,
            exists = false
        )
    }
    if (!response.status.isOk()) {
        val s = TextJoin.concat("GET ", response.status.code, path, " -> ")
        throw SyncHttpException(s, response.status.code)
    }
    try {
        val codec = JsonCodecs.standard
        val serializer = DeletionLedger.serializer()
        val body = response.readBodyText(BodyCharsets.primary)
        val parsed = codec.decode(body, serializer)
        val s1 = SyncRemote.etagOf(response)
        return FetchResult(ledger = parsed, etag = s1, exists = true)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        throw SyncHttpException("parse deletions.json failed: " + e.message)
    }
}
