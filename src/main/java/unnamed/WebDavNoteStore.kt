/*
 * Stores notes and their shared metadata on a WebDAV server through a Ktor HttpClient: notes sit
 * under the account root's notes/ folder or one folder level below it, shared documents under
 * meta/, assets under assets/, and old entries in a history folder. Every request passes through
 * execute, which times it when perfCollector is set, and most are wrapped by retrying, which hands
 * withRetry a predicate accepting only IOException. Folders are made on demand by ensureDir, which
 * caches the paths it has confirmed in knownDirs under dirLock. A 409 on PUT is read as a sign
 * that this cache is stale. folders.json and deletions.json change only through casUpdate, which
 * reads, transforms and conditionally writes, retrying once on 412.
 */
package unnamed

import com.peltelio.core.crypto.E2eeFile
import com.peltelio.core.crypto.KeyBox
import com.peltelio.core.model.DeletionLedger as DeletionsDoc
import com.peltelio.core.model.Note
import com.peltelio.core.sync.PutResult
import com.peltelio.core.sync.RemoteNoteLocation
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.call.save
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.io.IOException
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.time.Duration
import kotlin.time.TimeSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.RemoteNoteStore as RemoteStore
import unnamed.DavParserKt as WebDavParser

/**
 * 基于 WebDAV 的笔记存储：PROPFIND 列目录，GET/PUT 读写笔记与 meta/ 文档；
 * meta/ 文档用 If-Match / If-None-Match 做条件写。
 */
