/*
 * Runs one WebDAV request against a single path on WebDavNoteStore, chosen by a byte code when the
 * object is invoked as a suspend function. Each branch sends its request through store.sendRequest
 * and checks the status. It then returns a result or throws WebDavException built from the method,
 * status code and path. Delete first lists the path with PROPFIND and deletes only when no child
 * hrefs are found. MKCOL records the path with trackPath. Codes outside 0 to 3 fall through to a
 * full PROPFIND listing.
 */
package unnamed

import kotlin.reflect.typeOf

class DavOperation(
    private val store: WebDavNoteStore,
    private val path: String,
    private val operation: Byte,
) : suspend () -> Any? {
    // The operation code selects which WebDAV request runs.
    override suspend fun invoke(): Any? = when (operation) {
        0.toByte() -> delete()
        1.toByte() -> mkcol()
        2.toByte() -> getBytes()
        3.toByte() -> isMissing()
        else -> listAll()
    }

    /**
     * Returns without error when the path is already absent (404 on either request) or still has
     * children, so deleting a missing or non-empty path never throws.
     */
    private suspend fun delete() {
        val probe = store.sendRequest("PROPFIND", path, RequestContinuation(store, 1))
        if (probe.status().code == 404) return
        if (!FloatUtils.isSuccess(probe.status())) {
            throw WebDavException(Texts.concatWithInt("PROPFIND ", probe.status().code, path, " -> "))
        }
        val xml = ResponseReader.readText(probe, Encodings.defaultCharset)
        val ownPath = percentDecode(pathOf(path))
        // Each href is resolved against the request path and made relative to the decoded own
        // path. Null or empty results are dropped, and any that remain make the path count as
        // non-empty.
        val children = findHrefs(xml)
            .mapNotNull { relativePath(ownPath, resolveUrl(pathOf(path), it)) }
            .filter { it.isNotEmpty() }
        if (children.isNotEmpty()) return // non-empty folder — leave it alone

        val deleted = store.sendRequest("DELETE", path, RequestContinuation(store, 2))
        if (deleted.status().code == 404) return
        if (!FloatUtils.isSuccess(deleted.status())) {
            throw WebDavException(Texts.concatWithInt("DELETE ", deleted.status().code, path, " -> "))
        }
    }

    /**
     * Besides statuses that isSuccess accepts, 405 and 301 also count as done and the path is
     * still tracked, so creating a collection that already exists does not throw.
     */
    private suspend fun mkcol() {
        val response = store.sendRequest("MKCOL", path, RequestContinuation(store, 5))
        when {
            FloatUtils.isSuccess(response.status()) -> store.trackPath(path)
            response.status().code == 405 -> store.trackPath(path)
            response.status().code == 301 -> store.trackPath(path)
            else -> throw WebDavException(Texts.concatWithInt("MKCOL ", response.status().code, path, " -> "))
        }
    }

    private suspend fun getBytes(): ByteArray {
        val response = store.sendRequest("GET", path, RequestContinuation(store, 6))
        if (!FloatUtils.isSuccess(response.status())) {
            throw WebDavException(Texts.concatWithInt("GET ", response.status().code, path, " -> "))
        }
        // If typeOf throws, the type argument is null and only ByteArray::class describes the
        // wanted body.
        return response.call().body(
            ResponseBodyType(
                ByteArray::class,
                try { typeOf<ByteArray>() } catch (ignored: Throwable) { null }
            )
        ) as ByteArray
    }

    /**
     * Returns true only on 404. Any status that isSuccess accepts means the path exists, and every
     * other code throws.
     */
    private suspend fun isMissing(): Boolean {
        val probe = store.sendRequest("HEAD", path, RequestContinuation(store, 12))
        when (probe.status().code) {
            404 -> return true
            // HEAD is not supported by the server: retry with GET
            405, 501 -> {
                val fallback = store.sendRequest("GET", path, RequestContinuation(store, 13))
                return when {
                    fallback.status().code == 404 -> true
                    FloatUtils.isSuccess(fallback.status()) -> false
                    else -> throw WebDavException(Texts.concatWithInt("GET ", fallback.status().code, path, " -> "))
                }
            }
            else -> {
                if (FloatUtils.isSuccess(probe.status())) return false
                throw WebDavException(Texts.concatWithInt("HEAD ", probe.status().code, path, " -> "))
            }
        }
    }

    private suspend fun listAll(): String {
        val response = store.sendRequest("PROPFIND", path, RequestContinuation(store, 14))
        if (!FloatUtils.isSuccess(response.status())) {
            throw WebDavException(Texts.concatWithInt("PROPFIND ", response.status().code, path, " -> "))
        }
        val xml = ResponseReader.readText(response, Encodings.defaultCharset)
        // A successful PROPFIND whose XML has no match for RESPONSE_START_REGEX throws instead of
        // returning an empty listing.
        if (!RESPONSE_START_REGEX.compiled.matcher(xml).find()) {
            throw WebDavException(Texts.concat("PROPFIND ", path, " returned no <response> element"))
        }
        return xml
    }
}
