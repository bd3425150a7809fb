package unnamed

import com.peltelio.core.model.Note

/** Note ids name files (notes/<id>.json), so an id must be one plain path segment. */
object NoteIds {
    private const val MAX_LENGTH = 200

    fun isValid(noteId: String): Boolean =
        noteId.isNotEmpty() && noteId.length <= MAX_LENGTH &&
            noteId != "." && noteId != ".." &&
            // A leading dot would hide the file among the store's temp files.
            !noteId.startsWith(".") &&
            noteId.none { it == '/' || it == '\\' || it == ':' || it < ' ' || it == '\u007f' }

    /** Throws IllegalArgumentException for an id that cannot name a note file. */
    fun requireValid(noteId: String) {
        require(isValid(noteId)) { "invalid note id: \"$noteId\"" }
    }
}

object SyncStatuses {
    /**
     * Statuses of a note that may have a copy on the server, so deleting it locally must queue a
     * server deletion: NoteGateway's SYNC_PENDING_STATES, under the name FileLocalStore uses.
     */
    @JvmField
    val remoteTracked: Set<SyncStatus> = NoteGateway.SYNC_PENDING_STATES
}

/**
 * The form in which a note is stored: the folder name trimmed, and a blank folder name dropped
 * (null is the default folder).
 */
fun normalizeNote(note: Note): Note {
    val folder = note.folderName ?: return note
    val trimmed = folder.trim()
    val normalized = trimmed.ifEmpty { null }
    if (normalized == folder) return note
    // Bits 2, 4, 16, 32, 64 and 16384 keep title, content, updatedAt, deviceId, syncStatus and
    // trashedAt; folderName (8192) takes the argument.
    return Note.copy(note, null, null, 0L, null, null, normalized, null, 2 or 4 or 16 or 32 or 64 or 16384)
}

/**
 * A local change to the note at [now]: updatedAt becomes [now], and a note that was in step with
 * the server (SYNCED) or deleted there (DELETED_ON_SERVER) is PENDING again, to be uploaded.
 * LOCAL_ONLY, PENDING and CONFLICT stay.
 */
fun Note.markModified(now: Long): Note {
    val status = when (syncStatus) {
        SyncStatus.SYNCED, SyncStatus.DELETED_ON_SERVER -> SyncStatus.PENDING
        else -> syncStatus
    }
    // Bits 2, 4, 32, 8192 and 16384 keep title, content, deviceId, folderName and trashedAt.
    return Note.copy(this, null, null, now, null, status, null, null, 2 or 4 or 32 or 8192 or 16384)
}

/**
 * True for the names of the built-in folders and of the library's views (trash, all notes,
 * uncategorized), which a user folder can neither have nor be renamed from. The match ignores
 * case, surrounding blanks and the kind of separator between words ("Drop-Folder" = "drop folder").
 */
fun isReservedFolderName(name: String): Boolean {
    val key = FileNameRules.toSearchKey(name.trim())
    return key in FileNameRules.DROP_NAMES || key in FileNameRules.RECYCLE_NAMES ||
        key in FileNameRules.UNCATEGORIZED_NAMES
}
