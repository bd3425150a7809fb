package unnamed

import android.content.Context
import com.peltelio.core.model.Note
import com.peltelio.core.sync.SyncIndex
import com.peltelio.core.sync.SyncIndexNote
import com.peltelio.core.sync.SyncSummary
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The app's access to the notes on the WebDAV server: sync runs (NoteSyncer) and the server's
 * copy of a note. Requests to the server go through [requestQueue], one at a time.
 *
 * @param localStore where a note's folder is looked up, since the server keeps notes per folder.
 * @param openRemote opens the WebDAV note store from the settings, or gives null when no server
 *   is set (the container's VaultMaintenanceTask 8).
 */
class RemoteNoteApi(
    private val localStore: LocalStore,
    private val openRemote: suspend () -> Any?,
) {
    /** The server's copy of note [noteId] with its ETag, or null when no server is configured. */
    suspend fun fetch(noteId: String): RemoteDoc<String?>? {
        val store = openRemote() as WebDavNoteStore? ?: return null
        val folder = localStore.getNoteFolder(noteId) ?: ""
        return requestQueue.execute { store.fetchNote(noteId, folder) }
    }

    /** This device's notes, as ConflictManager reads the local side. */
    val localNotes = LocalNotes(localStore)

    /** The server's version of note [id], from the folder the note is routed to. */
    suspend fun fetchRemoteVersion(id: String): RemoteVersion {
        val doc = try {
            fetch(id) ?: return UnreachableVersion
        } catch (e: WebDavException) {
            return UnreachableVersion
        } catch (e: java.io.IOException) {
            return UnreachableVersion
        }
        val text = doc.value ?: return MissingVersion
        return FoundVersion(SyncJson.json.decodeFromString(NoteSyncer.noteSerializer, text), doc.etag)
    }

    /**
     * Ends the conflict on note [id]: REUPLOAD_LOCAL writes the local version over the server's,
     * ACCEPT_REMOTE puts the server's in place of the local one. Either way the note is SYNCED and
     * the sync index knows the server's new ETag.
     */
    suspend fun resolveConflict(id: String, resolution: ConflictResolution) = syncLock.withLock {
        val note = localStore.getNote(id) ?: throw VersionFailure(Reason.NOT_FOUND)
        val store = openRemote() as WebDavNoteStore? ?: throw VersionFailure(Reason.UNREACHABLE)
        val folder = note.folderName ?: ""
        val theirs = when (val version = fetchRemoteVersion(id)) {
            is FoundVersion -> version
            MissingVersion -> throw VersionFailure(Reason.MISSING)
            UnreachableVersion -> throw VersionFailure(Reason.UNREACHABLE)
        }
        val kept = when (resolution) {
            ConflictResolution.REUPLOAD_LOCAL -> {
                val result = store.putNote(note, folder, theirs.etag)
                if (result.conflict) throw VersionFailure(Reason.UNREACHABLE)
                Note.copy(note, null, null, 0L, null, SyncStatus.SYNCED, null, null, 0x6036) to result.etag
            }
            ConflictResolution.ACCEPT_REMOTE ->
                Note.copy(theirs.note, null, null, 0L, null, SyncStatus.SYNCED, folder.ifEmpty { null }, null, 0x4036) to theirs.etag
        }
        localStore.saveNote(kept.first)
        val indexStore = SyncIndexStore(PelteLioContainer.getStorageRoot().path, PelteLioContainer.errorSink)
        val index = indexStore.loadIndex()
        @Suppress("UNCHECKED_CAST")
        val notes = HashMap(index.notes as Map<String, SyncIndexNote>)
        notes[id] = SyncIndexNote(folder, kept.second, kept.first.updatedAt, kept.first.deviceId)
        indexStore.saveIndex(SyncIndex(notes, index.assets, 0))
    }

    /**
     * One sync run with the WebDAV account of the settings, NO_CREDENTIALS when there is none; a
     * run waits for the one before it.
     */
    suspend fun runSync(): SyncSummary = syncLock.withLock {
        val store = openRemote() as WebDavNoteStore? ?: return@withLock SyncSummary(SyncBlockReason.NO_CREDENTIALS, null, 0)
        val settings = PelteLioContainer.getConfigStore().readSettingsLocked()
        val account = settings.webdav.syncFolder.ifBlank { "pelteLio" }
        val log: (String) -> Unit = { PelteLioContainer.errorSink.log(it) }
        val env = SyncEnv(NoteBatchStore(localStore, account), log) { _, _, _ -> }
        NoteSyncer(
            localStore, store, account, PelteLioContainer.getE2eeManager(), PelteLioContainer.assetStore,
            SyncIndexStore(PelteLioContainer.getStorageRoot().path, PelteLioContainer.errorSink), settings.sync,
            PelteLioContainer.deviceId, env,
        ).run()
    }

    companion object {
        /** Serializes the app's requests to the server. */
        @JvmStatic
        val requestQueue = RequestQueue()

        private val syncLock = Mutex()

        /** The app's RemoteNoteApi; [context] starts the container if it is not yet. */
        @JvmStatic
        fun create(context: Context): RemoteNoteApi {
            PelteLioContainer.init(context)
            return PelteLioContainer.remoteNoteApi
        }
    }
}

/** Runs suspend blocks one at a time, in the order they arrive. */
class RequestQueue {
    private val mutex = Mutex()

    suspend fun <T> execute(block: suspend () -> T): T = mutex.withLock { block() }
}
