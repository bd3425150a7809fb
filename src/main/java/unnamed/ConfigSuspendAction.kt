/*
 * Suspend function object that, depending on its mode byte, returns either all notes or the
 * trashed notes from the owner's local store.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ConfigSuspendAction(
    private val owner: NoteGateway,
    private val mode: Byte,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? { when (mode) {
        0.toByte() -> { return owner.localStore.loadAllNotes(); }
        else -> { return owner.localStore.listTrashedNotes(); }
    }}
}
