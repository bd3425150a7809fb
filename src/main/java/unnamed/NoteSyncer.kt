package unnamed

import com.peltelio.core.crypto.KeyBox
import com.peltelio.core.model.DeletionLedger
import com.peltelio.core.model.DeletionRecord
import com.peltelio.core.model.FolderMeta
import com.peltelio.core.model.Note
import com.peltelio.core.sync.PendingNoteDeletion
import com.peltelio.core.sync.RemoteNoteLocation
import com.peltelio.core.sync.SyncConfig
import com.peltelio.core.sync.SyncIndex
import com.peltelio.core.sync.SyncIndexAsset
import com.peltelio.core.sync.SyncIndexNote
import com.peltelio.core.sync.SyncPlanEntry
import com.peltelio.core.sync.SyncSummary
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.KSerializer

/**
 * One sync run between the local library and the WebDAV account, in stages:
 * - FOLDERS: the key box (a device without one takes the server's, a device with one puts it
 *   there when the server has none, create-only) and the folder list (meta/folders.json; the
 *   newer entry of a name wins on both sides);
 * - PULL: notes that are new or changed on the server (their ETag is not the one in the sync
 *   index) are downloaded by NoteDownloadTask; a note changed on both sides becomes a CONFLICT
 *   and keeps its local text;
 * - ASSETS: assets that only one side has are copied to the other (AssetSyncLoop), as stored:
 *   sealed under the vault key when E2EE is on;
 * - PUSH: PENDING notes are written to their folder with If-Match on the ETag the index knows;
 *   a 412 makes a CONFLICT;
 * - DELETION: local deletions are deleted on the server and recorded in meta/deletions.json;
 *   notes that the server lost (or whose deletion another device recorded) go to the local
 *   trash, unless that would be more than deleteRatioThreshold of the indexed notes and at least
 *   deleteMinCount of them (the deletion guard: then none goes, and the run says why);
 * - CLEANUP: the sync index is saved and the trash older than its retention purged.
 * The index (sync-index.json) keeps the ETag of each note as this device last saw it on the
 * server.
 */
