package unnamed

import com.peltelio.core.crypto.SingletonHolder
import com.peltelio.core.model.Note

/**
 * Outcomes of NoteGateway's E2EE write guard (NoteGateway.checkWriteAllowed / readNoteBody).
 * GuardPassed lets the write go on (the renamed code reads it as y70.a, also WriteAccepted);
 * GuardRejected carries the refusal's error id and message (z70, also WriteRejected).
 */
sealed interface WriteResult

object WriteAccepted : WriteResult

data class GuardRejected(
    val reason: String,
    val detail: String,
) : WriteResult {
    /** [reason] under SaveNoteContinuation's name. */
    val code: String get() = reason
}

typealias GuardPassed = WriteAccepted

typealias WriteRejected = GuardRejected

/** FolderNoteWriter's name for the thrown refusal. */
typealias WriteGuardException = WriteLockedException

/** A write refused by the E2EE guard (yk3): [code] is the error id, e.g. "E2EE_LOCKED". */
class WriteLockedException(
    val code: String,
    message: String,
) : IllegalStateException(message)

/** A read refused while E2EE is locked (rc2); the local notes are read-only until unlocked. */
class E2eeLockedException(
    message: String,
) : IllegalStateException(message) {
    val code: String get() = "E2EE_LOCKED"
}

/**
 * A folder or asset access refused by the content gate (f1): a locked folder, or an asset whose
 * owning note cannot be shown.
 */
class AccessLockedException : IllegalStateException("ACCESS_LOCKED") {
    val code: String get() = "ACCESS_LOCKED"
}

/**
 * The write guard's value lookup (the renamed code builds it as u(lookup, 11)): the lookup's
 * value for the key, or CodedException E2EE_LOCKED when the lookup has none, because the vault
 * key is not loaded.
 */
class LockedValueLookup(
    private val lookup: (Any?) -> Any?,
    private val tag: Byte,
) : (Any?) -> Any? {
    override fun invoke(key: Any?): Any? {
        when (tag.toInt()) {
            11 -> {
                val value = lookup(key as String)
                if (value != null) {
                    return value
                }
                throw CodedException("E2EE_LOCKED", "未解锁：本机便签与分类为只读")
            }
            else -> throw IllegalArgumentException("LockedValueLookup: unknown tag $tag")
        }
    }
}

/**
 * The guarded write of one note (h7.R in the renamed code), reached once the guard has passed.
 * With E2EE initialized the title is stored sealed: a plain title goes through [seal], which
 * yields its "enc:v1:" envelope or throws E2EE_LOCKED, and a sealed one is kept. The content is
 * sealed by the store itself (FileLocalStore's content step). Without E2EE the note is stored as
 * given.
 */
suspend fun storeNoteGuarded(
    store: LocalStore,
    note: Note,
    initialized: Boolean,
    unlocked: Boolean,
    seal: (Any?) -> Any?,
): Any {
    val title = note.title
    val stored =
        if (initialized && unlocked && title.isNotEmpty() && !SingletonHolder.isEncoded(title)) {
            // Bits 4, 16, 32, 64, 8192 and 16384 keep content, updatedAt, deviceId, syncStatus,
            // folderName and trashedAt; the title is replaced.
            Note.copy(note, seal(title) as String, null, 0L, null, null, null, null, 24692)
        } else {
            note
        }
    store.saveNote(stored)
    return GuardPassed
}
