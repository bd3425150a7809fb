/*
 * Persists the sync index as JSON under the root directory, next to a backup copy. Loads try the
 * main file, then the backup, then fall back to an empty index. Saves copy the current file to the
 * backup before overwriting it. One mutex serializes loads and saves on this store.
 */
package unnamed

import com.peltelio.core.sync.SyncIndex
import com.peltelio.core.sync.syncIndexSerializer
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.coroutines.sync.Mutex
import okio.FileSystem
import okio.Path

/**
 * 同步索引读写器（主文件 + .bak 恢复）。
 * [logger] 为日志接收端，写入失败 / 解析失败时落一条 warn。
 */
internal class SyncIndexStore(rootPath: String, private val logger: Logger) {
    private val fs = FileSystem.SYSTEM
    private val dir = EngineFactory.create(rootPath)
    private val indexPath = dir.child("sync-index.json")
    private val backupPath = dir.child("sync-index.bak.json")
    /**
     * Coroutine Mutex is not reentrant, so readIndexFile takes no lock itself.
     */
    private val mutex = Mutex()

    /** 读取索引（主文件损坏 → 尝试 .bak → 为空默认）。 */
    suspend fun loadIndex(): SyncIndex = mutex.withLock {
        readIndexFile(indexPath) ?: readIndexFile(backupPath)?.also {
            logger.warn("[sync-index] 主索引不可读，已使用 .bak")
        } ?: SyncIndex()
    }

    /** 解析一份索引文件；缺失 / 损坏返回 null。 */
    private fun readIndexFile(path: Path): SyncIndex? {
        if (!fs.exists(path)) return null
        return try {
            Json.decodeFromString<SyncIndex>(fs.read(path) { readUtf8() })
        } catch (e: Exception) {
            logger.warn("[sync-index] 解析失败（${path.path()}）：${e.message}"); null
        }
    }

    /** 写入索引（先备份再写，失败保留旧索引）。 */
    suspend fun saveIndex(index: SyncIndex) { mutex.withLock {
        try {
            fs.createDirectories(dir)
            // runCatching swallows backup errors, so the new index is still written when the copy
            // fails.
            if (fs.exists(indexPath)) runCatching {
                if (fs.exists(backupPath)) fs.delete(backupPath)
                fs.copy(indexPath, backupPath)
            }
            // A failed write is only logged, leaving the backup with the previous index.
            fs.writeUtf8(indexPath, Json.encodeToString(syncIndexSerializer, index))
        } catch (e: Exception) {
            logger.warn("[sync-index] 写入失败（保留旧索引）：${e.message}")
        }
    } }
}
