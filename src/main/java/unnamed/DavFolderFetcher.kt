/*
 * Reads folder information from a WebDAV server through the owner's request helper. It can check
 * one file's body for an encryption marker, list a collection's direct child folders with
 * PROPFIND, and parse a folder-list JSON file together with its ETag. Every method treats 404 as
 * an empty or absent result and throws WebDavException on any other non-success status. Path
 * handling and parsing are delegated to WebDavParser.
 */
package unnamed

import io.ktor.client.request.header
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException

// 读取 WebDAV 上的文件夹信息
internal class DavFolderFetcher(private val owner: WebDavNoteStore) {
    // 检查远程文件内容是否带有端到端加密标记
    suspend fun hasEncryptionMarker(url: String): Boolean {
        val resp = owner.request("GET", url) {}
        val status = resp.status.value
        // A missing file counts as unmarked instead of raising an error.
        if (status == 404) return false
        if (!resp.status.isSuccess()) {
            throw WebDavException("GET $url -> $status", status)
        }
        val body = resp.bodyAsText()
        // This is a plain substring search of the whole body, so the marker counts wherever it
        // appears in the text.
        return body.contains("simple-notes-e2ee")
    }

    // 列出目录下的子文件夹名称
    suspend fun listFolderNames(url: String): List<String> {
        val resp = owner.request("PROPFIND", url) {
            // Depth 1 asks for the collection and its immediate children only, not deeper
            // descendants.
            header("Depth", "1")
        }
        if (resp.status.value == 404) return emptyList()
        if (!resp.status.isSuccess()) {
            throw WebDavException(
                "PROPFIND $url -> ${resp.status.value}",
            )
        }
        // The base is normalized and put in directory form so that every href is resolved and made
        // relative against the same prefix.
        val basePath = WebDavParser.asDirectory(WebDavParser.normalizePath(url))
        val body = resp.bodyAsText()
        val names = WebDavParser.parseHrefs(body)
            .mapNotNull { href ->
                val fullPath = WebDavParser.resolveHref(basePath, href)
                // Null results, such as hrefs that do not fall under the base, are dropped by
                // mapNotNull. Empty paths, such as the collection's own entry, are removed by the
                // next filter.
                WebDavParser.relativePath(basePath, fullPath)
            }
            .filter { it.isNotEmpty() }
            .map { it.trim('/') }
            .filter { FolderNames.isValid(it) && !WebDavParser.reservedNames.contains(it) }  // 过滤保留名称
        // The LinkedHashSet removes duplicate names and keeps the order in which the server
        // returned them.
        return LinkedHashSet(names).toList()
    }

    // 读取 folders.json 中的文件夹列表
    suspend fun readFolders(url: String): FolderListResult {
        val resp = owner.request("GET", url) {}
        if (resp.status.value == 404) {
            // The third flag is false only here; a successful read sets it to true.
            return FolderListResult(emptyList(), null, false)
        }
        if (!resp.status.isSuccess()) {
            throw WebDavException(
                "GET $url -> ${resp.status.value}",
                resp.status.value,
            )
        }
        try {
            val body = resp.bodyAsText()
            val folders = WebDavParser.parseFolders(body)
            val newTag = owner.readEtag(resp)
            return FolderListResult(folders, newTag, true)
        } catch (e: Exception) {
            // Cancellation is rethrown so that it is not reported as a parse failure.
            if (e is CancellationException) throw e
            var nowStr = "unknown-time"
            try {
                // A failure to get the time must not hide the original error, so the placeholder
                // text is kept.
                nowStr = CurrentTime.now(null).toString()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // 保留默认值
            }
            val interestHeaders = listOf(
                "Content-Length", "Content-Type", "Content-Encoding",
                "ETag", "Last-Modified", "Server",
                "X-Request-Id", "X-Request-ID",
            )
            // Only headers present in the response appear, for example
            // "Content-Type=application/json, ETag=abc".
            val headerSnap = interestHeaders.mapNotNull { name ->
                resp.headers[name]?.let { "$name=$it" }
            }.joinToString(", ")
            val status = resp.status.value
            val errName = e::class.simpleName
            // The message is capped at 200 characters to keep the exception text bounded.
            val errMsg = e.message?.take(200)
            throw WebDavException("folders.json read failed: at=$nowStr status=$status headers=[$headerSnap] err=$errName: $errMsg")
        }
    }

}
