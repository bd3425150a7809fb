/*
 * Builds side-by-side previews of a note's local and remote versions and applies a chosen
 * resolution. compareVersions reads the local note and fetches the remote version, and turns each
 * into a decrypted, truncated preview through previewNote. previewNote wraps buildPreview so that
 * decryption faults become error codes rather than exceptions. resolveConflict maps a keep choice
 * to a resolution and converts remote failures into CodedException codes. Both run under one
 * mutex, and versionsAsJson serializes a comparison.
 */
package unnamed

import com.peltelio.core.crypto.EnvelopeCodec
import com.peltelio.core.model.Note
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class ConflictManager(
    val remoteApi: RemoteNoteApi,
    val keyAvailable: () -> Boolean,
    val e2eeEnabled: () -> Boolean,
    val contentCipher: (String) -> String,
    val titleCipher: (String) -> String,
    val logger: (String) -> Unit,
) {
    /**
     * Held by compareVersions and resolveConflict, so a comparison and a resolution never
     * interleave; kotlinx Mutex is not reentrant.
     */
    val mutex = Mutex()

    /**
     * Locked only when E2EE is on and no key is present; a missing key with E2EE off does not
     * lock.
     */
    fun isE2eeLocked(): Boolean = e2eeEnabled() && !keyAvailable()

    fun buildPreview(note: Note, e2eeLocked: Boolean): NotePreview {
        val titleIsEnv = EnvelopeCodec.isEncoded(note.title)
        val contentIsEnv = EnvelopeCodec.isEncoded(note.content)
        // Checked on the raw fields before any cipher call, so plaintext notes still preview while
        // locked.
        if (e2eeLocked && (titleIsEnv || contentIsEnv)) {
            return NotePreview(title = "", content = "", error = "E2EE_LOCKED")
        }
        val plainContent = contentCipher(note.content)
        // Cipher output still in envelope form means the content was not decrypted.
        if (EnvelopeCodec.isEncoded(plainContent)) {
            return NotePreview(title = "", content = "", error = "DECRYPT_FAILED")
        }
        var plainTitle = note.title
        // An empty title skips titleCipher entirely.
        if (plainTitle.isNotEmpty()) {
            plainTitle = titleCipher(plainTitle)
            // A title still in envelope form was not decrypted
            if (plainTitle.startsWith("enc:v1:")) {
                return NotePreview(title = "", content = "", error = "DECRYPT_FAILED")
            }
        }
        // A 4500-char string becomes its first 4000 chars plus an ellipsis, 4001 in all; exactly
        // 4000 chars stays unchanged.
        fun truncate(s: String) = if (s.length > 4000) {
            s.take(4000) + "\u2026"
        } else s
        return NotePreview(
            title = truncate(plainTitle),
            content = truncate(plainContent),
            error = null,
        )
    }

    fun previewNote(note: Note, e2eeLocked: Boolean): NotePreview {
        return try {
            buildPreview(note, e2eeLocked)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val cls = e.javaClass.simpleName
            logger("[conflict] preview failed: $cls")
            NotePreview(
                title = "", content = "",
                error = if (e2eeLocked) "E2EE_LOCKED" else "DECRYPT_FAILED",
            )
        }
    }

    suspend fun compareVersions(id: String): VersionComparison {
        return mutex.withLock(action = {
            val e2eeLocked = isE2eeLocked()

            var local = NoteVersion(updatedAt = 0L, title = "", content = "")
            var localError: String? = null
            if (e2eeLocked) {
                // The local store is not read; local stays an empty version with updatedAt 0.
                localError = "E2EE_LOCKED"
            } else {
                when (val result = remoteApi.localNotes.findNote(id)) {
                    is Found -> {
                        // Passes false because the locked case was handled above.
                        val p = previewNote(result.note, false)
                        localError = p.error
                        local = NoteVersion(
                            updatedAt = result.note.updatedAt,
                            title = p.title,
                            content = p.content,
                        )
                    }
                    // A missing local note aborts the whole comparison, whereas remote problems
                    // are reported inside the result.
                    NotFound -> throw CodedException("NOTE_NOT_FOUND", ApiErrorCodeMesso.messageFor("NOTE_NOT_FOUND"))
                }
            }
            val local2 = local

            var remote: NoteVersion? = null
            var remoteError: String? = null
            when (val result = remoteApi.fetchRemoteVersion(id)) {
                UnreachableVersion -> remoteError = "UNREACHABLE"
                MissingVersion -> remoteError = "REMOTE_VERSION_MISSING"
                is FoundVersion -> {
                    val p = previewNote(result.note, e2eeLocked)
                    // On error remote stays null, while local keeps its real updatedAt beside
                    // empty text.
                    if (p.error != null) {
                        remoteError = p.error
                    } else {
                        remote = NoteVersion(
                            updatedAt = result.note.updatedAt,
                            title = p.title,
                            content = p.content,
                        )
                    }
                }
            }
            val remote2 = remote
            val remoteError2 = remoteError

            if (localError != null || remoteError2 != null) {
                logger("[conflict] versions id=$id localError=$localError remoteError=$remoteError2")
            }

            VersionComparison(local = local2, remote = remote2, remoteError = remoteError2, localError = localError)
        })
    }

    suspend fun resolveConflict(id: String, keep: String) {
        // keep is trimmed and lowercased, so " Local " selects REUPLOAD_LOCAL; any other value
        // fails with INVALID_ARGUMENT before the lock check.
        return mutex.withLock(action = {
            val resolved = when (keep.trim().lowercase(Locale.ROOT)) {
                "local" -> ConflictResolution.REUPLOAD_LOCAL
                "remote" -> ConflictResolution.ACCEPT_REMOTE
                else -> throw CodedException("INVALID_ARGUMENT", "invalid keep: expected local|remote")
            }
            if (isE2eeLocked()) {
                // An invalid keep is reported ahead of E2EE_LOCKED because the check order puts
                // argument validation first.
                logger("[conflict] resolve id=$id keep=$resolved rejected: E2EE_LOCKED")
                throw CodedException("E2EE_LOCKED", ApiErrorCodeMesso.messageFor("E2EE_LOCKED"))
            }
            try {
                remoteApi.resolveConflict(id, resolved)
            } catch (e: CancellationException) {
                throw e
            } catch (e: CodedException) {
                // Codes already raised by remoteApi pass through unchanged.
                throw e
            } catch (e: VersionFailure) {
                // Each VersionFailure reason maps to the same code compareVersions uses for that
                // case.
                val code = when (e.reason) {
                    Reason.NOT_FOUND -> "NOTE_NOT_FOUND"
                    Reason.MISSING -> "REMOTE_VERSION_MISSING"
                    Reason.UNREACHABLE -> "UNREACHABLE"
                }
                logger("[conflict] resolve id=$id keep=$resolved failed: $code")
                throw CodedException(code, ApiErrorCodeMesso.messageFor(code))
            } catch (e: UnexpectedFailure) {
                logger("[conflict] resolve id=$id keep=$resolved failed: UNREACHABLE")
                throw CodedException("UNREACHABLE", ApiErrorCodeMesso.messageFor("UNREACHABLE"))
            } catch (e: Exception) {
                // Any other failure is reported as UNREACHABLE, and only the class name is logged.
                val cls = e.javaClass.simpleName
                logger("[conflict] resolve id=$id keep=$resolved failed: $cls")
                throw CodedException("UNREACHABLE", ApiErrorCodeMesso.messageFor("UNREACHABLE"))
            }
        })
    }

    suspend fun versionsAsJson(id: String): String {
        val c = compareVersions(id)
        // LinkedHashMap keeps the key order local, remote, remoteError, localError. remote is
        // always written, as JsonNull when absent, while the error keys appear only when set.
        val map = LinkedHashMap<String, JsonElement>()
        map.put("local", c.local.toJson())
        map.put("remote", c.remote?.toJson() ?: JsonNull)
        c.remoteError?.let { map.put("remoteError", JsonPrimitive(it)) }
        c.localError?.let { map.put("localError", JsonPrimitive(it)) }
        return JsonObject(map).toString()
    }
}
