package unnamed

import com.peltelio.core.crypto.E2eeFile
import com.peltelio.core.crypto.KeyBox
import com.peltelio.core.model.DeletionLedger
import com.peltelio.core.model.Note
import com.peltelio.core.sync.PutResult
import com.peltelio.core.sync.RemoteNoteLocation

/**
 * The server side of note sync, as WebDavNoteStore implements it (WebDavNoteStore.kt names it
 * RemoteStore through an import alias).
 *
 * RemoteStore.kt is this interface with a renamer's member names and erased types (fetchEtag =
 * readNoteText, checkEtag = readNoteEtag, readKeyBox = fetchNote, prepare = pruneHistory, ...), so
 * WebDavNoteStore cannot implement it as it is.
 */
interface RemoteNoteStore {
    /** Whether note [id] exists in [folder]. */
    suspend fun noteExists(id: String, folder: String): Boolean

    /** Reads meta/deletions.json, applies [transform] and writes the result back conditionally. */
    suspend fun updateDeletions(transform: (DeletionLedger) -> DeletionLedger)

    /** Deletes all but the newest [keep] entries of the history directory. */
    suspend fun pruneHistory(keep: Int)

    /** Makes sure the directory of [folder] exists. */
    suspend fun ensureFolder(folder: String)

    /** The state of meta/e2ee.json. */
    suspend fun readE2eeFile(): E2eeState

    /** Deletes the directory of [folder] with its notes. */
    suspend fun deleteFolder(folder: String)

    /** Lists the notes on the server, in every folder. */
    suspend fun loadState(): List<RemoteNoteLocation>

    /** meta/e2ee.json with its ETag, for a compare-and-swap update of the key box. */
    suspend fun readE2eeKeyBoxState(): RemoteDoc<E2eeFile?>

    /** Note [id]'s text with its ETag. */
    suspend fun fetchNote(id: String, folder: String): RemoteDoc<String?>

    /** Like [fetchNote], but a note unchanged since [etag] comes back with a null value. */
    suspend fun fetchNoteIfChanged(id: String, folder: String, etag: String?): RemoteDoc<String?>

    /** The folder list of meta/folders.json. */
    suspend fun readFoldersMeta(): FoldersMeta

    /** Uploads [note] into folder [entry]; with [lastModified] (an ETag) only over that version. */
    suspend fun putNote(note: Note, entry: String, lastModified: String?): PutResult

    /**
     * Writes the key box to meta/e2ee.json: create-only when [onSuccess] is true, otherwise only
     * over the version with [expectedETag].
     */
    suspend fun writeE2eeKeyBoxCas(keyBox: KeyBox, expectedETag: String, onSuccess: Boolean)

    /** Note [id]'s text, or null when it is not on the server. */
    suspend fun readNoteText(id: String, folder: String): String?

    /** Note [id]'s strong ETag, or null when it is not on the server or has none. */
    suspend fun readNoteEtag(id: String, folder: String): String?

    /** Reads meta/folders.json, applies [transform] and writes the result back conditionally. */
    suspend fun updateFoldersMeta(transform: (FoldersMeta) -> FoldersMeta)

    /** Deletes note [id] in [folder]; a note already gone is no error. */
    suspend fun deleteNote(id: String, folder: String)

    /** The deletion ledger of meta/deletions.json. */
    suspend fun readDeletions(): DeletionLedger
}
