/*
 * Gates note, folder and asset access on the end-to-end encryption state and builds display data
 * for notes. Encrypted titles and snippets are decrypted through the injected decryptor functions
 * and kept in two per-note caches guarded by lock. cacheGeneration and cachedUnlockState let a
 * decryption that overlapped a lock change skip storing its result. readAsset runs AssetGateTask
 * through hl3.E twice, once to find referencing notes and once to fetch bytes. Guarded writes
 * (checkWriteAllowed, readNoteBody) refuse unless encryption is both initialized and unlocked. The
 * private extensions at the end map short member names onto model and store members.
 */
package unnamed

import android.util.Log
import com.peltelio.core.crypto.SingletonHolder
import com.peltelio.core.model.FolderMeta
import com.peltelio.core.model.Note
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Function-typed parameters are called through the b() and k() extensions at the end of the file,
 * and each call site casts the result.
 */
class NoteGateway(
    val localStore: LocalStore,
    val keyProvider: AssetFetcher,
    val ownerId: String,
    e2eeInitialized: AnyFunction0,
    e2eeUnlocked: AnyFunction0,
    e2eeStatus: AnyFunction0,
    val nameDecryptor: AnyFunction1,
    val contentDecryptor: AnyFunction1,
    val titleDecryptor: AnyFunction1,
    val keyStore: AssetFetcher,
    lockCheck: AnyFunction0,
    scope: AnyFunction2,
    val dispatcher: AnySuspendFunction1,
    val logger: Logger,
    val lockSession: IdleConnectionGuard,
) {

    /**
     * The same WallClock.l instance that fallbackValue exposes.
     */
    val defaultSupplier: AnyFunction0 = WallClock.l
    val e2eeInitialized: AnyFunction0 = e2eeInitialized
    val e2eeUnlocked: AnyFunction0 = e2eeUnlocked
    val e2eeStatus: AnyFunction0 = e2eeStatus
    val lockCheck: AnyFunction0 = lockCheck
    val scope: AnyFunction2 = scope

    /**
     * Bumped whenever the caches are cleared. A decryption captures it first and stores its result
     * only if it is unchanged afterwards.
     */
    var cacheGeneration = 0
    /**
     * The last unlock state seen by updateUnlockState. It becomes null after invalidateCaches and
     * false after rejectReadWhenLocked, and cache entries are only stored while it is true.
     */
    var cachedUnlockState: Boolean? = null
    /**
     * Keyed by note id. Each entry keeps the note's updatedAt, so an edited note misses the cache.
     * Every access to both maps happens inside synchronized(lock).
     */
    val snippetCache = HashMap<String, CachedText>()
    val titleCache = HashMap<String, CachedText>()
    val lock = Any()

    val trackedNames: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    /**
     * Asset names in this set skip the note-reference check in readAsset. It is a concurrent set,
     * so it can change while reads run.
     */
    val blockedNames: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()

    /**
     * Runs GuardCheckTask on the lock session through hl3.E and returns its GuardStatus. A null
     * result turns off the whole reference check in readAsset.
     */
    fun loadSnapshot(): GuardStatus? {
        val task = GuardCheckTask(lockSession, null, 2.toByte())
        return hl3.E(EmptyCoroutineContext, task) as GuardStatus?
    }

    /**
     * Scans every note and collects the folder names of notes whose plaintext passes ku2.Y against
     * assetName. Any note whose content cannot be read as plaintext sets undetermined, even if
     * other notes matched. For example, three notes where one is encrypted while locked give
     * undetermined = true.
     */
    suspend fun findReferencingNotes(assetName: String): AssetReferences {
        val referenceIds = ArrayList<String>(2)
        val unlocked = e2eeUnlocked.b() as Boolean
        val notes = localStore.p()
        var undetermined = false
        for (note in notes) {
            val content = note.c_2
            val plaintext: String? = if (SingletonHolder.isEncoded(content)) {
                if (unlocked) {
                    try {
                        val candidate = contentDecryptor.k(content) as String
                        // A result that still carries the envelope prefix was not decrypted.
                        if (ru2.U(candidate, "enc:v1:", false)) {
                            null
                        } else {
                            candidate
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        u22.x("[asset-gate] decrypt failed for ", note.a, ": ", e.javaClass.simpleName, logger)
                        null
                    }
                } else {
                    null
                }
            } else {
                content
            }
            if (plaintext == null) {
                undetermined = true
                continue
            }
            if (ku2.Y(plaintext, assetName, false)) {
                // One entry is added per matching note, so a folder can appear more than once.
                referenceIds.add(note.n)
            }
        }
        return AssetReferences(referenceIds, undetermined)
    }

    /**
     * The generation bump makes a resolveTitle or buildNoteSummary decryption already in progress
     * discard its result instead of caching it.
     */
    fun invalidateCaches() {
        synchronized(lock) {
            snippetCache.clear()
            titleCache.clear()
            cacheGeneration++
            cachedUnlockState = null
        }
    }

    val isE2eeLocked: Boolean
        get() {
            val status = e2eeStatus.b() as E2eeStatusCodes
            // An ABSENT status means no encryption is set up, and that never counts as locked,
            // whatever e2eeUnlocked returns.
            return status != E2eeStatusCodes.ABSENT && !(e2eeUnlocked.b() as Boolean)
        }

    fun readAsset(path: String): ByteArray {
        // Only the last path segment is kept, after backslashes become slashes: a\b\img.png and
        // a/b/img.png both give img.png.
        val relativePath = File(path.replace('\\', '/')).name
        val k = loadSnapshot()
        if (k != null) {
            // The reference check needs a snapshot, an unlocked state, ku2.j0 false for the name,
            // and the name absent from blockedNames. Otherwise the bytes are fetched directly.
            if (!isE2eeLocked && !ku2.j0(relativePath)) {
                val blocked = relativePath in blockedNames
                if (!blocked) {
                    val ref = hl3.E(EmptyCoroutineContext, AssetGateTask(this, relativePath, null, 2.toByte())) as AssetReferences
                    // Undetermined ownership is refused even when some referencing note was found.
                    if (ref.b) {
                        logger.k("[asset-gate] readAsset rejected: ownership undetermined")
                        throw AccessLockedException()
                    }
                    if (ref.a.isEmpty()) {
                        logger.k("[asset-gate] readAsset rejected: no referencing note")
                        throw AccessLockedException()
                    }
                    val allFoldersVisible = ref.a.all { _ ->
                        k.b
                    }
                    if (!allFoldersVisible) {
                        rejectLockedFolderAccess("readAsset")
                    }
                }
            }
        }
        // Variant 1 of AssetGateTask fetches the bytes. A null result becomes
        // FileNotFoundException naming the original path, not the trimmed name.
        val content = hl3.E(EmptyCoroutineContext, AssetGateTask(this, relativePath, null, 1.toByte())) as ByteArray?
            ?: throw FileNotFoundException("missing asset: $path")
        return content
    }

    /**
     * Returns Nothing, so callers can use it where a value or a return is expected.
     */
    fun rejectLockedFolderAccess(operation: String): Nothing {
        val message = "[folder-gate] $operation rejected: ACCESS_LOCKED"
        logger.k(message)
        throw AccessLockedException()
    }

    /**
     * Does nothing while unlocked. When locked, it wipes both caches and pins cachedUnlockState to
     * false before releasing the lock session, so no cached plaintext survives the refused read.
     */
    fun rejectReadWhenLocked(operation: String) {
        if (!isE2eeLocked) return
        synchronized(lock) {
            snippetCache.clear()
            titleCache.clear()
            cacheGeneration++
            cachedUnlockState = false
        }
        lockSession.b()
        val message = "[e2ee-read-guard] $operation rejected: E2EE_LOCKED"
        logger.k(message)
        throw E2eeLockedException("未解锁：本机便签为只读（可同步、可修改配置）")
    }

    /**
     * Writes need E2EE both initialized and unlocked; otherwise WriteLockedException is thrown with
     * the error id and message from GuardRejected.
     */
    fun checkWriteAllowed(operation: String) {
        val initialized = e2eeInitialized.b() as Boolean
        val unlocked = e2eeUnlocked.b() as Boolean
        val allowed = GuardPassed.a
        val safeCheck: Any = if (initialized && unlocked) {
            allowed
        } else {
            GuardRejected("E2EE_LOCKED", "E2EE 未初始化或未解锁：本机便签与分类为只读")
        }
        when (safeCheck) {
            is GuardRejected -> {
                // Only one kind of refusal is built above, so errorId here is always E2EE_LOCKED.
                val errorId = safeCheck.a
                val message = "[e2ee-write-guard] $operation rejected: $errorId"
                logger.k(message)
                throw WriteLockedException(errorId, safeCheck.b)
            }
            allowed -> return
            else -> {
                c.r()
                return
            }
        }
    }

    /**
     * Callers hold lock around this call. Example: with cachedUnlockState true, unlocked false and
     * generation 5, both caches are cleared, the state becomes false and 6 is returned.
     */
    fun updateUnlockState(unlocked: Boolean): Int {
        // A change of lock state invalidates everything decrypted before it.
        if (!ve1.j(cachedUnlockState, unlocked)) {
            snippetCache.clear()
            titleCache.clear()
            cacheGeneration++
            cachedUnlockState = unlocked
        }
        return cacheGeneration
    }

    /**
     * Returns an empty string when the guard hides content, when locked, or when decryption fails
     * or leaves the envelope prefix. Plain titles are returned unchanged without touching the
     * cache.
     */
    fun resolveTitle(note: Note, access: GuardStatus?): String {
        if (access != null && !access.b) {
            return ""
        }
        val title = note.b
        if (!SingletonHolder.isEncoded(title)) {
            return title
        }

        val isUnlocked = e2eeUnlocked.b() as Boolean
        var capturedGeneration = 0
        synchronized(lock) {
            // Capturing the generation and reading the cache under one lock ties a later cache
            // store to this exact moment.
            capturedGeneration = updateUnlockState(isUnlocked)
            // A hit needs the stored updatedAt to equal the note's, and returns from resolveTitle
            // straight from inside the lock.
            titleCache[note.a]?.let { cached ->
                if (cached.a == note.e) return cached.b
            }
        }

        val decryptedTitle = if (!isUnlocked) {
            ""
        } else {
            try {
                titleDecryptor.k(title) as String?
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                u22.x("[e2ee-title] decrypt failed for ", note.a, ": ", e.javaClass.simpleName, logger)
                null
            } ?: ""
        }

        if (decryptedTitle.isEmpty() || ru2.U(decryptedTitle, "enc:v1:", false)) {
            return ""
        }

        // Checked again because the vault may have been locked while decrypting.
        val stillUnlocked = e2eeUnlocked.b() as Boolean
        if (!stillUnlocked) return ""

        // Only cache when no lock change happened while decrypting.
        synchronized(lock) {
            if (cacheGeneration == capturedGeneration && cachedUnlockState == true) {
                titleCache[note.a] = CachedText(decryptedTitle, note.e)
            }
        }
        return decryptedTitle
    }

    /**
     * Title and snippet are resolved independently, each through its own cache. A guarded access
     * gives an empty title and a null snippet.
     */
    fun buildNoteSummary(
        note: Note,
        access: GuardStatus?,
        exportable: Boolean,
    ): NoteSummary {
        val resolvedTitle = resolveTitle(note, access)
        val snippet: String? = if (access != null && !access.b) {
            null
        } else {
            val content = note.c_2
            if (!SingletonHolder.isEncoded(content)) {
                // Plain content goes through ku2.D0 with 200, and an empty result becomes null.
                ku2.D0(200, content).takeIf { it.isNotEmpty() }
            } else {
                val isUnlocked = e2eeUnlocked.b() as Boolean
                var capturedGeneration = 0
                // hit and cachedValue carry the cache result out of the lock, so decryption runs
                // without holding it.
                var hit = false
                var cachedValue: String? = null
                synchronized(lock) {
                    capturedGeneration = updateUnlockState(isUnlocked)
                    snippetCache[note.a]?.let { cached ->
                        if (cached.a == note.e) {
                            hit = true
                            cachedValue = cached.b
                        }
                    }
                }
                if (hit) {
                    cachedValue
                } else if (!isUnlocked) {
                    null
                } else {
                    // Failures and results still carrying the envelope prefix become null. Only
                    // non-null snippets are cached, and only if the generation captured above is
                    // unchanged and the state is still true.
                    val plaintext: String? = try {
                        val decrypted = contentDecryptor.k(content) as String
                        if (ru2.U(decrypted, "enc:v1:", false)) {
                            null
                        } else {
                            ku2.D0(200, decrypted).takeIf { it.isNotEmpty() }
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        u22.x("[e2ee-snippet] decrypt failed for ", note.a, ": ", e.javaClass.simpleName, logger)
                        null
                    }
                    val stillUnlocked = e2eeUnlocked.b() as Boolean
                    if (!stillUnlocked) {
                        null
                    } else {
                        if (plaintext != null) {
                            synchronized(lock) {
                                if (cacheGeneration == capturedGeneration && cachedUnlockState == true) {
                                    snippetCache[note.a] = CachedText(plaintext, note.e)
                                }
                            }
                        }
                        plaintext
                    }
                }
            }
        }
        // Field order: id, title, folder name, updatedAt, trashedAt, sync status name, createdAt,
        // snippet, exportable.
        return NoteSummary(
            note.a,
            resolvedTitle,
            note.n,
            note.e,
            note.o,
            note.g.name,
            note.d,
            snippet,
            exportable,
        )
    }

    /**
     * Does nothing when ru2.O matches a folder that is not deleted. Otherwise it upserts a folder
     * with this name, this timestamp and deleted false, keeping a matched folder's color. For
     * example, a deleted folder with a color is revived with that color, and an unknown name gets
     * a null color.
     */
    suspend fun ensureFolder(folderName: String, timestamp: Long) {
        val existing = localStore.n().firstOrNull { ru2.O(it.a, folderName) }
        if (existing != null && !existing.d) return
        val meta = FolderMeta(folderName, existing?.b, timestamp, false)
        localStore.K(meta)
    }

    /**
     * Unlike checkWriteAllowed, this returns the GuardRejected refusal instead of throwing it.
     */
    suspend fun readNoteBody(note: Note): Any? {
        val initialized = e2eeInitialized.b() as Boolean
        val unlocked = e2eeUnlocked.b() as Boolean
        val allowed = GuardPassed.a
        val guard: Any = if (initialized && unlocked) {
            allowed
        } else {
            GuardRejected("E2EE_LOCKED", "E2EE 未初始化或未解锁：本机便签与分类为只读")
        }
        if (guard is GuardRejected) {
            return guard
        }
        if (guard == allowed) {
            // On pass, h7.R receives the store, the note, both flags and a LockedValueLookup over
            // nameDecryptor, and may suspend on this coroutine's continuation.
            val guardCallback = LockedValueLookup(nameDecryptor, 11.toByte())
            return suspendCoroutineUninterceptedOrReturn { caller: AnyContinuation -> h7.R(localStore, note, initialized, unlocked, guardCallback, caller) }
        }
        c.r()
        return null
    }

    // The gateway under the names that SaveNoteContinuation, FolderNoteWriter and
    // FolderNameImporter use (they call it NoteRepository).

    /** The wall clock (defaultSupplier) as a Supplier. */
    val fallbackValue: WallClock get() = WallClock.l

    /** The note store, as the folder writers name it (store.folderMetas, folderLinks.link). */
    val store: LocalStore get() = localStore
    /**
     * The same object as store; both aliases return the constructor's localStore.
     */
    val folderLinks: LocalStore get() = localStore

    /** [ensureFolder]: a note was written into [folderName] at [timestamp]. */
    suspend fun markFolderModified(folderName: String, timestamp: Long) = ensureFolder(folderName, timestamp)

    /** [readNoteBody], the guarded note write, with its result typed. */
    suspend fun writeNoteGuarded(note: Note): WriteResult = readNoteBody(note) as WriteResult

    companion object {
        /**
         * Matches any single character other than ASCII letters, digits, underscore and hyphen.
         */
        @JvmField
        val ASSET_NAME_PATTERN = Regex("[^A-Za-z0-9_-]")

        @JvmField
        val SYNC_PENDING_STATES = vh.h0(SyncStatus.SYNCED, SyncStatus.PENDING, SyncStatus.CONFLICT)

        /**
         * A null input, or an empty name after ku2.E0, yields null. Reserved names and names for
         * which FileNameRules.checkName returns null are kept. Anything else is logged as a
         * warning and yields null.
         */
        @JvmStatic
        fun sanitizeFolderName(raw: String?): String? {
            val name = raw?.let { ku2.E0(it).toString() } ?: ""
            if (name.isEmpty()) return null
            if (FolderMetaUtils.isReservedName(name) || FileNameRules.checkName(name, false, true) == null) {
                return name
            }
            Log.w("pelteLio", "invalid folder name: $raw")
            return null
        }
    }
}

// The renamer's member names in this file, mapped onto the real members (its function types are
// kotlin's FunctionN, as the container passes its lambda groups).
private fun (() -> Any?).b(): Any? = invoke()
private fun ((Any?) -> Any?).k(p1: Any?): Any? = invoke(p1)

private val Note.a get() = id
private val Note.b get() = title
private val Note.c_2 get() = content
private val Note.d get() = createdAt
private val Note.e get() = updatedAt
private val Note.g get() = syncStatus
private val Note.n get() = folderName
private val Note.o get() = trashedAt

private val FolderMeta.a get() = name
private val FolderMeta.b get() = color
private val FolderMeta.d get() = deleted

/**
 * getNotes and getFolderList are suspend calls, so the scans in findReferencingNotes and
 * ensureFolder can suspend.
 */
private suspend fun LocalStore.p() = getNotes()
private suspend fun LocalStore.n() = getFolderList()
private suspend fun LocalStore.K(meta: FolderMeta) = upsertRemoteFolder(meta)

// lockSession.b() ends the unlocked session (release); a check result shows content unless the
// guard holds it (an unlocked vault whose idle window is not armed).
private fun IdleConnectionGuard.b() = release()
/**
 * True when the status is not guarded. access.b being false is what makes resolveTitle and
 * buildNoteSummary hide content.
 */
private val GuardStatus.b get() = !guarded
private val AssetReferences.a get() = folderNames
private val AssetReferences.b get() = undetermined
private val CachedText.a get() = version
private val CachedText.b get() = text
private val GuardRejected.a get() = reason
private val GuardRejected.b get() = detail
/**
 * Returns the object itself, so the comparisons against allowed use the same GuardPassed instance.
 */
private val GuardPassed.a get() = this
