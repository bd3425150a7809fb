package unnamed

import com.peltelio.core.model.FolderMeta
import com.peltelio.core.model.Note

// The notes library under the names that SaveNoteContinuation, FolderNoteWriter,
// FolderNameImporter and NoteTagCollector give it.

/** The E2EE-guarded note writes of the container's NoteGateway. */
typealias NoteRepository = NoteGateway

typealias SyncState = SyncStatus

/** The title of a note: NoteSummaries.summarize (flags 6: no default text). */
object NoteTextUtils {
    fun deriveTitle(flags: Int, text: String): String = NoteSummaries.summarize(flags, text)
}

/** A new note as SaveNoteContinuation makes it: plain text, folder and type left to the model's defaults. */
fun Note(id: String, title: String, content: String, createdAt: Long, modifiedAt: Long, ownerId: String, syncState: SyncState): Note =
    Note(id, title, content, createdAt, modifiedAt, ownerId, syncState, null, 0)

/** An edit of the note: the other fields stay. */
fun Note.copy(title: String, content: String, modifiedAt: Long, ownerId: String, syncState: SyncState): Note =
    Note.copy(this, title, content, modifiedAt, ownerId, syncState, null, null, 0x6000)

/** Folder names as FolderNameImporter checks them: trimmed and valid, or null. */
object LocalStoreLookup {
    @Suppress("UNUSED_PARAMETER")
    fun normalize(store: LocalStore, name: String): String? = NoteGateway.sanitizeFolderName(name)
}

/** The outcome of FolderNameImporter: names imported, names refused. */
data class SyncResult(
    val imported: Int,
    val errors: Int,
)

/** A tag of NoteTagCollector: a folder, or a folder name that only notes carry. */
data class TagSummary(
    val label: String,
    /** Notes in it; null where counts are hidden. */
    val count: Int?,
    val color: String?,
    /** The default folder 随笔. */
    val isSnClassType: Boolean,
    /** One of the default folders. */
    val isSystemDefault: Boolean,
)

/** Whether a tag listing shows its counts. */
data class TagFilter(
    val showCounts: Boolean,
)

typealias SortOrderComparator = KindComparator

/** A folder's id is its name. */
val FolderMeta.id: String get() = name

/** The name of the live folder that [path] names, or null. */
suspend fun findFolderId(store: LocalStore, path: String): String? =
    store.getFolderList().firstOrNull { !it.deleted && FolderMetaUtils.isSameFolderName(it.name, path) }?.name

fun idsEqual(first: String, second: String): Boolean = FolderMetaUtils.isSameFolderName(first, second)

/** The folder with [color] (FolderMetaFactory.update). */
fun FolderMeta.updated(color: String?, updatedAt: Long): FolderMeta = FolderMetaFactory.update(this, color, updatedAt)
