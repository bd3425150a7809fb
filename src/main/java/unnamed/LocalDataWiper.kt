/*
 * Removes local note data and sync bookkeeping, both from the FileLocalStore and from files under
 * baseDir. wipeNotes clears every loaded note's state, empties pending deletions and pending ids,
 * deletes assets entries and sync-index files, and clears cache. resetAll resets remoteStore's
 * local state before clearing cache. deleteMetadataFiles is separate, and wipeNotes does not call
 * it.
 */
package unnamed

import com.peltelio.core.local.FileLocalStore

/**
 * 本地数据清理工具：清除本地笔记状态、待同步记录、资源文件与同步索引。
 */
class LocalDataWiper(
    val database: FileLocalStore,
    val baseDir: java.io.File,
    val cache: KeyBindingStore,
    val remoteStore: E2eeKeyManager,
    val index: KeyBindingStore,
    val syncer: LocalSyncTask,
) {
    /** 重置 E2EE 本地状态并清理缓存。 */
    suspend fun resetAll() {
        remoteStore.resetLocalState()
        cache.clear()
    }

    /**
     * 清理本地数据，返回已清除状态的笔记数：
     * - 遍历 `database.loadAllNotes()` 清除笔记状态
     * - 清空待删除记录与待同步 id
     * - 删除 assets/ 下的全部内容
     * - 删除 asset-refs.json、assets-sealed-v1 与同步索引文件
     */
    suspend fun wipeNotes(): Int {
        var count = 0
        // The count equals the number of notes loadAllNotes returned, so an empty store returns 0.
        for (note in database.loadAllNotes()) {
            database.clearNoteState(note.id)
            count++
        }
        // 无条件清 sync 元集合
        database.getPendingDeletions().forEach { database.removePendingDeletion(it.id) }
        database.getPendingIds().forEach { database.removePendingId(it) }
        // 全量清 assets/ 根，单个条目删除失败时继续
        java.io.File(baseDir, "assets").listFiles()?.forEach { f -> runCatching { f.deleteRecursively() } }
        // asset-refs.json
        java.io.File(baseDir, "asset-refs.json").delete()
        java.io.File(baseDir, "assets-sealed-v1").delete()
        java.io.File(baseDir, "sync-index.json").delete()
        java.io.File(baseDir, "sync-index.bak.json").delete()
        cache.clear()
        return count
    }

    /**
     * Removes folders.json and local-state.json, files that wipeNotes leaves in place.
     */
    fun deleteMetadataFiles() {
        java.io.File(baseDir, "folders.json").delete()
        java.io.File(baseDir, "local-state.json").delete()
    }
}
