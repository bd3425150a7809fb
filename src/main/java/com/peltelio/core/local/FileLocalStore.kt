/*
 * Stores notes, folder metadata and sync bookkeeping as JSON files under one root directory, with
 * one file per note, a single folders file and a single local-state file. Every public method
 * takes the instance's coroutine mutex, then works through private helpers that read a file,
 * change an immutable copy and write it back atomically. Unreadable notes and folder lists are
 * logged and skipped or treated as empty. An unreadable or invalid local-state file instead raises
 * LocalStateCorruptException after keeping a copy, so callers never overwrite it with empty state.
 * Private extensions at the end give the Java model classes typed names and Kotlin-style copy
 * functions.
 */
package com.peltelio.core.local

import com.peltelio.core.model.FolderMeta
import com.peltelio.core.model.Note
import com.peltelio.core.sync.PendingNoteDeletion
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath
import unnamed.AppJson
import unnamed.LocalStateCorruptException
import unnamed.LocalStore
import unnamed.NoteIds
import unnamed.NoteSaveRequest
import unnamed.SyncStatuses
import unnamed.isReservedFolderName
import unnamed.markModified
import unnamed.normalizeNote
import unnamed.writeTextAtomic
import java.io.IOException

/**
 * 基于文件的 LocalStore 实现：便签存为 notes/<id>.json，文件夹元资料存 folders.json，
 * 同步记账（路由、待删除队列等）存 local-state.json；所有读写经协程 [Mutex] 串行化。
 */
