/*
 * Downloads one note over WebDAV and returns it with a strong ETag. A failed status becomes
 * NotFoundException for 404 and WebDavException otherwise. The body is then decoded as a Note. The
 * ETag comes from the response header, or from the caller's hint when the header does not
 * normalize.
 */
package unnamed

import com.peltelio.core.model.Note
import kotlinx.serialization.KSerializer
import java.util.concurrent.CancellationException

internal class WebDavNoteFetch(
    private val client: WebDavNoteStore,
    private val noteUrl: String,
    private val etagHint: String?
) : suspend () -> Pair<Note, String> {
    @Suppress("SwallowedException", "TooGenericExceptionCaught")
    override suspend fun invoke(): Pair<Note, String> {
        val response = client.sendRequest("GET", noteUrl, RequestContinuation(client, 9))
        if (!isSuccess(response.status)) {
            // A 404 gets its own exception type, while every other failed status is reported with
            // its numeric code.
            if (response.status.value == 404) throw NotFoundException("GET $noteUrl -> 404")
            throw WebDavException(
                "GET $noteUrl -> ${response.status.value}",
                code = response.status.value
            )
        }
        val note: Note
        try {
            val codec = runtimeNoteCodec
            val serializer: KSerializer<Note> = Note.serializer()
            val body = readBodyText(response, Dispatchers2.DEFAULT)
            note = codec.decodeFromString(body, serializer)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // Any other read or decode failure becomes a WebDavException that carries the original
            // message.
            throw WebDavException("parse note $noteUrl failed: ${error.message}")
        }
        val headerEtag: String? = response.headers.get("ETag")
        val headerStrong = normalizeEtag(headerEtag)
        val hintStrong = normalizeEtag(etagHint)
        // The warning is logged only when the header is present and non-blank but does not
        // normalize, and a usable hint exists.
        if (headerStrong == null && hintStrong != null
            && headerEtag != null && !headerEtag.isBlank()
        ) {
            // A weak or invalid header ETag violates the server contract;
            // the strong hint is used instead of failing.
            DebugLog.w(
                "[webdav] GET ",
                noteUrl,
                " returned a weak/invalid ETag; using strong etagHint" +
                    " (server contract violation: a strong ETag is required)",
                client.httpClient
            )
        }
        // The normalized header takes precedence, and the hint is used only when the header
        // normalizes to null.
        val etag = headerStrong ?: hintStrong ?: throw WebDavException(
            // No strong ETag on the GET and no strong hint to fall back on:
            // fail loud with a distinct code (server contract violation).
            "GET $noteUrl -> ${response.status.value} without a strong ETag " +
                "(server contract requires a strong ETag; no HEAD fallback)",
            formKey = "ETAG_REQUIRED"
        )
        return Pair(note, etag)
    }
}
