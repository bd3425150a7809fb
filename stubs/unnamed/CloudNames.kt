// Adapters: names that the cloud code, the native gate screens and the local repository's purge
// use for classes and members that exist under other names.
package unnamed

import com.peltelio.core.cloud.ActivationAccount
import com.peltelio.core.cloud.ActivationManager
import com.peltelio.core.cloud.ActivationResponse
import com.peltelio.core.cloud.CloudErrorBody
import com.peltelio.core.local.FileLocalStore
import com.peltelio.core.sync.PendingNoteDeletion
import io.ktor.client.HttpClient
import kotlinx.serialization.json.JsonElement

/** CloudAuthService's HTTP client: the app's ktor HttpClient. */
typealias CloudSettingsStore = HttpClient

/*
 * kotlinx.coroutines' flow and channel types, as StatusCheckJob's and ValueEmitter's combine of
 * flows names them: each flow's values go out on one channel, indexed by the flow.
 */
typealias ValueFlow<T> = kotlinx.coroutines.flow.Flow<Any>
typealias EventChannel<T> = kotlinx.coroutines.channels.SendChannel<T>
typealias ValueChannel = kotlinx.coroutines.channels.SendChannel<Any?>
typealias ValueWindow = IndexedValue<Any?>

/** A JSON value of a cloud response: kotlinx's JsonElement. */
typealias KbJsonValue = JsonElement

fun JsonElement.toKbJsonValue(): KbJsonValue = this

/** The names of an entry of the SecretCipher. */
typealias SecretRef = StoreKey
typealias StorageKey = StoreKey
typealias StorageKeys = StoreKey
typealias PlainSecret = StoreKey

/** A finished activation, which CloudAuthService catches as a key conflict. */
typealias KeyConflictException = ActivationCompletedException

/** Function1.invoke under the cloud service's logger name. */
fun i11.warn(message: Any?): Any? = k(message)

/** CloudErrorBody.error under CloudAuthService's name. */
val CloudErrorBody.code: String? get() = error

/** ActivationManager.pollActivationStatus under CloudAuthService's name. */
suspend fun ActivationManager.checkActivation(token: String): ActivationResponse? = pollActivationStatus(token)

/*
 * An activation's account as the account status that CloudAuthService evaluates: it builds
 * OxiAccount(syncDisabled, state, code, title, message) from these, in this order.
 */
val ActivationAccount.id: Boolean? get() = syncDisabled
val ActivationAccount.name: String? get() = state
val ActivationAccount.status: String? get() = code
val ActivationAccount.reviewStatus: String? get() = title
val ActivationAccount.reason: String? get() = message

/**
 * TaggedHolder 13's isAccountBindingMismatch under AuthRepository's name: the local data is bound
 * to another account than the signed-in one.
 */
fun TaggedHolder.isAccountBound(): Boolean = isAccountBindingMismatch()

/** RepositoryPurger's reset steps: the LocalDataWiper. */
typealias ResetSteps = LocalDataWiper

/** The purge's first data step: LocalDataWiper.wipeNotes (notes' state, queues, assets, sync index). */
suspend fun LocalDataWiper.beginClear() = wipeNotes()

/** The purge's last data step: LocalDataWiper.resetAll (the local E2EE state, the cache). */
suspend fun LocalDataWiper.finishClear() = resetAll()

/** LocalSyncTask.invoke under RepositoryPurger's name. */
suspend fun LocalSyncTask.execute(): Any? = invoke()

/** The access settings' auto-lock minutes, under LocalSyncTask's name. */
val AccessSettings.interval: Int get() = autoLockMinutes

/*
 * The local store's members under LocalDataWiper's names: a note's local state is the note itself
 * (deleted, with its routing and sync marks), the pending deletions and ids are the queued
 * tombstones and the dirty note ids.
 */
suspend fun FileLocalStore.clearNoteState(noteId: String) = deleteNote(noteId)

suspend fun FileLocalStore.getPendingDeletions(): List<PendingNoteDeletion> = getPendingNoteDeletions()

suspend fun FileLocalStore.removePendingDeletion(noteId: String) = removePendingNoteDeletion(noteId)

suspend fun FileLocalStore.getPendingIds(): Set<String> = getDirtyNoteIds()

suspend fun FileLocalStore.removePendingId(noteId: String) = clearDirty(noteId)

/** ErrorReporter.fail under RepositoryPurger's name: fails the call with a coded error. */
object AppErrors {
    fun raise(code: String, message: String): Nothing = ErrorReporter.fail(code, message)
}

/** WebDavResetter's sync engine: the app's RemoteNoteApi. */
typealias SyncEngine = RemoteNoteApi