class FileLocalStore(
    rootPath: String,
    private val log: (String) -> Unit,
    private val normalizeContent: (String) -> String,
) : LocalStore {
    // 最近一次为损坏的 local-state.json 生成的备份文件名
    var lastCorruptBackupName: String? = null
    /**
     * Incremented once per writeLocalState call, before the state is encoded, so a write that
     * later throws is still counted.
     */
    var localStateWriteCount = 0L
    private val fileSystem: FileSystem = FileSystem.SYSTEM
    /**
     * Supplies the modification time that markModified stamps in restoreNote and
     * renameNotesFolder. Other timestamps here call System.currentTimeMillis directly.
     */
    private val clock: () -> Long = { System.currentTimeMillis() }
    private val rootDir: Path = rootPath.toPath()
    private val notesDir: Path = rootDir.resolve("notes")
    private val assetsDir: Path = rootDir.resolve("assets")
    private val foldersFile: Path = rootDir.resolve("folders.json")
    private val localStateFile: Path = rootDir.resolve("local-state.json")
    /**
     * One lock per instance, so it orders only calls made on this object. Kotlin's Mutex is not
     * reentrant, so code inside withLock must call only the private helpers and never another
     * public method of this class, or it will suspend forever.
     */
    private val mutex = Mutex()

    /**
     * Creating the notes directory also creates the root above it, so later writes of folders.json
     * and local-state.json have a parent directory.
     */
    init {
        fileSystem.createDirectories(notesDir)
    }

    // ── 便签文件读取 ─────────────────────────────────────────────────────────────────
    private fun readNoteFile(file: Path): Note? {
        // A missing file yields null without a log line. Only an I/O error or a parse failure is
        // logged, and in every case the note is skipped rather than failing the caller.
        val text = try {
            if (!fileSystem.exists(file)) null else fileSystem.read(file) { readUtf8() }
        } catch (e: IOException) {
            log("[FileLocalStore] 读取便签失败，跳过 ${file.name}: ${e.message}")
            return null
        } ?: return null
        return try {
            // Every note read from disk passes through normalizeNote, so callers never see the raw
            // stored form.
            normalizeNote(AppJson.json.decodeFromString(noteSerializer, text))
        } catch (e: Exception) {
            log("[FileLocalStore] 便签 JSON 非法，跳过 ${file.name}: ${e.message}")
            null
        }
    }

    // ── local-state.json 读写 ─────────────────────────────────────────────────────────
    private fun readLocalState(): LocalState {
        val stateFile = localStateFile
        // -1 means the size is unknown. corruptStateException then skips its search for an
        // identical earlier backup and goes straight to copying.
        var size = -1L
        val text = try {
            if (!fileSystem.exists(stateFile)) null else fileSystem.read(stateFile) { readUtf8() }
        } catch (e: IOException) {
            try {
                fileSystem.metadataOrNull(stateFile)?.size?.let { size = it }
            } catch (_: IOException) {
            }
            // A read failure on the main file is always fatal. The store never falls back to the
            // .bak copy or to empty state while the main file exists.
            throw corruptStateException(size, e)
        }
        // A main file that exists but does not parse also throws, from parseLocalState, before any
        // backup is looked at.
        if (text != null) return parseLocalState(text)

        // 主文件缺失时尝试从 .bak 恢复
        val parent = stateFile.parent ?: error("目标路径缺少父目录：$stateFile")
        // For the default layout the backup is rootDir/local-state.json.bak.
        val backupFile = parent.resolve(stateFile.name + ".bak")
        val backupExists = try {
            fileSystem.exists(backupFile)
        } catch (e: IOException) {
            throw corruptStateException(-1L, e)
        }
        var backupText: String? = null
        if (backupExists) {
            backupText = try {
                fileSystem.read(backupFile) { readUtf8() }
            } catch (e: IOException) {
                try {
                    fileSystem.metadataOrNull(backupFile)?.size?.let { size = it }
                } catch (_: IOException) {
                }
                // The unreadable backup takes the main file's place, so the corrupt-state handling
                // keeps it.
                try {
                    fileSystem.atomicMove(backupFile, stateFile)
                } catch (_: IOException) {
                }
                throw corruptStateException(size, e)
            }
            try {
                // The backup's text is written back as the main file before it is parsed. If the
                // backup is also invalid, parseLocalState then finds and copies it as the main
                // file's corrupt contents.
                fileSystem.writeTextAtomic(stateFile, backupText)
            } catch (e: IOException) {
                throw corruptStateException(backupText.encodeToByteArray().size.toLong(), e)
            }
            log("[FileLocalStore] local-state.json 缺失，已从 .bak 恢复（${backupText.encodeToByteArray().size} 字节）")
        }
        // Neither file exists, for example on first run. The empty state is returned without being
        // written, so nothing reaches disk until a mutating call writes it.
        if (backupText == null) {
            return LocalState(
                noteOwners = emptyMap(),
                noteFolders = emptyMap(),
                routes = emptyMap(),
                pendingNoteDeletions = emptyList(),
                pendingFolderDeletions = emptyList(),
                dirtyNoteIds = emptySet(),
                remoteNoteIds = emptySet(),
            )
        }
        return parseLocalState(backupText)
    }

    /**
     * Any exception while decoding or merging routes is wrapped with the text's UTF-8 byte count.
     * That count is also what corruptStateException compares against existing backups.
     */
    private fun parseLocalState(text: String): LocalState {
        try {
            val state = AppJson.json.decodeFromString(localStateSerializer, text)
            // A state that already has routes is returned as decoded. The legacy owner and folder
            // maps are merged only when the routes map is empty, and the copy happens only if that
            // merge finds something.
            if (state.routes.isEmpty()) {
                // 旧格式只有分开的 owner/folder 表：补出合并后的路由
                val routes = state.resolvedRoutes()
                if (routes.isNotEmpty()) {
                    return state.copy(routes = routes)
                }
            }
            return state
        } catch (e: Exception) {
            throw corruptStateException(text.encodeToByteArray().size.toLong(), e)
        }
    }

    /**
     * Routes are the source of truth on write. The owner and folder maps are rebuilt from them, so
     * for routes {a=(o1, null), b=(null, F)} the file gets owners {a=o1} and folders {b=F}.
     */
    private fun writeLocalState(state: LocalState) {
        val routes = state.routes
        var toWrite = state
        // When routes and both legacy maps are all empty, the state is written unchanged.
        if (routes.isNotEmpty() || state.noteOwners.isNotEmpty() || state.noteFolders.isNotEmpty()) {
            // 旧格式的 owner/folder 表按路由同步写出，保持兼容
            val owners = LinkedHashMap<String, String>(routes.size)
            val folders = LinkedHashMap<String, String>(routes.size)
            for ((noteId, route) in routes) {
                val owner = route.owner
                if (owner != null) {
                    owners[noteId] = owner
                }
                val folder = route.folder
                if (folder != null) {
                    folders[noteId] = folder
                }
            }
            toWrite = state.copy(noteOwners = owners, noteFolders = folders)
        }
        localStateWriteCount += 1L
        val text = AppJson.json.encodeToString(localStateSerializer, toWrite)
        fileSystem.writeTextAtomic(localStateFile, text)
    }

    /**
     * local-state.json 不可读或损坏时：备份原文件（同内容已有备份则复用），并返回拒绝以空状态覆盖的异常。
     */
    private fun corruptStateException(size: Long, cause: Exception): LocalStateCorruptException {
        // Picks a backup in three steps. It reuses the last recorded backup name if that file
        // still exists. It then looks for a .corrupt- file with the same size and bytes. Finally
        // it copies the file to a new name. Any failure in these steps only leads to a log line,
        // so the exception is always returned for the caller to throw.
        val previous = lastCorruptBackupName
        val stateFile = localStateFile
        var backup: Path? = null
        if (previous != null) {
            val candidate = rootDir.resolve(previous)
            if (runCatching { fileSystem.exists(candidate) }.getOrDefault(false)) {
                backup = candidate
            }
        }
        if (backup == null) {
            // With an unknown size the state file may not be readable, so the byte comparison is
            // not attempted.
            val existing = if (size < 0L) {
                null
            } else {
                try {
                    val bytes = fileSystem.read(stateFile) { readByteArray() }
                    val prefix = stateFile.name + ".corrupt-"
                    fileSystem.list(rootDir).asSequence()
                        .filter { it.name.startsWith(prefix) }
                        .filter { fileSystem.metadataOrNull(it)?.size == bytes.size.toLong() }
                        .firstOrNull {
                            runCatching { fileSystem.read(it) { readByteArray() }.contentEquals(bytes) }
                                .getOrDefault(false)
                        }
                } catch (e: Exception) {
                    null
                }
            }
            if (existing != null) {
                lastCorruptBackupName = existing.name
                backup = existing
            } else {
                backup = try {
                    // Names take the form local-state.json.corrupt-<millis>, then -2, -3 and so
                    // on. The loop stops after trying -100.
                    val base = stateFile.name + ".corrupt-" + System.currentTimeMillis()
                    var candidate = rootDir.resolve(base)
                    var i = 1
                    while (fileSystem.exists(candidate) && i < 100) {
                        i++
                        candidate = rootDir.resolve("$base-$i")
                    }
                    // The state file is copied, not moved. After this, a read still finds it and
                    // fails again rather than falling back to empty state.
                    fileSystem.copy(stateFile, candidate)
                    lastCorruptBackupName = candidate.name
                    candidate
                } catch (e: Exception) {
                    log("[FileLocalStore] 备份 local-state.json 失败（${e::class.simpleName ?: "unknown"}），原文件保留")
                    null
                }
            }
        }
        val causeName = cause::class.simpleName
        log(
            "[FileLocalStore] local-state.json 不可用（" + (causeName ?: "unknown") + "，" + size +
                " 字节）；备份=" + (backup?.name ?: "失败") + "；拒绝以空状态覆盖（保留原文件等待恢复）"
        )
        val backupName = backup?.name
        // The message includes the size, or marks it as unknown, together with the backup name or
        // a failure note. Callers can show it as it stands.
        val message = "local-state.json 不可用（" +
            (if (size >= 0L) "$size 字节" else "大小未知") + "）" +
            (if (backupName != null) "，已备份为 $backupName" else "，备份失败") +
            "；为避免丢失离线删除队列 / ETag 基线，本次不以空状态覆盖"
        return LocalStateCorruptException(message, cause)
    }

    // ── 便签目录 ──────────────────────────────────────────────────────────────────────
    private fun isDirectory(file: Path): Boolean {
        try {
            val metadata = fileSystem.metadataOrNull(file)
            if (metadata != null && metadata.isDirectory) {
                return true
            }
        } catch (e: IOException) {
        }
        return false
    }

    /**
     * Returns null on failure. getNotes turns that into an empty list, while purgeExpiredTrash and
     * renameNotesFolder turn it into a count of zero.
     */
    private fun listNoteFiles(dir: Path): List<Path>? = try {
        fileSystem.list(dir)
    } catch (e: IOException) {
        log("[FileLocalStore] 列目录失败 $dir: ${e.message}")
        null
    }

    /**
     * Public callers check the id with NoteIds.requireValid before it becomes part of a file name
     * here.
     */
    private fun noteFile(noteId: String): Path = notesDir.resolve("$noteId.json")

    override suspend fun getNotes(): List<Note> = mutex.withLock {
        val files = listNoteFiles(notesDir)
        if (files == null) {
            emptyList()
        } else {
            val notes = ArrayList<Note>(files.size)
            for (file in files) {
                // The cheap name checks run before isDirectory, so metadata is fetched only for
                // .json entries that are not temporary or backup files.
                if (isTransientFileName(file.name) || !file.name.endsWith(".json") || isDirectory(file)) continue
                val note = readNoteFile(file) ?: continue
                notes.add(note)
            }
            notes
        }
    }

    /**
     * getNotes takes and releases the lock, and the filter runs outside it. Notes trashed after
     * that listing are not included.
     */
    override suspend fun getTrashedNotes(): List<Note> =
        getNotes().filter { it.trashedAt != null }

    override suspend fun getNote(noteId: String): Note? {
        NoteIds.requireValid(noteId)
        return mutex.withLock {
            readNoteFile(noteFile(noteId))
        }
    }

    /**
     * Normalization runs before the lock is taken. Only the note file is written, and routes and
     * sync sets are left untouched.
     */
    override suspend fun saveNote(note: Note) {
        NoteIds.requireValid(note.id)
        val normalized = normalizeNote(note)
        val prepared = normalized.copy(content = normalizeContent(normalized.content))
        mutex.withLock {
            fileSystem.writeTextAtomic(noteFile(prepared.id), AppJson.json.encodeToString(noteSerializer, prepared))
        }
    }

    override suspend fun saveNotes(requests: List<NoteSaveRequest>) {
        // Every id is checked before anything is written, so one invalid id rejects the whole
        // batch.
        if (requests.isEmpty()) return
        for (request in requests) {
            NoteIds.requireValid(request.note.id)
        }
        val prepared = requests.map { request ->
            val note = normalizeNote(request.note)
            note.copy(content = normalizeContent(note.content))
        }
        mutex.withLock {
            for (note in prepared) {
                fileSystem.writeTextAtomic(noteFile(note.id), AppJson.json.encodeToString(noteSerializer, note))
            }
            // The note files are written before the state is read. If the state is corrupt, the
            // exception comes after the notes are already on disk, and their routes stay
            // unchanged.
            val state = readLocalState()
            val routes = state.resolvedRoutes().toMutableMap()
            for (request in requests) {
                // A later request for the same id overwrites an earlier one, so the last route in
                // the list wins.
                routes[request.note.id] = NoteRoute(request.owner, request.folder)
            }
            writeLocalState(state.copy(routes = routes))
        }
    }

    override suspend fun deleteNote(noteId: String) {
        NoteIds.requireValid(noteId)
        mutex.withLock {
            // The state is read before the file is deleted, so a corrupt state throws while the
            // note file is still in place.
            val state = readLocalState()
            val remote = state.remoteNoteIds
            val dirty = state.dirtyNoteIds
            val routes = state.resolvedRoutes()
            fileSystem.delete(noteFile(noteId))
            // The state file is rewritten only when the id appears in routes, the dirty set or the
            // remote set.
            if (routes.containsKey(noteId) || dirty.contains(noteId) || remote.contains(noteId)) {
                writeLocalState(
                    state.copy(
                        routes = routes - noteId,
                        dirtyNoteIds = dirty - noteId,
                        remoteNoteIds = remote - noteId,
                    )
                )
            }
        }
    }

    /**
     * Returns false only when the note file is missing or cannot be read. A note that is not
     * trashed returns true and is not rewritten.
     */
    override suspend fun restoreNote(noteId: String): Boolean {
        NoteIds.requireValid(noteId)
        return mutex.withLock {
            val note = readNoteFile(noteFile(noteId)) ?: return@withLock false
            if (note.trashedAt != null) {
                val restored = note.copy(trashedAt = null).markModified(clock())
                val normalized = restored.copy(content = normalizeContent(restored.content))
                fileSystem.writeTextAtomic(noteFile(noteId), AppJson.json.encodeToString(noteSerializer, normalized))
            }
            true
        }
    }

    /** 清除回收站中超过保留天数的便签；已同步过的便签登记为待删除。返回清除数量。 */
    override suspend fun purgeExpiredTrash(retentionDays: Int, now: Long, origin: String): Int {
        // Int times Long is computed as a Long. For 30 days the cutoff is now minus 2,592,000,000
        // ms, and a note trashed exactly at the cutoff is purged.
        val cutoff = now - retentionDays * 86_400_000L
        return mutex.withLock {
            val files = listNoteFiles(notesDir) ?: return@withLock 0
            val purgedIds = LinkedHashSet<String>()
            // The state is read before the loop, so a corrupt state throws before any note file is
            // deleted.
            val state = readLocalState()
            val routes = state.resolvedRoutes().toMutableMap()
            val deletions = state.noteDeletions.toMutableList()
            var purged = 0
            for (file in files) {
                if (isTransientFileName(file.name) || !file.name.endsWith(".json") || isDirectory(file)) continue
                val note = readNoteFile(file) ?: continue
                val trashedAt = note.trashedAt
                if (trashedAt == null || trashedAt > cutoff) continue
                try {
                    fileSystem.delete(file)
                } catch (e: IOException) {
                    log("[FileLocalStore] 删除超期回收站便签失败，跳过 ${file.name}: ${e.message}")
                    continue
                }
                // Only notes whose sync status is in SyncStatuses.remoteTracked get a queued
                // deletion. Any older entry for the same id is removed first, so each id appears
                // once, at the end of the list.
                if (note.syncStatus in SyncStatuses.remoteTracked) {
                    deletions.removeAll { it.noteId == note.id }
                    deletions.add(PendingNoteDeletion(note.id, note.folderName, now, origin))
                }
                purgedIds.add(note.id)
                purged++
            }
            // When nothing was purged, the state file is not written.
            if (purged > 0) {
                for (id in purgedIds) {
                    routes.remove(id)
                }
                writeLocalState(
                    state.copy(
                        routes = routes,
                        pendingNoteDeletions = deletions,
                        dirtyNoteIds = state.dirtyNoteIds - purgedIds,
                        remoteNoteIds = state.remoteNoteIds - purgedIds,
                    )
                )
            }
            purged
        }
    }

    // ── 便签路由 ──────────────────────────────────────────────────────────────────────
    override suspend fun getNoteOwners(): Map<String, String> = mutex.withLock {
        // Notes whose route has only a folder are left out. The map keeps the routes' iteration
        // order.
        val routes = readLocalState().resolvedRoutes()
        val owners = LinkedHashMap<String, String>(routes.size)
        for ((noteId, route) in routes) {
            val owner = route.owner
            if (owner != null) {
                owners[noteId] = owner
            }
        }
        owners
    }

    override suspend fun getNoteOwner(noteId: String): String? {
        NoteIds.requireValid(noteId)
        return mutex.withLock {
            readLocalState().resolvedRoutes()[noteId]?.owner
        }
    }

    override suspend fun getNoteFolder(noteId: String): String? {
        NoteIds.requireValid(noteId)
        return mutex.withLock {
            readLocalState().resolvedRoutes()[noteId]?.folder
        }
    }

    override suspend fun setNoteOwner(noteId: String, owner: String?) {
        NoteIds.requireValid(noteId)
        mutex.withLock {
            val state = readLocalState()
            val routes = state.resolvedRoutes().toMutableMap()
            // The existing folder is kept. A route whose owner and folder are both null is removed
            // rather than stored, for example (null, Work) with owner null stays (null, Work),
            // while (null, null) is dropped.
            val folder = (routes[noteId] ?: NoteRoute(null, null)).folder
            val route = NoteRoute(owner, folder)
            if (owner == null && folder == null) {
                routes.remove(noteId)
            } else {
                routes[noteId] = route
            }
            // The state is written even when the route did not change.
            writeLocalState(state.copy(routes = routes))
        }
    }

    override suspend fun setNoteFolder(noteId: String, folder: String?) {
        NoteIds.requireValid(noteId)
        mutex.withLock {
            val state = readLocalState()
            val routes = state.resolvedRoutes().toMutableMap()
            // Mirrors setNoteOwner: the owner is kept, and the route is dropped when both parts
            // become null.
            val owner = (routes[noteId] ?: NoteRoute(null, null)).owner
            val route = NoteRoute(owner, folder)
            if (owner == null && folder == null) {
                routes.remove(noteId)
            } else {
                routes[noteId] = route
            }
            writeLocalState(state.copy(routes = routes))
        }
    }

    // ── 待删除队列 ────────────────────────────────────────────────────────────────────
    override suspend fun getPendingNoteDeletions(): List<PendingNoteDeletion> = mutex.withLock {
        readLocalState().noteDeletions
    }

    override suspend fun addPendingNoteDeletion(deletion: PendingNoteDeletion) {
        mutex.withLock {
            val state = readLocalState()
            // A new deletion for an id already in the queue replaces the old entry and moves to
            // the end.
            val others = state.noteDeletions.filter { it.noteId != deletion.noteId }
            writeLocalState(state.copy(pendingNoteDeletions = others + deletion))
        }
    }

    override suspend fun removePendingNoteDeletion(noteId: String) {
        mutex.withLock {
            val state = readLocalState()
            val current = state.noteDeletions
            val remaining = current.filter { it.noteId != noteId }
            // The file is written only if at least one entry was removed.
            if (remaining.size != current.size) {
                writeLocalState(state.copy(pendingNoteDeletions = remaining))
            }
        }
    }

    override suspend fun getPendingFolderDeletions(): List<String> = mutex.withLock {
        readLocalState().pendingFolderDeletions
    }

    override suspend fun addPendingFolderDeletion(name: String) {
        mutex.withLock {
            val state = readLocalState()
            // The LinkedHashSet keeps the first position of each name and drops exact duplicates.
            // The comparison is case-sensitive, unlike the folder lookups below.
            val names = LinkedHashSet(state.pendingFolderDeletions)
            names.add(name)
            writeLocalState(state.copy(pendingFolderDeletions = names.toList()))
        }
    }

    override suspend fun removePendingFolderDeletion(name: String) {
        mutex.withLock {
            val state = readLocalState()
            val current = state.pendingFolderDeletions
            val remaining = current.filter { it != name }
            if (remaining.size != current.size) {
                writeLocalState(state.copy(pendingFolderDeletions = remaining))
            }
        }
    }

    // ── 便签标记集合 ──────────────────────────────────────────────────────────────────
    override suspend fun getDirtyNoteIds(): Set<String> = mutex.withLock {
        readLocalState().dirtyNoteIds
    }

    override suspend fun markDirty(noteId: String) {
        NoteIds.requireValid(noteId)
        mutex.withLock {
            val state = readLocalState()
            val dirty = state.dirtyNoteIds
            // markDirty, clearDirty and markRemote write the state only when the set actually
            // changes.
            if (!dirty.contains(noteId)) {
                writeLocalState(state.copy(dirtyNoteIds = dirty + noteId))
            }
        }
    }

    override suspend fun clearDirty(noteId: String) {
        NoteIds.requireValid(noteId)
        mutex.withLock {
            val state = readLocalState()
            val dirty = state.dirtyNoteIds
            if (dirty.contains(noteId)) {
                writeLocalState(state.copy(dirtyNoteIds = dirty - noteId))
            }
        }
    }

    override suspend fun getRemoteNoteIds(): Set<String> = mutex.withLock {
        readLocalState().remoteNoteIds
    }

    override suspend fun markRemote(noteId: String) {
        NoteIds.requireValid(noteId)
        mutex.withLock {
            val state = readLocalState()
            val remote = state.remoteNoteIds
            if (!remote.contains(noteId)) {
                writeLocalState(state.copy(remoteNoteIds = remote + noteId))
            }
        }
    }

    // ── 文件夹（folders.json）─────────────────────────────────────────────────────────
    override suspend fun getFolderList(): List<FolderMeta> = mutex.withLock {
        readFolders()
    }

    override suspend fun renameFolderAndNotes(
        oldName: String,
        newName: String,
    ): Int {
        // 系统保留名既不当旧名改、也不占成新名
        if (isReservedFolderName(oldName) || isReservedFolderName(newName)) return 0
        // Names that differ only in case count as equal, so a case-only rename returns 0 and
        // changes nothing.
        if (oldName.equals(newName, ignoreCase = true)) return 0
        return mutex.withLock {
            val folders = readFolders().toMutableList()
            // Entries marked deleted are ignored when matching the old name.
            val matchIndex = folders.indexOfFirst { !it.deleted && it.name.equals(oldName, ignoreCase = true) }
            if (matchIndex < 0) {
                // 本机无该旧名元资料：按新名登记（若新名已存在则改名该项并清除删除标记）
                val existingIndex = folders.indexOfFirst { it.name.equals(newName, ignoreCase = true) }
                if (existingIndex >= 0) {
                    // An existing entry, deleted or not, takes the new name's exact spelling and
                    // loses its deleted flag. Its color and updatedAt are kept.
                    folders[existingIndex] = folders[existingIndex].copy(name = newName, deleted = false)
                } else {
                    folders.add(FolderMeta(name = newName, updatedAt = System.currentTimeMillis(), deleted = false))
                }
                writeFolders(folders)
            } else {
                // The matched entry keeps its color, updatedAt and deleted flag. Only the name
                // changes.
                folders[matchIndex] = folders[matchIndex].copy(name = newName)
                writeFolders(folders)
            }
            // The return value counts the notes that were moved, not folder entries. A folder with
            // no notes returns 0 even though folders.json was updated.
            renameNotesFolder(oldName, newName)
        }
    }

    /** 把所属文件夹为 [oldName]（大小写无关）的便签改到 [newName]，返回改动数量。 */
    private fun renameNotesFolder(oldName: String, newName: String): Int {
        val files = listNoteFiles(notesDir) ?: return 0
        // A single timestamp is used, so every note moved in one rename gets the same modification
        // time.
        val now = clock()
        var count = 0
        for (file in files) {
            if (isTransientFileName(file.name) || !file.name.endsWith(".json") || isDirectory(file)) continue
            val note = readNoteFile(file) ?: continue
            val folder = note.folderName
            if (folder != null && folder.equals(oldName, ignoreCase = true)) {
                val moved = note.copy(folderName = newName).markModified(now)
                val normalized = moved.copy(content = normalizeContent(moved.content))
                val text = AppJson.json.encodeToString(noteSerializer, normalized)
                // Each note is written as soon as it is processed. An I/O error part way through
                // leaves the earlier notes already moved.
                fileSystem.writeTextAtomic(file, text)
                count++
            }
        }
        return count
    }

    override suspend fun upsertRemoteFolder(folder: FolderMeta) {
        mutex.withLock {
            val folders = readFolders().toMutableList()
            // A case-insensitive match is replaced by the incoming entry as a whole, including its
            // name's spelling. Otherwise the entry is appended.
            val index = folders.indexOfFirst { it.name.equals(folder.name, ignoreCase = true) }
            if (index >= 0) {
                folders[index] = folder
            } else {
                folders.add(folder)
            }
            writeFolders(folders)
        }
    }

    // folders.json 缺失/损坏 → 按空列表处理
    private fun readFolders(): List<FolderMeta> {
        // A missing file, a read error and invalid JSON all yield an empty list. Only the last two
        // are logged.
        val text = try {
            if (fileSystem.exists(foldersFile)) fileSystem.read(foldersFile) { readUtf8() } else null
        } catch (e: IOException) {
            log("[FileLocalStore] 读取 folders.json 失败：${e.message}")
            return emptyList()
        } ?: return emptyList()
        return try {
            AppJson.json.decodeFromString(foldersSerializer, text)
        } catch (e: Exception) {
            log("[FileLocalStore] folders.json JSON 非法，按空列表处理：${e.message}")
            emptyList()
        }
    }

    private fun writeFolders(folders: List<FolderMeta>) {
        val text = AppJson.json.encodeToString(foldersSerializer, folders)
        fileSystem.writeTextAtomic(foldersFile, text)
    }

    companion object {
        /**
         * The element serializer is a top-level value in this file, so this list serializer wraps
         * the same typed instance that the note and state serializers sit beside.
         */
        private val foldersSerializer = ListSerializer(folderMetaSerializer)

        // 原子写入的临时文件、备份文件与损坏备份不算便签
        private fun isTransientFileName(name: String): Boolean =
            name.startsWith(".tmp-") || name.endsWith(".bak") || name.startsWith(".corrupt-")
    }
}

