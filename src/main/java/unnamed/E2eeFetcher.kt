/*
 * Fetches the JSON file at path through WebDavNoteStore and returns its key box with the response
 * ETag, or null on 404. Other non-success statuses, unreadable bodies and parse errors become
 * WebDavException. A CancellationException is rethrown unchanged so that cancellation still
 * propagates.
 */
package unnamed

import com.peltelio.core.crypto.E2eeFile
import java.util.concurrent.CancellationException

class E2eeFetcher(private val client: WebDavNoteStore, private val path: String) {

    suspend fun fetch(): RemoteKeyBox? {
        val resp = client.sendRequest("GET", path, RequestContinuation(client, 0x10))
        // The 404 check comes before the success check, so a missing file yields null instead of
        // an exception.
        if (resp.status().code == 404) return null
        if (!FloatUtils.isSuccess(resp.status())) {
            throw WebDavException("GET $path -> ${resp.status().code}", status = resp.status().code)
        }
        val body = try {
            ResponseBodies.readText(resp, BodyCharsets.fallback)
        } catch (e: Exception) {
            throw parseFailure(e)
        }
        val file = try {
            JsonCodec.shared.parse(body, E2eeFile.serializer())
        } catch (e: Exception) {
            throw parseFailure(e)
        }
        return RemoteKeyBox(file.keyBox, WebDavNoteStore.extractEtag(resp))
    }

    private fun parseFailure(e: Exception): Throwable =
        if (e is CancellationException) e else WebDavException("parse e2ee.json failed: ${e.message}")
}