class WebDavNoteStore(
    private val httpClient: HttpClient,
    rootPath: String,
    private val account: String,
    private val username: String,
    private val password: String,
    private val fileName: String? = null,
) : RemoteStore, SyncLogger, SyncSource {

    companion object

    /**
     * Sent on every request by applyHeaders as the User-Agent value.
     */
    private val userAgent = "pelteLio-android/0.0.0"
    private val retryPolicy = RetryPolicy()
    /**
     * This lambda ignores its message, so the log(...) calls below and the logger property produce
     * no output unless it is replaced.
     */
    private val log: (String) -> Unit = {}

    /** 去掉首尾 '/' 的根路径。 */
    private val rootPath: String = rootPath.trim('/')

    /** 已确认存在的目录（省去重复 MKCOL），由 [dirLock] 保护。 */
    private val knownDirs = LinkedHashSet<String>()
    /**
     * Guards every read and write of knownDirs, because parallel coroutines (for example
     * pruneHistory's async deletes, or concurrent callers) may make or forget folders at the same
     * time.
     */
    private val dirLock = Mutex()

    /**
     * execute reads this once into a local, so setting or clearing it mid-request does not change
     * how that request is measured.
     */
    @Volatile
    var perfCollector: SyncPerfCollector? = null

    /**
     * Maps a note PUT to a PutResult: 412 gives no ETag and true as the second argument, any other
     * failure throws, and a success must carry a strong ETag or it throws with the ETAG_REQUIRED
     * tag.
     */
    private fun toPutResult(response: HttpResponse, path: String): PutResult {
        if (response.status.value == 412) {
            return PutResult(null, true)
        }
        if (!response.status.isSuccess()) {
            throw WebDavException("PUT $path -> ${response.status.value}", response.status.value)
        }
        val etag = strongEtag(response)
            ?: throw WebDavException(
                "PUT $path -> ${response.status.value} without a strong ETag (server contract requires a strong ETag)",
                null,
                "ETAG_REQUIRED",
            )
        return PutResult(etag, false)
    }

    /**
     * Turns one timed request into a collector record; response is null when the request failed
     * before a response arrived.
     */
    private suspend fun reportMetrics(
        collector: SyncPerfCollector,
        verb: String,
        url: String,
        firstByte: Duration,
        total: Duration,
        status: Int,
        response: HttpResponse?,
        seq: Long,
    ) {
        val dateHeader = response?.headers?.get("Date")
        val reqId = response?.headers?.get("X-Request-Id")
        // The URL is canonicalised so that records for the same endpoint can be grouped.
        val endpoint = WebDavParser.canonicalUrl(url)
        val firstByteMs = firstByte.inWholeMilliseconds
        val totalMs = total.inWholeMilliseconds
        val version = response?.version
        // Maps the protocol version to a short label; for example HTTP/2.0 gives "h2" and HTTP/1.1
        // gives "http/1.1", and any other version falls back to its toString().
        val protocol = if (version != null) {
            when {
                version.major == 2 -> "h2"
                version.major == 1 && version.minor == 1 -> "http/1.1"
                version.major == 1 && version.minor == 0 -> "http/1.0"
                else -> version.toString()
            }
        } else {
            null
        }
        collector.record(verb, endpoint, firstByteMs, status, dateHeader, reqId, seq, totalMs, protocol)
    }

    /**
     * Judges the response to a conditional meta PUT. 405 and 501 are treated as the server
     * refusing If-Match or If-None-Match, and no unconditional write is tried after them. The
     * caller handles 412 before calling this.
     */
    private fun checkConditionalPut(path: String, docName: String, resp: HttpResponse) {
        val code = resp.status.value
        if (code == 405 || code == 501) {
            throw WebDavException(
                "PUT $path -> $code ($docName 不支持条件写；严格模式不回退无条件 PUT)",
                code,
                "CONDITIONAL_WRITE_UNSUPPORTED",
            )
        }
        if (!resp.status.isSuccess()) {
            throw WebDavException("PUT $path -> $code", code)
        }
    }

    /**
     * Writes one meta document conditionally and returns the raw response for casUpdate to judge.
     * An existing document with no strong ETag is refused, since neither If-Match nor
     * If-None-Match could then guard the write.
     */
    private suspend fun putMetaDoc(docName: String, path: String, doc: RemoteDoc<*>, body: String): HttpResponse {
        if (doc.exists && doc.etag == null) {
            throw WebDavException(
                "$docName exists but server returned no strong ETag (conditional write required; refusing unconditional PUT)",
                null,
                "META_ETAG_REQUIRED",
            )
        }
        // Makes sure meta/ exists, using the cache, before the first attempt.
        val metaDir = WebDavPaths.root(rootPath, account) + "meta/"
        ensureDir(metaDir, false)
        // 文件不存在时只允许新建，存在时带 If-Match。
        val createOnly = !doc.exists
        val etag = doc.etag
        val resp = withRetry(retryPolicy, log, { it is IOException }) {
            execute("PUT", path) {
                applyHeaders(this)
                // If-None-Match: * makes the PUT fail with 412 when another client created the
                // file first. If-Match makes it fail when the file changed since it was read.
                if (createOnly) header("If-None-Match", "*") else if (etag != null) header("If-Match", etag)
                setBody(body)
            }
        }
        // A 409 usually means the parent folder is missing, so every other status goes straight
        // back to the caller.
        if (resp.status.value != 409) {
            return resp
        }
        // 409：目录缓存可能过期，强制 MKCOL 后重试一次。
        ensureDir(metaDir, true)
        // The second attempt's response is returned as it is. A second 409 is left to
        // checkConditionalPut, which throws because 409 is not a success.
        return withRetry(retryPolicy, log, { it is IOException }) {
            execute("PUT", path) {
                applyHeaders(this)
                if (createOnly) header("If-None-Match", "*") else if (etag != null) header("If-Match", etag)
                setBody(body)
            }
        }
    }

    /**
     * Returns the ETag header as normalizeEtag leaves it; a null result means the caller cannot
     * make a conditional write.
     */
    private fun strongEtag(response: HttpResponse): String? =
        WebDavParser.normalizeEtag(response.headers["ETag"])

    /**
     * Reads a file by its path relative to the account root. A 404 gives null rather than an
     * error, and the body comes back as raw bytes.
     */
    suspend fun readFile(path: String): ByteArray? {
        val url = WebDavPaths.root(rootPath, account) + WebDavPaths.encode(path)
        return retrying {
            val resp = execute("GET", url) { applyHeaders(this) }
            when {
                resp.status.value == 404 -> null
                !resp.status.isSuccess() -> throw WebDavException("GET $url -> ${resp.status.value}", resp.status.value)
                else -> resp.body<ByteArray>()
            }
        }
    }

    /**
     * Drops a note folder from the directory cache so the next ensureFolder call sends MKCOL
     * again. A null or empty folder name does nothing.
     */
    private suspend fun forgetFolder(folder: String?) {
        if (folder.isNullOrEmpty()) return
        val dir = WebDavPaths.folderDir(rootPath, account, folder)
        dirLock.withLock {
            knownDirs.remove(dir)
        }
    }

    /**
     * Lists the account root with a Depth: 1 PROPFIND and returns the hrefs unchanged, which may
     * include the root's own href.
     */
    suspend fun listRootFiles(): List<String> {
        val root = WebDavPaths.root(rootPath, account)
        return retrying {
            val resp = execute("PROPFIND", root) {
                applyHeaders(this)
                header("Depth", "1")
            }
            if (!resp.status.isSuccess()) {
                throw WebDavException("PROPFIND $root -> ${resp.status.value}", resp.status.value)
            }
            WebDavParser.findHrefs(resp.bodyAsText())
        }
    }

    private suspend fun rememberDir(path: String) {
        dirLock.withLock {
            knownDirs.add(path)
        }
    }

    /**
     * Checks that path answers a Depth: 0 PROPFIND. It is not retried and throws on any
     * non-success status; the body is read and then dropped.
     */
    suspend fun probe(path: String) {
        val resp = execute("PROPFIND", path) {
            applyHeaders(this)
            header("Depth", "0")
        }
        if (!resp.status.isSuccess()) {
            throw WebDavException("PROPFIND $path -> ${resp.status.value}")
        }
        resp.bodyAsText()
    }

    /**
     * Writes raw bytes to a path relative to the account root without any precondition.
     */
    suspend fun writeFile(path: String, bytes: ByteArray) {
        val url = WebDavPaths.root(rootPath, account) + WebDavPaths.encode(path)
        var resp = withRetry(retryPolicy, log, { it is IOException }) {
            execute("PUT", url) {
                applyHeaders(this)
                setBody(bytes)
            }
        }
        // On 409 this forces MKCOL only for the account root and not for any folder inside it,
        // then tries the PUT once more.
        if (resp.status.value == 409) {
            ensureDir(WebDavPaths.root(rootPath, account), true)
            resp = withRetry(retryPolicy, log, { it is IOException }) {
                execute("PUT", url) {
                    applyHeaders(this)
                    setBody(bytes)
                }
            }
        }
        if (!resp.status.isSuccess()) {
            throw WebDavException("PUT $url -> ${resp.status.value}")
        }
    }

    /**
     * Builds and runs one request. When no collector is set the response is returned straight
     * away.
     */
    private suspend fun execute(
        verb: String,
        url: String,
        configure: HttpRequestBuilder.() -> Unit,
    ): HttpResponse {
        val collector = perfCollector
        if (collector == null) {
            return httpClient.prepareRequest(url) {
                method = HttpMethod.parse(verb)
                configure()
            }.execute()
        }
        // Sequence numbers come from the shared collector under its lock, so concurrent requests
        // get distinct, increasing numbers.
        val seq = synchronized(collector.lock) {
            ++collector.requestSeq
        }
        val mark = TimeSource.Monotonic.markNow()
        val statement = httpClient.prepareRequest(url) {
            method = HttpMethod.parse(verb)
            configure()
        }
        var reported = false
        try {
            // execute with a block releases the response once the block ends. save() buffers the
            // body so callers can still read it afterwards. The time to first byte is taken when
            // the block starts, that is, once the headers have arrived.
            return statement.execute { response ->
                val firstByte = mark.elapsedNow()
                val saved = response.call.save().response
                // Set before reporting, so that a failure inside reportMetrics is not recorded a
                // second time by the catch below.
                reported = true
                reportMetrics(collector, verb, url, firstByte, mark.elapsedNow(), saved.status.value, saved, seq)
                saved
            }
        } catch (e: Throwable) {
            // 请求失败也上报一次（状态码记 0）。
            if (!reported) {
                val elapsed = mark.elapsedNow()
                reportMetrics(collector, verb, url, elapsed, elapsed, 0, null, seq)
            }
            throw e
        }
    }

    /**
     * Shared retry wrapper: only IOExceptions are offered to withRetry as retryable, so
     * WebDavExceptions raised inside block pass through.
     */
    private suspend fun <T> retrying(block: suspend () -> T): T =
        withRetry(retryPolicy, log, { it is IOException }, block)

    /**
     * Uses HEAD, so no body is fetched. 404 means absent, and any other failure throws rather than
     * counting as absent.
     */
    override suspend fun noteExists(id: String, folder: String): Boolean {
        val path = WebDavPaths.notePath(rootPath, account, folder, id)
        return retrying {
            val resp = execute("HEAD", path) { applyHeaders(this) }
            when {
                resp.status.value == 404 -> false
                resp.status.isSuccess() -> true
                else -> throw WebDavException("HEAD $path -> ${resp.status.value}", resp.status.value)
            }
        }
    }

    override suspend fun updateDeletions(transform: (DeletionsDoc) -> DeletionsDoc) {
        val path = WebDavPaths.root(rootPath, account) + "meta/deletions.json"
        // The structural equality check lets casUpdate skip the PUT when transform returns an
        // equal ledger.
        casUpdate(path, "deletions.json", ::readDeletionsDoc, transform, { old, new -> old == new }) {
            SyncJson.json.encodeToString(DeletionsDoc.serializer(), it)
        }
    }

    /**
     * Keeps the keep entries of the history folder whose names sort last and deletes the rest.
     * keep of 0 or less does nothing at all.
     */
    override suspend fun pruneHistory(keep: Int) {
        if (keep > 0) {
            val dir = WebDavPaths.historyDir(rootPath, account)
            coroutineScope {
                val body = retrying {
                    val resp = execute("PROPFIND", dir) {
                        applyHeaders(this)
                        header("Depth", "1")
                    }
                    if (!resp.status.isSuccess()) {
                        throw WebDavException("PROPFIND $dir -> ${resp.status.value}", resp.status.value)
                    }
                    resp.bodyAsText()
                }
                // Hrefs are resolved against dir and made relative to its canonical path. Only
                // non-empty, single-segment names remain, which drops the folder's own entry and
                // anything nested.
                val basePath = WebDavParser.pathOf(WebDavParser.canonicalUrl(dir))
                val names = WebDavParser.findHrefs(body)
                    .mapNotNull { WebDavParser.relativePath(basePath, WebDavParser.resolveUrl(WebDavParser.pathOf(dir), it)) }
                    .map { it.trim('/') }
                    .filter { it.isNotEmpty() && !it.contains('/') }
                    .sorted()
                // Example: names [a, b, c, d] with keep = 2 delete a and b in parallel. With fewer
                // names than keep, nothing is deleted. Inside coroutineScope, a delete that fails
                // cancels the others and the error is rethrown.
                names.dropLast(keep).map { name ->
                    async {
                        retrying {
                            val resp = execute("DELETE", dir + name) { applyHeaders(this) }
                            // 404 counts as done, since the entry is gone either way.
                            if (!resp.status.isSuccess() && resp.status.value != 404) {
                                throw WebDavException("DELETE ${dir + name} -> ${resp.status.value}", resp.status.value)
                            }
                        }
                    }
                }.awaitAll()
            }
        }
    }

    override suspend fun ensureFolder(folder: String) {
        ensureDir(WebDavPaths.folderDir(rootPath, account, folder), false)
    }

    /**
     * GET of meta/e2ee.json. 404 maps to Missing, while a body is parsed and paired with its ETag,
     * which may be null.
     */
    override suspend fun readE2eeFile(): E2eeState {
        val path = WebDavPaths.root(rootPath, account) + "meta/" + "e2ee.json"
        return retrying {
            val resp = execute("GET", path) { applyHeaders(this) }
            when {
                resp.status.value == 404 -> E2eeState.Missing
                !resp.status.isSuccess() -> throw WebDavException("GET $path -> ${resp.status.value}", resp.status.value)
                else -> E2eeState.Present(
                    SyncJson.json.decodeFromString(E2eeFile.serializer(), resp.bodyAsText()),
                    strongEtag(resp),
                )
            }
        }
    }

    /**
     * Deletes the whole folder (404 counts as done) and then forgets it in the cache, so a later
     * write makes it again.
     */
    override suspend fun deleteFolder(folder: String) {
        val dir = WebDavPaths.folderDir(rootPath, account, folder)
        retrying {
            val resp = execute("DELETE", dir) { applyHeaders(this) }
            if (!resp.status.isSuccess() && resp.status.value != 404) {
                throw WebDavException("DELETE $dir -> ${resp.status.value}", resp.status.value)
            }
        }
        forgetFolder(folder)
    }

    /**
     * Builds the full remote index. First it does one PROPFIND of notes/, then one PROPFIND for
     * each first-level subfolder, run one after another.
     */
    override suspend fun loadState(): List<RemoteNoteLocation> {
        val notesRoot = WebDavPaths.root(rootPath, account) + "notes/"
        val result = ArrayList<RemoteNoteLocation>()

        val rootBody = retrying {
            val resp = execute("PROPFIND", notesRoot) {
                applyHeaders(this)
                header("Depth", "1")
            }
            if (!resp.status.isSuccess()) {
                throw WebDavException("PROPFIND $notesRoot -> ${resp.status.value}", resp.status.value)
            }
            resp.bodyAsText()
        }
        // Notes directly under notes/ are added as parseRemoteNotes returns them.
        result.addAll(WebDavParser.parseRemoteNotes(rootBody, notesRoot))

        // notes/ 下的一级子目录（分库布局）。
        val basePath = WebDavParser.pathOf(WebDavParser.canonicalUrl(notesRoot))
        val subDirs = ArrayList<String>()
        for (href in WebDavParser.findHrefs(rootBody)) {
            // Example: an href resolving to notes/work/ gives rel "work/" and is kept as sub
            // "work". notes/work/a/ gives "work/a/", which still holds '/' after trimming, so it
            // is skipped. notes/x.json has no trailing slash and is skipped too. notes/ itself
            // gives an empty rel.
            val rel = WebDavParser.relativePath(basePath, WebDavParser.resolveUrl(WebDavParser.pathOf(notesRoot), href))
            // Only hrefs of a collection (the relative path ends with '/') that is a single
            // segment after trimming count as subfolders.
            if (rel.isNullOrEmpty() || !rel.endsWith("/")) continue
            val sub = rel.trim('/')
            if (!sub.contains('/')) {
                subDirs.add(sub)
            }
        }
        for (sub in subDirs) {
            val subPath = WebDavPaths.folderDir(rootPath, account, sub)
            val subBody = retrying {
                val resp = execute("PROPFIND", subPath) {
                    applyHeaders(this)
                    header("Depth", "1")
                }
                if (!resp.status.isSuccess()) {
                    throw WebDavException("PROPFIND $subPath -> ${resp.status.value}", resp.status.value)
                }
                resp.bodyAsText()
            }
            // Each note found in a subfolder is rebuilt with the subfolder name as its folder,
            // keeping its id, ETag, size and mtime.
            result.addAll(
                WebDavParser.parseRemoteNotes(subBody, subPath).map { remote ->
                    RemoteNoteLocation(remote.id, sub, remote.etag, remote.size, remote.mtime)
                },
            )
        }
        return result
    }

    /**
     * Same GET as readE2eeFile, but returned as a RemoteDoc. A 404 gives a null value, a null ETag
     * and exists = false, which a caller can turn into a create-only write.
     */
    override suspend fun readE2eeKeyBoxState(): RemoteDoc<E2eeFile?> {
        val path = WebDavPaths.root(rootPath, account) + "meta/" + "e2ee.json"
        return retrying {
            val resp = execute("GET", path) { applyHeaders(this) }
            when {
                resp.status.value == 404 -> RemoteDoc<E2eeFile?>(null, null, false)
                !resp.status.isSuccess() -> throw WebDavException("GET $path -> ${resp.status.value}", resp.status.value)
                else -> RemoteDoc<E2eeFile?>(
                    SyncJson.json.decodeFromString(E2eeFile.serializer(), resp.bodyAsText()),
                    strongEtag(resp),
                    true,
                )
            }
        }
    }

    /**
     * With no ETag, no If-None-Match is sent, so a 304 is not expected.
     */
    override suspend fun fetchNote(id: String, folder: String): RemoteDoc<String?> {
        return fetchNoteIfChanged(id, folder, null)
    }

    /**
     * Conditional GET of one note. When etag is given and the note is unchanged, the server
     * answers 304 and the result has a null body, the caller's own etag and exists = true. Callers
     * must therefore tell "unchanged" (null body, exists true) apart from "gone" (null body,
     * exists false).
     */
    override suspend fun fetchNoteIfChanged(id: String, folder: String, etag: String?): RemoteDoc<String?> {
        val path = WebDavPaths.notePath(rootPath, account, folder, id)
        return retrying {
            val resp = execute("GET", path) {
                applyHeaders(this)
                if (etag != null) header("If-None-Match", etag)
            }
            when {
                resp.status.value == 404 -> RemoteDoc<String?>(null, null, false)
                resp.status.value == 304 -> RemoteDoc<String?>(null, etag, true)
                !resp.status.isSuccess() -> throw WebDavException("GET $path -> ${resp.status.value}", resp.status.value)
                else -> RemoteDoc<String?>(resp.bodyAsText(), strongEtag(resp), true)
            }
        }
    }

    /**
     * A missing folders.json reads as an empty FoldersMeta with exists = false. The first
     * casUpdate then creates it with If-None-Match: *.
     */
    private suspend fun readFoldersMetaDoc(): RemoteDoc<FoldersMeta> {
        val path = WebDavPaths.root(rootPath, account) + "meta/folders.json"
        return retrying {
            val resp = execute("GET", path) { applyHeaders(this) }
            when {
                resp.status.value == 404 -> RemoteDoc(FoldersMeta(), null, false)
                !resp.status.isSuccess() -> throw WebDavException("GET $path -> ${resp.status.value}", resp.status.value)
                else -> RemoteDoc(
                    SyncJson.json.decodeFromString(FoldersMeta.serializer(), resp.bodyAsText()),
                    strongEtag(resp),
                    true,
                )
            }
        }
    }

    override suspend fun readFoldersMeta(): FoldersMeta {
        return readFoldersMetaDoc().value
    }

    /**
     * Writes one note as JSON into folder entry. When lastModified is set it is sent as If-Match,
     * so a stale value gives 412, which toPutResult reports instead of throwing.
     */
    override suspend fun putNote(
        note: Note,
        entry: String,
        lastModified: String?,
    ): PutResult {
        val url = WebDavPaths.notePath(rootPath, account, entry, note.id)
        val body = SyncJson.json.encodeToString(Note.serializer(), note)
        // When fileName is set, it is used as the name of an extra header that carries
        // note.updatedAt in whole seconds. For example updatedAt 2500 sends 2, while 999 rounds to
        // 0, so ttlSec is null and the header is left out.
        val ttlHeader = fileName
        val ttlSec: Long? = if (ttlHeader != null) {
            val seconds = note.updatedAt / 1000L
            if (seconds <= 0L) null else seconds
        } else {
            null
        }

        var resp = withRetry(retryPolicy, log, { it is IOException }) {
            execute("PUT", url) {
                applyHeaders(this)
                if (lastModified != null) header("If-Match", lastModified)
                if (ttlSec != null && ttlHeader != null) header(ttlHeader, ttlSec.toString())
                setBody(body)
            }
        }
        // The cache entry is dropped but the PUT is not repeated here; toPutResult then throws for
        // the 409.
        if (resp.status.value == 409) {
            // 目录可能已被删除：清掉缓存，下次重新 MKCOL。
            forgetFolder(entry)
        }
        if (ttlSec != null) {
            val code = resp.status.value
            // These statuses are taken to mean the server rejected the extra header. The PUT is
            // sent once more without it, keeping the If-Match.
            if (code == 400 || code == 422 || code == 501) {
                log("[webdav] $fileName 不被支持（HTTP ${resp.status.value}）→ 去掉 header 重试，继续用 ETag")
                val retry = withRetry(retryPolicy, log, { it is IOException }) {
                    execute("PUT", url) {
                        applyHeaders(this)
                        if (lastModified != null) header("If-Match", lastModified)
                        setBody(body)
                    }
                }
                if (retry.status.value == 409) {
                    forgetFolder(entry)
                }
                return toPutResult(retry, url)
            }
        }
        return toPutResult(resp, url)
    }

    /**
     * Writes the key box to meta/e2ee.json. When onSuccess is true the write is create-only
     * (If-None-Match: *); otherwise it must match expectedETag.
     */
    override suspend fun writeE2eeKeyBoxCas(keyBox: KeyBox, expectedETag: String, onSuccess: Boolean) {
        val metaDir = WebDavPaths.root(rootPath, account) + "meta/"
        ensureDir(metaDir, false)
        val e2eePath = WebDavPaths.root(rootPath, account) + "meta/" + "e2ee.json"
        val body = SyncJson.json.encodeToString(E2eeFile.serializer(), E2eeFile(keyBox))
        var resp = withRetry(retryPolicy, log, { it is IOException }) {
            execute("PUT", e2eePath) {
                applyHeaders(this)
                if (onSuccess) header("If-None-Match", "*") else header("If-Match", expectedETag)
                setBody(body)
            }
        }
        // A 409 forces MKCOL of meta/ and repeats the PUT once with the same precondition.
        if (resp.status.value == 409) {
            ensureDir(metaDir, true)
            resp = withRetry(retryPolicy, log, { it is IOException }) {
                execute("PUT", e2eePath) {
                    applyHeaders(this)
                    if (onSuccess) header("If-None-Match", "*") else header("If-Match", expectedETag)
                    setBody(body)
                }
            }
        }
        // Any status other than 412 ends here: a success returns and a failure throws
        // WebDavException.
        if (resp.status.value != 412) {
            if (!resp.status.isSuccess()) {
                throw WebDavException("PUT $e2eePath -> ${resp.status.value}")
            }
            return
        }
        try {
            // After a 412 the file is read again; any outcome of that read except cancellation is
            // ignored, and the precondition exception below is thrown in every case.
            readE2eeFile()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // 重读失败同样按前置条件失败处理。
        }
        throw E2eePreconditionException("e2ee keybox precondition failed")
    }

    /**
     * Returns the note body as text, or null on 404.
     */
    override suspend fun readNoteText(id: String, folder: String): String? {
        val path = WebDavPaths.notePath(rootPath, account, folder, id)
        return retrying {
            val resp = execute("GET", path) { applyHeaders(this) }
            when {
                resp.status.value == 404 -> null
                !resp.status.isSuccess() -> throw WebDavException("GET $path -> ${resp.status.value}", resp.status.value)
                else -> resp.bodyAsText()
            }
        }
    }

    /**
     * Uses HEAD to fetch only the ETag. A 404 gives null, and a success without a usable ETag
     * gives null as well.
     */
    override suspend fun readNoteEtag(id: String, folder: String): String? {
        val path = WebDavPaths.notePath(rootPath, account, folder, id)
        return retrying {
            val resp = execute("HEAD", path) { applyHeaders(this) }
            when {
                resp.status.value == 404 -> null
                !resp.status.isSuccess() -> throw WebDavException("HEAD $path -> ${resp.status.value}", resp.status.value)
                else -> strongEtag(resp)
            }
        }
    }

    override suspend fun updateFoldersMeta(transform: (FoldersMeta) -> FoldersMeta) {
        val path = WebDavPaths.root(rootPath, account) + "meta/folders.json"
        // FoldersMeta is compared by equals, so a transform that changes nothing sends no PUT.
        casUpdate(path, "folders.json", ::readFoldersMetaDoc, transform, { old, new -> old == new }) {
            SyncJson.json.encodeToString(FoldersMeta.serializer(), it)
        }
    }

    /**
     * 404 counts as success, so deleting an already-missing note does not fail.
     */
    override suspend fun deleteNote(id: String, folder: String) {
        val path = WebDavPaths.notePath(rootPath, account, folder, id)
        retrying {
            val resp = execute("DELETE", path) { applyHeaders(this) }
            if (!resp.status.isSuccess() && resp.status.value != 404) {
                throw WebDavException("DELETE $path -> ${resp.status.value}", resp.status.value)
            }
        }
    }

    /**
     * A missing deletions.json reads as an empty ledger with exists = false, which makes the first
     * write create-only.
     */
    private suspend fun readDeletionsDoc(): RemoteDoc<DeletionsDoc> {
        val path = WebDavPaths.root(rootPath, account) + "meta/deletions.json"
        return retrying {
            val resp = execute("GET", path) { applyHeaders(this) }
            when {
                resp.status.value == 404 -> RemoteDoc(DeletionsDoc(), null, false)
                !resp.status.isSuccess() -> throw WebDavException("GET $path -> ${resp.status.value}", resp.status.value)
                else -> RemoteDoc(
                    SyncJson.json.decodeFromString(DeletionsDoc.serializer(), resp.bodyAsText()),
                    strongEtag(resp),
                    true,
                )
            }
        }
    }

    override suspend fun readDeletions(): DeletionsDoc {
        return readDeletionsDoc().value
    }

    @OptIn(ExperimentalEncodingApi::class)
    private fun applyHeaders(builder: HttpRequestBuilder) {
        builder.header("User-Agent", userAgent)
        // Each header is sent only when HeaderSanitizer returns a non-null value for it.
        val version = HeaderSanitizer.sanitize("1.0(1)")
        if (version != null) {
            builder.header("X-App-Version", version)
        }
        val platform = HeaderSanitizer.sanitize("android")
        if (platform != null) {
            builder.header("X-App-Platform", platform)
        }
        // Basic auth is added only for a non-empty username. It encodes "username:password" as
        // UTF-8 bytes in standard Base64.
        if (username.length > 0) {
            builder.header(
                "Authorization",
                "Basic " + Base64.Default.encode("$username:$password".encodeToByteArray()),
            )
        }
    }

    /** 读 - 改 - 条件写；遇 412 重读并重试一次。 */
    private suspend fun <T> casUpdate(
        path: String,
        docName: String,
        read: suspend () -> RemoteDoc<T>,
        transform: (T) -> T,
        unchanged: (T, T) -> Boolean,
        encode: (T) -> String,
    ) {
        // transform may run twice, once per read, so it should depend only on its input.
        var doc = read()
        var updated = transform(doc.value)
        if (unchanged(doc.value, updated)) {
            return
        }
        // The document's exists flag and ETag from this read decide between If-None-Match and
        // If-Match.
        var resp = putMetaDoc(docName, path, doc, encode(updated))
        // Any status but 412 is final; checkConditionalPut throws for failures and otherwise the
        // update is done.
        if (resp.status.value != 412) {
            checkConditionalPut(path, docName, resp)
            return
        }
        // On 412 another writer got in first, so the change is applied again to a fresh read.
        doc = read()
        updated = transform(doc.value)
        if (unchanged(doc.value, updated)) {
            return
        }
        resp = putMetaDoc(docName, path, doc, encode(updated))
        // A second conflict is not retried further and is reported with status code 412.
        if (resp.status.value == 412) {
            throw WebDavException("PUT $path -> 412 ($docName CAS 冲突，已重读重试一次)", 412)
        }
        checkConditionalPut(path, docName, resp)
    }

    /**
     * One request of the sync helpers (DavOperation, DeletionsFetcher, ...): [execute] with the
     * app's headers, then [configure].
     */
    suspend fun request(verb: String, url: String, configure: HttpRequestBuilder.() -> Unit): HttpResponse =
        execute(verb, url) {
            // The app headers come first, then the caller's configure block. The call is not
            // retried and its status is not checked, so both are left to the caller.
            applyHeaders(this)
            configure()
        }

    /** [rememberDir] under DavOperation's name: the folder at [path] is known to exist. */
    suspend fun trackPath(path: String) = rememberDir(path)

    /** The store's log sink as the helpers' Logger (WebDavPreheatTask). */
    val logger: Logger
        get() = object : Logger {
            // Each get of logger returns a new wrapper. A null message is passed on as the text
            // "null", and Unit is returned.
            override fun invoke(message: Any?): Any? {
                log(message.toString())
                return Unit
            }
        }

    /** Makes sure that the account's folder and its notes/ folder exist (a sync run's first step). */
    suspend fun ensureRoot() {
        // The account root is made before notes/ because MKCOL of a child usually fails when its
        // parent is missing. Both calls use the cache.
        val root = WebDavPaths.root(rootPath, account)
        ensureDir(root, false)
        ensureDir(root + "notes/", false)
    }

    /** The names of the assets on the server (assets/); the folder is made when it is missing. */
    suspend fun listAssetNames(): List<String> {
        val dir = WebDavPaths.root(rootPath, account) + "assets/"
        val body = retrying {
            val resp = execute("PROPFIND", dir) {
                applyHeaders(this)
                header("Depth", "1")
            }
            when {
                // 404 becomes null here so that the folder can be made outside the retry block.
                resp.status.value == 404 -> null
                !resp.status.isSuccess() -> throw WebDavException("PROPFIND $dir -> ${resp.status.value}", resp.status.value)
                else -> resp.bodyAsText()
            }
        }
        // A missing assets/ folder is made and reported as having no assets.
        if (body == null) {
            ensureDir(dir, false)
            return emptyList()
        }
        val basePath = WebDavParser.pathOf(WebDavParser.canonicalUrl(dir))
        // Only single-segment names directly under assets/ are returned, not sorted, and the
        // folder's own href is left out.
        return WebDavParser.findHrefs(body)
            .mapNotNull { WebDavParser.relativePath(basePath, WebDavParser.resolveUrl(WebDavParser.pathOf(dir), it)) }
            .map { it.trim('/') }
            .filter { it.isNotEmpty() && !it.contains('/') }
    }

    /** 确保目录存在；[force] 为 true 时忽略已知目录缓存。 */
    private suspend fun ensureDir(path: String, force: Boolean) {
        // force skips the cache check; the 409 paths use it when a cached entry may no longer be
        // true.
        if (!force) {
            val known = dirLock.withLock {
                knownDirs.contains(path)
            }
            if (known) {
                return
            }
        }
        retrying {
            val resp = execute("MKCOL", path) { applyHeaders(this) }
            // 405 counts as success because MKCOL on an existing collection returns 405 under
            // WebDAV. Either way the path is then remembered.
            if (!resp.status.isSuccess() && resp.status.value != 405) {
                throw WebDavException("MKCOL $path -> ${resp.status.value}", resp.status.value)
            }
            rememberDir(path)
        }
    }
}