// ── The Java model classes under the names this file uses ───────────────────────────────────
// Their generated serializers, typed here.

@Suppress("UNCHECKED_CAST")
private val noteSerializer = Note.`$serializer`.INSTANCE as KSerializer<Note>

/**
 * The generated serializer is untyped when seen from Kotlin. The cast restores the element type
 * that decodeFromString and encodeToString need.
 */
@Suppress("UNCHECKED_CAST")
private val localStateSerializer = LocalState.`$serializer`.INSTANCE as KSerializer<LocalState>

@Suppress("UNCHECKED_CAST")
private val folderMetaSerializer = FolderMeta.`$serializer`.INSTANCE as KSerializer<FolderMeta>

// LocalState, NoteRoute, PendingNoteDeletion, Note and FolderMeta are Java classes: their
// collections are raw, and they have no Kotlin copy() with named arguments. These private
// accessors give them the typed names used above. LocalState's seven slots, in its declared
// order: noteEtags = noteOwners, noteFolders, noteRoute = routes, pendingNoteDeletions,
// pendingFolderTombstones = pendingFolderDeletions, stubNoteIds = dirtyNoteIds,
// conflictNoticedIds = remoteNoteIds.

@Suppress("UNCHECKED_CAST")
private val LocalState.noteOwners: Map<String, String> get() = noteEtags as Map<String, String>

