/*
 * The constructor fixes kind and the meaning of data and name, and invoke dispatches to the note
 * or the folder write.
 */
package unnamed

import com.peltelio.core.model.FolderMeta
import com.peltelio.core.model.Note

/**
 * Either creates a [Note] through the repository's write guard and links it to its
 * folder, or writes the [FolderMeta] of the folder found at a path.
 * A rejected note write is logged and thrown as [WriteGuardException].
 */
class FolderNoteWriter private constructor(
    private val data: Any?,
    private val kind: Byte,
    private val folderId: String?,
    private val repository: NoteRepository,
    private val name: String?,
    private val time: Long,
) {
    constructor(
        repository: NoteRepository,
        note: Note,
        folderId: String?,
        name: String?,
        time: Long,
    ) : this(
        data = note,
        kind = 0,
        folderId = folderId,
        repository = repository,
        name = name,
        time = time,
    )

    /**
     * The path is kept in name and the scope string in data; writeFolder reads both back by cast.
     */
    constructor(
        repository: NoteRepository,
        path: String,
        scope: String,
        time: Long,
    ) : this(
        data = scope,
        kind = 1,
        folderId = null,
        repository = repository,
        name = path,
        time = time,
    )

    suspend operator fun invoke() {
        when (kind) {
            0.toByte() -> writeNote()
            else -> writeFolder()
        }
    }

    private suspend fun writeNote() {
        val value = data as Note
        // Only GuardPassed continues, so a rejected note is never linked to a folder.
        when (val write = repository.readNoteBody(value)) {
            is GuardRejected -> {
                repository.logger.warn("[e2ee-write-guard] createNote rejected: ${write.reason}")
                throw WriteGuardException(write.reason, write.detail)
            }

            GuardPassed -> Unit
        }
        repository.folderLinks.link(value.id, folderId)
        // With a null name the note stays linked but no folder is marked modified.
        val safeTag = name ?: return
        repository.markFolderModified(safeTag, time)
    }

    private suspend fun writeFolder() {
        val name = name as String
        val string = data as String
        // Throws IllegalArgumentException when the path resolves to no folder.
        val dir =
            findFolderId(repository.store, name)
                ?: throw IllegalArgumentException("folder not found: $name")
        // The first stored meta whose id matches by idsEqual is updated; otherwise a new
        // FolderMeta is created with false as its last argument.
        val existing = repository.store.folderMetas().firstOrNull { idsEqual(it.id, dir) }
        val folderMeta =
            if (existing != null) {
                existing.updated(string, time)
            } else {
                FolderMeta(dir, string, time, false)
            }
        // The meta is saved in both cases.
        repository.store.saveFolderMeta(folderMeta)
    }
}
