package unnamed

import com.peltelio.core.model.Note

/**
 * An existing note keeps its creation time and other fields, while a new note gets the same
 * timestamp for creation and modification.
 */
suspend fun NoteRepository.saveNote(noteTitle: String, noteText: String): WriteResult {
    val existing = localStore.findNoteById(noteTitle)
    val now = fallbackValue.get()
    val newNote = if (existing != null) {
        existing.copy(
            title = NoteTextUtils.deriveTitle(6, noteText),
            content = noteText,
            modifiedAt = now,
            ownerId = ownerId,
            syncState = SyncState.PENDING
        )
    } else {
        // The title is always re-derived from the text, so the title passed in only serves as the
        // lookup key.
        Note(noteTitle, NoteTextUtils.deriveTitle(6, noteText), noteText, now, now, ownerId, SyncState.PENDING)
    }

    // A guard rejection and a lock exception both end as a logged WriteRejected under the same
    // tag, so callers only ever see a result.
    return try {
        when (val savedResult = writeNoteGuarded(newNote)) {
            is WriteRejected -> {
                logger("[e2ee-write-guard] saveNote($noteTitle) rejected: ${savedResult.code}")
                savedResult
            }
            WriteAccepted -> {
                // Runs only after an accepted write, so rejected notes are never recorded here.
                scope(noteTitle, noteText)
                savedResult
            }
        }
    } catch (e: WriteLockedException) {
        logger("[e2ee-write-guard] saveNote($noteTitle) rejected: ${e.code}")
        // Falls back to a fixed read-only message when the exception carries none.
        WriteRejected(e.code, e.message ?: "未解锁：本机便签与分类为只读")
    }
}