/**
 * The name differs from the Java property because a member always wins over an extension with the
 * same name. An extension called noteFolders would never be used.
 */
@Suppress("UNCHECKED_CAST")
private val LocalState.folderMap: Map<String, String> get() = noteFolders as Map<String, String>

/**
 * Kotlin calls here use routes, while the Java member behind it is noteRoute.
 */
@Suppress("UNCHECKED_CAST")
private val LocalState.routes: Map<String, NoteRoute> get() = noteRoute as Map<String, NoteRoute>

/**
 * Named noteDeletions because the Java class already has a pendingNoteDeletions member, which
 * would shadow an extension of that name.
 */
@Suppress("UNCHECKED_CAST")
private val LocalState.noteDeletions: List<PendingNoteDeletion>
    get() = pendingNoteDeletions as List<PendingNoteDeletion>

@Suppress("UNCHECKED_CAST")
private val LocalState.pendingFolderDeletions: List<String> get() = pendingFolderTombstones as List<String>

@Suppress("UNCHECKED_CAST")
private val LocalState.dirtyNoteIds: Set<String> get() = stubNoteIds as Set<String>

@Suppress("UNCHECKED_CAST")
private val LocalState.remoteNoteIds: Set<String> get() = conflictNoticedIds as Set<String>

/** The routes, built from the legacy owner and folder maps when the routes map is empty. */
@Suppress("UNCHECKED_CAST")
private fun LocalState.resolvedRoutes(): Map<String, NoteRoute> = mergeNoteRoutes() as Map<String, NoteRoute>

