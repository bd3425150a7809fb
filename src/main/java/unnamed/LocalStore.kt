package unnamed

import com.peltelio.core.model.FolderMeta
import com.peltelio.core.model.Note
import com.peltelio.core.sync.PendingNoteDeletion

/**
 * The local note library: notes, their sync routes and queues, and the folder list.
 * FileLocalStore keeps it in files under the app's base directory.
 */
interface LocalStore {
    /** Every readable note, trashed ones included. */
    suspend fun getNotes(): List<Note>

    /** The notes whose trashedAt is set. */
    suspend fun getTrashedNotes(): List<Note>

    suspend fun getNote(noteId: String): Note?

    suspend fun saveNote(note: Note)

    /** Saves the notes and sets each one's route to the requested owner and folder. */
    suspend fun saveNotes(requests: List<NoteSaveRequest>)

    suspend fun deleteNote(noteId: String)

    /** Takes a note out of the trash; false when the note cannot be read. */
    suspend fun restoreNote(noteId: String): Boolean

    /** Deletes notes trashed at least [retentionDays] days before [now]; returns their number. */
    suspend fun purgeExpiredTrash(retentionDays: Int, now: Long, origin: String): Int

    suspend fun getNoteOwners(): Map<String, String>

    suspend fun getNoteOwner(noteId: String): String?

    suspend fun getNoteFolder(noteId: String): String?

    suspend fun setNoteOwner(noteId: String, owner: String?)

    suspend fun setNoteFolder(noteId: String, folder: String?)

    suspend fun getPendingNoteDeletions(): List<PendingNoteDeletion>

    suspend fun addPendingNoteDeletion(deletion: PendingNoteDeletion)

    suspend fun removePendingNoteDeletion(noteId: String)

    suspend fun getPendingFolderDeletions(): List<String>

    suspend fun addPendingFolderDeletion(name: String)

    suspend fun removePendingFolderDeletion(name: String)

    suspend fun getDirtyNoteIds(): Set<String>

    suspend fun markDirty(noteId: String)

    suspend fun clearDirty(noteId: String)

    suspend fun getRemoteNoteIds(): Set<String>

    suspend fun markRemote(noteId: String)

    suspend fun getFolderList(): List<FolderMeta>

    /** Renames a folder and moves its notes; returns the number of notes moved. */
    suspend fun renameFolderAndNotes(oldName: String, newName: String): Int

    /** Puts a folder entry that came from the server in place of the local one of that name. */
    suspend fun upsertRemoteFolder(folder: FolderMeta)

    // The members above under the names that other files call them by.

    suspend fun findNoteById(noteId: String): Note? = getNote(noteId)

    suspend fun getNoteById(noteId: String): Note? = getNote(noteId)

    suspend fun loadAllNotes(): List<Note> = getNotes()

    suspend fun listTrashedNotes(): List<Note> = getTrashedNotes()

    suspend fun folderMetas(): List<FolderMeta> = getFolderList()

    suspend fun upsertFolder(folder: FolderMeta) = upsertRemoteFolder(folder)

    suspend fun saveFolderMeta(folder: FolderMeta) = upsertRemoteFolder(folder)

    /** Records [folder] as the folder of note [noteId] ([setNoteFolder]). */
    suspend fun link(noteId: String, folder: String?) = setNoteFolder(noteId, folder)

    suspend fun renameFolder(oldName: String, newName: String): Int = renameFolderAndNotes(oldName, newName)

    suspend fun removePendingId(name: String) = removePendingFolderDeletion(name)
}

/** One note of a batch save, with the route (owner and folder) to record for it. */
data class NoteSaveRequest(
    val note: Note,
    val owner: String?,
    val folder: String?,
)

/**
 * local-state.json exists but cannot be read or parsed. The store refuses to go on with empty
 * state, since writing that back would lose the offline deletion queue and the sync baseline.
 */
class LocalStateCorruptException(message: String, cause: Throwable?) : IllegalStateException(message, cause)
