// Adapters: names that the WebDAV sync helpers (DavOperation, E2eeFetcher, DeletionsFetcher,
// WebDavPreheatTask) use for WebDavNoteStore's requests, for DavParserKt's functions and for ktor
// and kotlinx members, under other names.
package unnamed

import com.peltelio.core.crypto.KeyBox
import com.peltelio.core.model.DeletionLedger
import io.ktor.client.call.HttpClientCall
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import java.nio.charset.Charset
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

/** WebDavNoteStore under DeletionsFetcher's name (its requests and its ETag reading). */
typealias SyncRemote = WebDavNoteStore

/** WebDavException under DeletionsFetcher's name. */
typealias SyncHttpException = WebDavException

/** ktor's TypeInfo (the body's class and its type) under DavOperation's name. */
typealias ResponseBodyType = io.ktor.util.reflect.TypeInfo

/** RequestContinuation (the store's request blocks) under DeletionsFetcher's name. */
typealias RequestBlocks = RequestContinuation

/** ResponseReader under E2eeFetcher's name. */
typealias ResponseBodies = ResponseReader

/** JsonCodec under DeletionsFetcher's name. */
typealias JsonCodecs = JsonCodec

/** WebDavNoteStore.request (the app's headers, then the block) under the helpers' name. */
suspend fun WebDavNoteStore.sendRequest(
    verb: String,
    url: String,
    configure: HttpRequestBuilder.() -> Unit,
): HttpResponse = request(verb, url, configure)

/** WebDavNoteStore.probe (a single PROPFIND, Depth 0, its body read) as the preheat of one path. */
suspend fun WebDavNoteStore.preheatPath(path: String) = probe(path)

/*
 * WebDavNoteStore's companion object is named `private` (its declaration line runs into the next
 * member's modifier), so the extensions on it name it so.
 */

/** The strong ETag of a response, as WebDavNoteStore reads it (DavParserKt.normalizeEtag of ETag). */
fun WebDavNoteStore.`private`.extractEtag(response: HttpResponse): String? =
    DavParserKt.normalizeEtag(response.headers["ETag"])

/** extractEtag under DeletionsFetcher's name. */
fun WebDavNoteStore.`private`.etagOf(response: HttpResponse): String? = extractEtag(response)

/** HttpResponse.status, called as a function. */
fun HttpResponse.status(): HttpStatusCode = status

/** HttpResponse.call, called as a function. */
fun HttpResponse.call(): HttpClientCall = call

/** HttpStatusCode.value under the helpers' name. */
val HttpStatusCode.code: Int get() = value

/** ktor's HttpStatusCode.isSuccess() (2xx) under DeletionsFetcher's name. */
fun HttpStatusCode.isOk(): Boolean = isSuccess()

/** ktor's HttpResponse.bodyAsText(fallbackCharset) under DeletionsFetcher's name. */
suspend fun HttpResponse.readBodyText(fallback: Charset): String = bodyAsText(fallback)

/** DavParserKt.percentDecode. */
fun percentDecode(text: String): String = DavParserKt.percentDecode(text)

/** DavParserKt.pathOf. */
fun pathOf(url: String): String = DavParserKt.pathOf(url)

/** DavParserKt.findHrefs. */
fun findHrefs(xml: String): List<String> = DavParserKt.findHrefs(xml)

/** DavParserKt.resolveUrl. */
fun resolveUrl(basePath: String, href: String): String = DavParserKt.resolveUrl(basePath, href)

/** DavParserKt.relativePath. */
fun relativePath(basePath: String, fullPath: String): String? = DavParserKt.relativePath(basePath, fullPath)

/** DavParserKt.RESPONSE_START_REGEX, the opening tag of a multistatus <response>. */
val RESPONSE_START_REGEX: PatternRegex get() = DavParserKt.RESPONSE_START_REGEX

/** ktor's HttpResponse.bodyAsText(fallbackCharset): the body decoded by its own charset, else the given one. */
object ResponseReader {
    suspend fun readText(response: HttpResponse, fallback: Charset): String = response.bodyAsText(fallback)
}

/** kotlinx Json's decodeFromString under the helpers' names, over the sync engine's Json (SyncJson.json). */
class JsonCodec(val json: Json) {
    fun <T> parse(text: String, deserializer: DeserializationStrategy<T>): T = json.decodeFromString(deserializer, text)

    fun <T> decode(text: String, deserializer: DeserializationStrategy<T>): T = parse(text, deserializer)

    companion object {
        val shared = JsonCodec(SyncJson.json)
        val standard = shared
    }
}

/** Stand-in: a read of meta/deletions.json: the ledger, its strong ETag and whether the file exists. */
data class FetchResult(val ledger: DeletionLedger, val etag: String?, val exists: Boolean)

/** Stand-in: the key box of meta/e2ee.json as read from the server, with its strong ETag. */
data class RemoteKeyBox(val keyBox: KeyBox, val etag: String?)

/** A read of meta/folders.json (DavFolderFetcher): the folders, the strong ETag and whether the file exists. */
typealias FolderListResult = RemoteDoc<List<com.peltelio.core.model.FolderMeta>>

/** The strong ETag of a response, as WebDavNoteStore reads it, under DavFolderFetcher's name. */
fun WebDavNoteStore.readEtag(response: HttpResponse): String? = DavParserKt.normalizeEtag(response.headers["ETag"])