/** The Java class's constructor, under a name that the LocalState() function below does not hide. */
private typealias JavaLocalState = LocalState

/**
 * Arguments go to the Java constructor by position, in the slot order listed above. noteOwners and
 * noteFolders are both Map<String, String>, so swapping them would still compile.
 */
private fun LocalState(
    noteOwners: Map<String, String>,
    noteFolders: Map<String, String>,
    routes: Map<String, NoteRoute>,
    pendingNoteDeletions: List<PendingNoteDeletion>,
    pendingFolderDeletions: List<String>,
    dirtyNoteIds: Set<String>,
    remoteNoteIds: Set<String>,
): LocalState = JavaLocalState(
    noteOwners, noteFolders, routes, pendingNoteDeletions, pendingFolderDeletions, dirtyNoteIds, remoteNoteIds,
)

/**
 * Each parameter defaults to the current typed value, so a call that names one field rebuilds the
 * whole object with the others unchanged.
 */
private fun LocalState.copy(
    noteOwners: Map<String, String> = this.noteOwners,
    noteFolders: Map<String, String> = this.folderMap,
    routes: Map<String, NoteRoute> = this.routes,
    pendingNoteDeletions: List<PendingNoteDeletion> = this.noteDeletions,
    pendingFolderDeletions: List<String> = this.pendingFolderDeletions,
    dirtyNoteIds: Set<String> = this.dirtyNoteIds,
    remoteNoteIds: Set<String> = this.remoteNoteIds,
): LocalState = JavaLocalState(
    noteOwners, noteFolders, routes, pendingNoteDeletions, pendingFolderDeletions, dirtyNoteIds, remoteNoteIds,
)

/** NoteRoute's first part: the note's owner (stored in the slot the Java class calls etag). */
private val NoteRoute.owner: String? get() = etag

/**
 * Lets the queue code match deletions by noteId, while the Java class stores it as id.
 */
private val PendingNoteDeletion.noteId: String get() = id

// Note.copy's mask bits: a set bit keeps the note's field (2 title, 4 content, 16 updatedAt,
// 32 deviceId, 64 syncStatus, 8192 folderName, 16384 trashedAt).
private fun Note.copy(
    content: String = this.content,
    folderName: String? = this.folderName,
    trashedAt: Long? = this.trashedAt,
): Note = Note.copy(this, null, content, 0L, null, null, folderName, trashedAt, 2 or 16 or 32 or 64)

/**
 * Color and updatedAt are always carried over, so a rename through this copy does not change the
 * folder's updatedAt.
 */
private fun FolderMeta.copy(name: String = this.name, deleted: Boolean = this.deleted): FolderMeta =
    FolderMeta(name, color, updatedAt, deleted)

/**
 * Folders created through this helper have no color.
 */
private fun FolderMeta(name: String, updatedAt: Long, deleted: Boolean): FolderMeta =
    FolderMeta(name, null, updatedAt, deleted)