class NoteSyncer internal constructor(
    private val local: LocalStore,
    private val remote: WebDavNoteStore,
    private val account: String,
    private val e2ee: E2eeKeyManager,
    private val assets: FileAssetStore,
    private val indexStore: SyncIndexStore,
    private val config: SyncConfig,
    private val deviceId: String,
    val env: SyncEnv,
) {
    /** AssetSyncLoop's name for [env]. */
    val context: SyncEnv get() = env

    private val summary = SyncSummary(SyncBlockReason.NONE, null, 0)
    private val plan = ArrayList<SyncPlanEntry>()
    private val indexNotes = ConcurrentHashMap<String, SyncIndexNote>()
    private val indexAssets = ConcurrentHashMap<String, SyncIndexAsset>()

    /** The notes that this run put on the server (the listing from before PUSH lacks the new ones). */
    private val pushed = HashSet<String>()

    suspend fun run(): SyncSummary {
        val index = indexStore.loadIndex()
        @Suppress("UNCHECKED_CAST")
        indexNotes.putAll(index.notes as Map<String, SyncIndexNote>)
        @Suppress("UNCHECKED_CAST")
        indexAssets.putAll(index.assets as Map<String, SyncIndexAsset>)
        try {
            remote.ensureRoot()
            syncKeyBox()
            summary.e2eeLocked = e2ee.isEnabled() && !e2ee.isKeyLoaded()
            syncFolders()
            val listing = remote.loadState()
            pull(listing)
            syncAssets()
            push()
            deletions(listing)
        } catch (e: SyncAbortException) {
            summary.error = e.message
        } finally {
            summary.plan = ArrayList(plan)
            indexStore.saveIndex(SyncIndex(HashMap(indexNotes), HashMap(indexAssets), 0))
        }
        reportProgress(SyncStage.CLEANUP, 1, 1)
        val days = (config.trashRetentionMs / 86_400_000L).toInt()
        summary.purged = local.purgeExpiredTrash(days, env.now(), deviceId)
        return summary
    }

    // ── FOLDERS ─────────────────────────────────────────────────────────────────────────────

    private suspend fun syncKeyBox() {
        val state = remote.readE2eeKeyBoxState()
        val remoteBox = state.value?.keyBox
        val localBox = e2ee.keyBox
        when {
            remoteBox != null && (localBox == null || E2eeKeyManager.kidOf(localBox) != E2eeKeyManager.kidOf(remoteBox)) -> {
                e2ee.adoptKeyBox(remoteBox, state.etag)
                env.log("[sync] key box taken from the server")
            }
            remoteBox == null && localBox != null -> try {
                remote.writeE2eeKeyBoxCas(localBox, "", true)
                env.log("[sync] key box written to the server")
            } catch (e: E2eePreconditionException) {
                // Another device wrote one meanwhile; the next run takes it.
                env.log("[sync] key box on the server appeared meanwhile")
            }
        }
    }

    private suspend fun syncFolders() {
        reportProgress(SyncStage.FOLDERS, 0, 1)
        val localFolders = local.getFolderList()
        val remoteFolders = remote.readFoldersMeta().folders
        for (folder in remoteFolders) {
            val mine = localFolders.firstOrNull { it.name.equals(folder.name, ignoreCase = true) }
            if (mine == null || folder.updatedAt > mine.updatedAt) {
                local.upsertRemoteFolder(folder)
            }
        }
        remote.updateFoldersMeta { meta -> FoldersMeta(newest(meta.folders + localFolders)) }
        reportProgress(SyncStage.FOLDERS, 1, 1)
    }

    /** One entry a name (ignoring case): the newest. */
    private fun newest(folders: List<FolderMeta>): List<FolderMeta> =
        folders.groupBy { it.name.lowercase() }.values.map { same -> same.maxBy { it.updatedAt } }.sortedBy { it.name }

    // ── PULL ────────────────────────────────────────────────────────────────────────────────

    private suspend fun pull(listing: List<RemoteNoteLocation>) {
        val localNotes = local.getNotes().associateBy { it.id }
        val downloads = ArrayList<RemoteNoteLocation>()
        for (location in listing) {
            val known = indexNotes[location.id]
            if (known != null && known.etag == location.etag) continue
            val mine = localNotes[location.id]
            when {
                mine == null || mine.syncStatus == SyncStatus.SYNCED -> downloads += location
                mine.syncStatus == SyncStatus.PENDING -> markConflict(mine, "changed_on_both_sides")
            }
        }
        if (downloads.isEmpty()) return
        coroutineScope {
            NoteDownloadTask(
                this@NoteSyncer, summary, config.downloadConcurrency.coerceAtLeast(1), downloads, downloads.size, true,
                HashMap(), HashSet(), HashMap(),
            ).run(this)
        }
    }

    private suspend fun markConflict(note: Note, reason: String) {
        local.saveNote(Note.copy(note, null, null, 0L, null, SyncStatus.CONFLICT, null, null, 0x6036))
        summary.conflicts++
        addPlanEntry(SyncPlanEntry(8, note.id, "CONFLICT", note.folderName ?: "", reason))
    }

    /** Downloads one note; the sync index learns its ETag once it is saved. */
    suspend fun downloadRemoteNote(location: RemoteNoteLocation, fetchDetail: Boolean): DownloadOutcome {
        val doc = remote.fetchNote(location.id, location.remotePath)
        val text = doc.value ?: throw WebDavException("note ${location.id} is gone from the server")
        val received = SyncJson.json.decodeFromString(noteSerializer, text)
        val folder = location.remotePath.ifEmpty { null }
        // Bits 2, 4, 16, 32 and 16384 keep the title, text, time, device and trash time.
        val note = Note.copy(received, null, null, 0L, null, SyncStatus.SYNCED, folder, null, 16438)
        return PendingDownload(note, doc.etag ?: location.etag, location, null)
    }

    /** A downloaded note was saved: the index and the store's remote set learn it. */
    suspend fun rememberRemoteNote(details: MutableMap<String, Note?>, note: Note, folder: String, etag: String?) {
        details[note.id] = note
        indexNotes[note.id] = SyncIndexNote(folder, etag, note.updatedAt, note.deviceId)
        local.markRemote(note.id)
    }

    // ── ASSETS ──────────────────────────────────────────────────────────────────────────────

    private suspend fun syncAssets() {
        val mine = assets.listAssets().toSet()
        val theirs = remote.listAssetNames().toSet()
        val differing = ((mine - theirs) + (theirs - mine)).sorted()
        if (differing.isEmpty()) return
        val transfer = AssetTransfer(remote, assets, mine)
        coroutineScope {
            AssetSyncLoop(
                this@NoteSyncer, summary, config.assetsConcurrency.coerceAtLeast(1), differing, indexAssets, FlagHolder(),
                IndexHolder(), transfer, emptyList(), remote, HashMap(), false, assetLock(), FlagHolder(), this,
            ).run()
        }
        summary.assetsDownloaded -= transfer.uploaded
        summary.assetsUploaded += transfer.uploaded
    }

    // ── PUSH ────────────────────────────────────────────────────────────────────────────────

    private suspend fun push() {
        val pending = local.getNotes().filter { it.syncStatus == SyncStatus.PENDING }
        for ((done, note) in pending.withIndex()) {
            reportProgress(SyncStage.PUSH, done, pending.size)
            val folder = note.folderName ?: ""
            val known = indexNotes[note.id]
            remote.ensureFolder(folder)
            val result = try {
                remote.putNote(note, folder, known?.etag?.takeIf { known.folder == folder })
            } catch (e: WebDavException) {
                recordFailure(summary, e, "upload_failed")
                summary.failedNotes++
                continue
            }
            if (result.conflict) {
                markConflict(note, "server_changed")
                continue
            }
            if (known != null && known.folder != folder) remote.deleteNote(note.id, known.folder)
            local.saveNote(Note.copy(note, null, null, 0L, null, SyncStatus.SYNCED, null, null, 0x6036))
            local.markRemote(note.id)
            indexNotes[note.id] = SyncIndexNote(folder, result.etag, note.updatedAt, note.deviceId)
            summary.uploaded++
            pushed += note.id
            addPlanEntry(SyncPlanEntry(8, note.id, "UPLOAD", folder, if (known == null) "new_local" else "changed_local"))
        }
        reportProgress(SyncStage.PUSH, pending.size, pending.size)
    }

    // ── DELETION ────────────────────────────────────────────────────────────────────────────

    private suspend fun deletions(listing: List<RemoteNoteLocation>) {
        reportProgress(SyncStage.DELETION, 0, 1)
        val deleted = local.getPendingNoteDeletions()
        for (deletion in deleted) {
            remote.deleteNote(deletion.id, deletion.folder ?: indexNotes[deletion.id]?.folder ?: "")
            indexNotes.remove(deletion.id)
        }
        if (deleted.isNotEmpty()) {
            remote.updateDeletions { ledger ->
                val known = ledger.records().map { it.id }.toSet()
                val added = deleted.filter { it.id !in known }.map { DeletionRecord(it.deletedAt, it.id, deviceId) }
                if (added.isEmpty()) ledger else DeletionLedger(ledger.version, ledger.records() + added)
            }
            deleted.forEach { local.removePendingNoteDeletion(it.id) }
        }
        // Notes this device had from the server that the server lost, or whose deletion another
        // device recorded, go to the local trash.
        val onServer = listing.map { it.id }.toSet()
        val recorded = remote.readDeletions().records().filter { it.deviceId != deviceId }.map { it.id }.toSet()
        val gone = indexNotes.keys.filter { (it !in onServer && it !in pushed) || it in recorded }
        if (gone.isEmpty()) return
        if (gone.size >= config.deleteMinCount && gone.size > config.deleteRatioThreshold * indexNotes.size) {
            summary.deletedSkipped = true
            summary.deletedSkipReason = "too_many_remote_deletions: ${gone.size} of ${indexNotes.size}"
            env.log("[sync] deletion guard: ${summary.deletedSkipReason}")
            return
        }
        val now = env.now()
        for (id in gone) {
            indexNotes.remove(id)
            val note = local.getNote(id) ?: continue
            if (note.trashedAt != null) continue
            // Bits 2, 4, 32 and 8192 keep the title, text, device and folder.
            local.saveNote(Note.copy(note, null, null, now, null, SyncStatus.DELETED_ON_SERVER, null, now, 8230))
            summary.trashedByRemoteDeletion++
            addPlanEntry(SyncPlanEntry(8, id, "TRASH", note.folderName ?: "", "remote_deleted"))
        }
        reportProgress(SyncStage.DELETION, 1, 1)
    }

    // ── What NoteDownloadTask and AssetSyncLoop call ────────────────────────────────────────

    /** Whether the run is to stop before starting more transfers: it failed already. */
    fun shouldStop(summary: SyncSummary): Boolean = summary.error != null

    fun isBlocked(summary: SyncSummary): Boolean = shouldStop(summary)

    fun recordFailure(summary: SyncSummary, error: Throwable, code: String) = recordError(summary, error, code)

    fun reportProgress(stage: SyncStage, done: Int, total: Int) = env.progress(stage, done, total)

    fun addPlanEntry(entry: SyncPlanEntry) {
        synchronized(plan) { plan += entry }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        val noteSerializer = Note.`$serializer`.INSTANCE as KSerializer<Note>

        /** Logs a failed step; the caller counts it in the summary, which warns of it. */
        @JvmStatic
        fun recordError(summary: SyncSummary, error: Throwable, code: String) {
            PelteLioContainer.errorSink.log("[sync] $code: ${error.message ?: error.javaClass.simpleName}")
        }
    }
}

