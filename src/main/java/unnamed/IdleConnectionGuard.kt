package unnamed

import com.peltelio.core.local.SettingsStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import unnamed.AccessSettings as GeneralSettings
import unnamed.IdleState as TimerState

class IdleConnectionGuard internal constructor(
    private val store: SettingsStore,
    private val activation: KeyBindingStore,
) {
    @Volatile var idleCloser: IdleCloser? = null
    @Volatile var connectionAction: ActionAdapter? = null
    @Volatile var pending: Boolean = false
        private set
    val timer: IdleTimer = IdleTimer(TimerClock.DEFAULT)
    private val lock = Any()

    fun arm(timeoutMinutes: Int) {
        // Arming does nothing unless the binding store's current value is true.
        if (!(activation.current() as Boolean)) return

        // Without a positive timeout the guard uses five minutes.
        val millis = if (timeoutMinutes > 0) timeoutMinutes.toLong() * 60000L else 300000L
        synchronized(lock) {
            // Pending is set under the same lock that release reads it with, so one arm leads to
            // at most one close.
            pending = true
            timer.start(millis)
        }

        val action = connectionAction
        if (action != null) {
            // A failing action is ignored, so the timer stays armed.
            try { action.invoke() } catch (ignored: Throwable) {}
        }
    }

    fun release() {
        val close: Boolean
        synchronized(lock) {
            synchronized(timer) {
                timer.state = TimerState.IDLE
                timer.durationMillis = 0L
                timer.deadlineMillis = 0L
            }
            // Read and cleared together, so a second release without a new arm never closes again.
            close = pending
            pending = false
        }
        if (close) {
            val closer = idleCloser
            if (closer != null) {
                try { closer.close() } catch (ignored: Throwable) {}
            }
        }
    }

    suspend fun check(): GuardStatus {
        // Settings that cannot be loaded are replaced by defaults.
        val settings = try { store.readAccessSettings() } catch (e: CancellationException) { throw e } catch (ignored: Exception) { GeneralSettings(0, 7, false) }
        // Guarded only while activation is on and the timer is not running.
        val guarded = (activation.current() as Boolean) && !timer.isActive()
        return GuardStatus(settings, guarded)
    }

    /**
     * Arms the guard with the auto-lock minutes now in the settings, as a verified unlock reports
     * them: after an unlock (UnaryTask 6) and after the settings were reset (LocalSyncTask).
     * Like arm, it does nothing while activation is off.
     */
    suspend fun refresh() = arm(check().settings.autoLockMinutes)

    /** [arm] under AuthStateResolver's name: a biometric unlock reports the auto-lock minutes. */
    fun onCode(timeoutMinutes: Int) = arm(timeoutMinutes)

    /** [arm] under BiometricUnlocker's name: a verified passphrase reports the auto-lock minutes. */
    fun report(timeoutMinutes: Int) = arm(timeoutMinutes)
}

/** What IdleConnectionGuard.release runs when it ends an armed idle window. */
fun interface IdleCloser {
    fun close()
}

/** The result of IdleConnectionGuard.check: the access settings and whether the guard applies. */
data class GuardStatus(
    val settings: GeneralSettings,
    val guarded: Boolean,
)

/**
 * Suspend lambda group over an IdleConnectionGuard (nq0 in NoteGateway), run as a
 * `suspend CoroutineScope.() -> Any?` block. The (guard, completion, tag) constructor is the shape
 * the caller uses; tag 2 is the guard's check.
 */
class GuardCheckTask(
    private val guard: IdleConnectionGuard,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val tag: Byte,
) : Function2<Any?, Continuation<Any?>, Any?> {
    override fun invoke(scope: Any?, completion: Continuation<Any?>): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(completion)

    private suspend fun run(): Any? =
        when (tag.toInt()) {
            2 -> guard.check()
            else -> throw IllegalArgumentException("GuardCheckTask: unknown tag $tag")
        }
}
