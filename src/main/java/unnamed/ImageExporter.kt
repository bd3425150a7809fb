/*
 * Checks a base64 PNG data URL, cleans up a requested file name, then asks the platform save
 * dialog for a destination and writes the decoded bytes there on the IO dispatcher. Bad input or
 * an unavailable picker is reported through ErrorReporter with a code and message and returns
 * null. A dialog that returns no destination gives false. The exporting flag allows one export at
 * a time and is cleared in a finally block.
 */
package unnamed

import java.util.Base64
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class ImageExporter(val fileSaver: FileSaver) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    val exporting = AtomicBoolean(false)

    /**
     * Prompts the system save dialog and writes PNG bytes when granted.
     * Returns null when the request is rejected, false when no destination was chosen.
     */
    suspend fun exportImage(requestedName: String?, dataUrl: String?): Boolean? {
        // Removes a leading data-URL prefix ending in ";base64," and all whitespace; a null
        // dataUrl becomes empty.
        val data = dataUrl.orEmpty().trim().replace(dataUrlPattern, "").filterNot { it.isWhitespace() }
        if (data.isEmpty()) { ErrorReporter.report("INVALID_ARGUMENT", "图片数据为空"); return null }
        // Checks the encoded length before decoding, so oversized input is rejected without
        // allocating the decoded array.
        if (data.length > 5_592_408) { ErrorReporter.report("INVALID_ARGUMENT", "图片过大"); return null }
        val bytes = try { Base64.getDecoder().decode(data) } catch (e: IllegalArgumentException) {
            ErrorReporter.report("INVALID_ARGUMENT", "图片数据格式不正确"); return null
        }
        if (bytes.size > 4_194_304) { ErrorReporter.report("INVALID_ARGUMENT", "图片过大"); return null }
        // The size check runs first so that comparing the eight signature bytes cannot index past
        // a shorter array.
        if (bytes.size < 8 || !pngSignature.indices.all { bytes[it] == pngSignature[it] }) {
            ErrorReporter.report("INVALID_ARGUMENT", "图片数据不是 PNG"); return null
        }
        val raw = (requestedName ?: "").trimEnd('/').trimEnd('\\')
        // Replace disallowed characters with '-' and collapse runs of '-'
        var safe = buildString {
            for (c in raw) {
                val ch = if (c in safeFileChars) c else '-'
                // Adds a '-' only if the buffer doesn't already end with one, so "a  b" becomes
                // "a-b".
                if (ch != '-' || !endsWith('-')) append(ch)
            }
        }
        // Loops because one pass can leave new pairs: "..." becomes ".." after a single replace.
        while (safe.contains("..")) safe = safe.replace("..", ".")
        // Removes dashes before dots, so "card-.png" becomes "card.png".
        while (safe.contains("-.")) safe = safe.replace("-.", ".")
        safe = safe.trim('-')
        val fileName = when {
            safe.isEmpty() -> "PelteLio-recovery-card.png"
            safe.lowercase().endsWith(".png") -> safe.dropLast(4).trim('.', '-').let {
                if (it.isEmpty()) "PelteLio-recovery-card.png" else "$it.png"
            }
            else -> {
                // strip an existing short (1-5 char) extension before appending ".png"
                val dot = safe.lastIndexOf('.')
                // "scan.jpeg" becomes "scan.png", but "v1.archive" has seven characters after the
                // dot and becomes "v1.archive.png".
                val base = if (dot > 0 && safe.length - dot - 1 in 1..5) safe.substring(0, dot) else safe
                base.trim('.', '-').let { if (it.isEmpty()) "PelteLio-recovery-card.png" else "$it.png" }
            }
        }
        // Runs before the flag is claimed, so this early return leaves nothing to reset.
        val picker = fileSaver.filePicker() ?: run { ErrorReporter.report("SAF_UNAVAILABLE", "系统「另存为」不可用"); return null }
        // A concurrent second call fails here and returns null without touching the flag the first
        // call holds.
        if (!exporting.compareAndSet(false, true)) { ErrorReporter.report("EXPORT_FAILED", "已有一次导出正在进行"); return null }
        return try {
            val grant = try {
                // Waits up to 600,000 ms for the dialog and turns a timeout into a CodedException.
                withTimeout(600_000L, SaveDialogTask(picker, fileName, null, 2))
            } catch (e: TimeoutCancellationException) {
                throw CodedException("EXPORT_FAILED", "保存超时，请重试")
            }
            if (grant != null) {
                try {
                    // CodedException and cancellation are rethrown unchanged; any other write
                    // failure becomes a generic EXPORT_FAILED.
                    withContext(dispatcher, WriteBytesTask(grant, bytes, null, 4))
                } catch (e: CodedException) {
                    throw e
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    throw CodedException("EXPORT_FAILED", "图片保存失败")
                }
                true
            } else false
        } finally { exporting.set(false) }
    }

    companion object {
        val pngSignature = byteArrayOf(
            0x89.toByte(),
            0x50.toByte(),
            0x4E.toByte(),
            0x47.toByte(),
            0x0D.toByte(),
            0x0A.toByte(),
            0x1A.toByte(),
            0x0A.toByte(),
        )
        val dataUrlPattern = Regex("^data:[^,]*;base64,")
        private const val safeFileChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789._-"
    }
}
