// Stand-ins and an adapter for the helpers runWithHooks and runWhenReady (SaveNoteContinuation.kt): HookedSession = a
// session with optional hooks around each action, SessionAction = a suspend action on such a session (not the
// Function0 lambda group that DeferredSession builds under the same name), ReadySignal = a kotlinx Deferred.
package unnamed

/** Stand-in: a session whose beforeHook runs before each action and afterHook after it (either may be absent). */
class HookedSession(
    @JvmField val beforeHook: Runnable?,
    @JvmField val afterHook: Runnable?,
)

/** Stand-in: a suspend action run on a HookedSession. */
fun interface SessionAction {
    suspend fun execute(session: HookedSession)
}

/** Adapter: ReadySignal stands for kotlinx.coroutines.Deferred: await() suspends until it completes. */
typealias ReadySignal = kotlinx.coroutines.Deferred<*>
