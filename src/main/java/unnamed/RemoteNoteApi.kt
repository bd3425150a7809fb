package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The app's access to the notes on the WebDAV server: the facade of the sync engine, whose sync
 * runs and conflict handling a later issue brings. Requests to the server go through
 * [requestQueue], one at a time.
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

    companion object {
        /** Serializes the app's requests to the server. */
        @JvmStatic
        val requestQueue = RequestQueue()
    }
}

/** Runs suspend blocks one at a time, in the order they arrive. */
class RequestQueue {
    private val mutex = Mutex()

    suspend fun <T> execute(block: suspend () -> T): T = mutex.withLock { block() }
}
