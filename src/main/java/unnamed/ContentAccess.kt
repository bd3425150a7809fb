package unnamed

import com.peltelio.core.local.SettingsStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The content-access session that goes with the auto-lock of the settings' "access" section.
 * With an auto-lock delay of 0 nothing is gated and [snapshot] is null. Otherwise content is
 * shown while the session is open: it starts open, the auto-lock [revoke]s it when the idle
 * window runs out (and NoteGateway does when a read meets a locked vault), and [grant] opens it
 * again once the vault is unlocked.
 *
 * @param clock monotonic milliseconds, used to stamp when the session last changed.
 */
class ContentAccess internal constructor(
    private val settingsStore: SettingsStore,
    private val clock: () -> Any?,
) {
    private val lock = Any()

    @Volatile
    private var settings: AccessSettings? = null
    private var open = true
    private var changedAt = now()

    private fun now(): Long = (clock() as Number).toLong()

    /** Re-reads the access settings. Turning the auto-lock off also reopens the session. */
    suspend fun refresh() {
        val current = settingsStore.readAccessSettings()
        settings = current
        if (current.autoLockMinutes == 0) {
            grant()
        }
    }

    /** Closes the session; content stays hidden until [grant]. */
    fun revoke() {
        synchronized(lock) {
            if (open) {
                open = false
                changedAt = now()
            }
        }
    }

    /** Opens the session, e.g. after the vault was unlocked. */
    fun grant() {
        synchronized(lock) {
            if (!open) {
                open = true
                changedAt = now()
            }
        }
    }

    /** The session state, or null while the auto-lock is off and nothing is gated. */
    suspend fun snapshot(): AccessSnapshot? {
        val current = settings ?: settingsStore.readAccessSettings().also { settings = it }
        if (current.autoLockMinutes == 0) {
            return null
        }
        synchronized(lock) {
            return AccessSnapshot(changedAt, open)
        }
    }
}

/**
 * One reading of the content-access session (k1 in the renamed code): when it last changed, in
 * the clock's milliseconds, and whether content may be shown.
 */
data class AccessSnapshot(
    val changedAt: Long,
    val open: Boolean,
)

/**
 * Suspend lambda group over a ContentAccess (nq0 in the renamed code), run as a
 * `suspend CoroutineScope.() -> Any?` block. The (arity, completion, tag) constructor is the
 * shape the callers use; tag 2 reads the session snapshot.
 */
class AccessSnapshotTask(
    private val access: ContentAccess,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val tag: Byte,
) : Function2<Any?, Continuation<Any?>, Any?> {
    override fun invoke(scope: Any?, completion: Continuation<Any?>): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(completion)

    private suspend fun run(): Any? =
        when (tag.toInt()) {
            2 -> access.snapshot()
            else -> throw IllegalArgumentException("AccessSnapshotTask: unknown tag $tag")
        }
}