/** What a sync run reports to: the log, the clock, progress, and where downloaded notes go. */
class SyncEnv(
    val noteStore: NoteBatchStore,
    private val logger: (String) -> Unit,
    val progress: (SyncStage, Int, Int) -> Unit,
) {
    fun log(message: String) = logger(message)

    fun now(): Long = System.currentTimeMillis()
}

/** Saves downloaded notes in one go, each with its route (the account and its folder). */
class NoteBatchStore(private val local: LocalStore, private val account: String) {
    suspend fun saveNotes(records: List<NoteRecord>) =
        local.saveNotes(records.map { NoteSaveRequest(it.note, account, it.remotePath.ifEmpty { null }) })
}

/** A downloaded note with its ETag and its folder on the server. */
class NoteRecord(val note: Note, val revision: String?, val remotePath: String)

/** What downloading one note gave NoteDownloadTask. */
sealed class DownloadOutcome

class PendingDownload(val note: Note, val revision: String?, val location: RemoteNoteLocation, val details: Set<*>?) : DownloadOutcome()

class DownloadFailure(val location: RemoteNoteLocation, val error: Throwable) : DownloadOutcome()

/** Ends a sync run; its message is the run's error. */
class SyncAbortException(message: String) : RuntimeException(message)

/** NoteDownloadTask's names for a location's id and folder. */
val RemoteNoteLocation.noteId: String get() = id
val RemoteNoteLocation.remotePath: String get() = folder ?: ""

/** The failures of a run that did not stop it: failed notes and assets, locked skips. */
val SyncSummary.warningCount: Int get() = failedNotes + assetsFailed + lockedSkipped

/** A run with warnings, or whose remote deletions the guard held back. */
val SyncSummary.hasWarnings: Boolean get() = warningCount > 0 || deletedSkipped

/** NoteDownloadTask counts failed notes as failed. */
var SyncSummary.failed: Int
    get() = failedNotes
    set(value) {
        failedNotes = value
    }

@Suppress("UNCHECKED_CAST")
private fun DeletionLedger.records(): List<DeletionRecord> = deletedNotes as List<DeletionRecord>
