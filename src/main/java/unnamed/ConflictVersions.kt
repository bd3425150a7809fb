package unnamed

import com.peltelio.core.model.Note
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** A version of a note as ConflictManager shows it: title and text in plain, or why not. */
data class NotePreview(val title: String, val content: String, val error: String?) {
    companion object {
        /**
         * emoji2's EmojiProcessor delete (R8 merged it under this name), as DeleteKeyListener calls it:
         * with no modifier key and a collapsed cursor, a delete (forwardDelete false) just after an
         * EmojiSpan, a forward delete just before one, or either inside one removes the span's
         * characters as one; true when it removed something.
         */
        @JvmStatic
        fun handleDelete(content: android.text.Editable, event: android.view.KeyEvent, forwardDelete: Boolean): Boolean {
            if (!android.view.KeyEvent.metaStateHasNoModifiers(event.metaState)) return false
            val start = android.text.Selection.getSelectionStart(content)
            val end = android.text.Selection.getSelectionEnd(content)
            if (start == -1 || end == -1 || start != end) return false
            for (span in content.getSpans(start, end, EmojiSpan::class.java)) {
                val spanStart = content.getSpanStart(span)
                val spanEnd = content.getSpanEnd(span)
                if ((forwardDelete && spanStart == start) || (!forwardDelete && spanEnd == start) || (start > spanStart && start < spanEnd)) {
                    content.delete(spanStart, spanEnd)
                    return true
                }
            }
            return false
        }
    }
}

/** One side of a conflict for the page. */
data class NoteVersion(val updatedAt: Long, val title: String, val content: String) {
    fun toJson(): JsonObject = buildJsonObject {
        put("updatedAt", updatedAt)
        put("title", title)
        put("content", content)
    }
}

/** Both sides of a conflict, or why one of them is not there. */
data class VersionComparison(val local: NoteVersion, val remote: NoteVersion?, val remoteError: String?, val localError: String?)

/** A local note, found or not. */
sealed class LocalNoteLookup

class Found(val note: Note) : LocalNoteLookup()

object NotFound : LocalNoteLookup()

/** The server's version of a note: there, gone, or the server out of reach. */
sealed class RemoteVersion

class FoundVersion(val note: Note, val etag: String?) : RemoteVersion()

object MissingVersion : RemoteVersion()

object UnreachableVersion : RemoteVersion()

/** Why a conflict could not be resolved. */
class VersionFailure(val reason: Reason) : Exception(reason.name) {
    enum class Reason { NOT_FOUND, MISSING, UNREACHABLE }
}

typealias Reason = VersionFailure.Reason

/** A resolution that failed otherwise. */
class UnexpectedFailure(cause: Throwable) : Exception(cause)

/** The notes of this device, as ConflictManager looks one up. */
class LocalNotes(private val store: LocalStore) {
    suspend fun findNote(id: String): LocalNoteLookup = store.getNote(id)?.let { Found(it) } ?: NotFound
}

/** The user-facing messages of the error codes (StringTable). */
typealias ApiErrorCodeMesso = StringTable
