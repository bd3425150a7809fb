package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import unnamed.PelteLioContainer as AppContainer
import unnamed.TaggedHolder as SessionStore

/**
 * Stores a supplier that returns flag under the cancelled key.
 */
private suspend inline fun publishFlag(scope: ScopeOwner, flag: Boolean) {
    val publisher = scope.signalPublisher
    publisher.put(
        CacheKeys.cancelled,
        { flag },
    )
}

private const val WEBDAV_PASSWORD_REF = "webdav.password"
private const val WEBDAV_DEFAULT_FOLDER = "pelteLio"

// Endpoint and credentials from the stored settings plus the password kept in the secret store.
private suspend inline fun buildWebDavConfig(): WebDavConfig {
    val store = AppContainer.configStore
    val settings = store.readSettingsLocked()
    val password =
        runCatching {
            AppContainer.assetManager.read(
                SecretRef.of(settings.webdav.passwordRef ?: WEBDAV_PASSWORD_REF),
            )
        }.getOrNull()?.decodeToString() ?: ""
    val w = settings.webdav
    // A blank sync folder falls back to WEBDAV_DEFAULT_FOLDER.
    return WebDavConfig(
        w.serverUrl,
        w.username,
        password,
        w.syncFolder.takeIf { it.isNotBlank() } ?: WEBDAV_DEFAULT_FOLDER,
    )
}

private suspend inline fun drainCryptoQueue(scope: CoroutineScope) {
    // Checks the passed scope's context rather than the current one. The loop ends only when that
    // scope is cancelled, and each pass waits for one tick.
    while (scope.coroutineContext.isActive) {
        tickSourceOf(currentCoroutineContext()).awaitTick { }
    }
}

/**
 * Locks the vault, drops the host store caches and revokes the session.
 * Never throws from the lock or cache steps; a failed lock is only logged.
 */
private suspend inline fun autoLockOnIdle() {
    try {
        AppContainer.e2eeManager.lockMemory()
    } catch (t: Throwable) {
        // best-effort: caches and session are still cleared below.
        AppContainer.errorSink.log("autolock: lock failed (${t.javaClass.simpleName})")
    }
    try {
        // Cache failures are swallowed so that revocation below still runs.
        AppContainer.hostStore.invalidateCaches()
    } catch (ignored: Throwable) {
        // ignored
    }
    AppContainer.contentAccess.revoke()
    AppContainer.errorSink.log("autolock: idle timeout → vault locked, session revoked")
}

private suspend fun runOnRequestQueue(block: suspend () -> Any?) {
    RemoteNoteApi.requestQueue.execute { block() }
}

private suspend inline fun fetchRemoteNote(key: String) = AppContainer.remoteNoteApi.fetch(key)

// Failures are caught so startup goes on; only the failure class is logged.
private suspend inline fun prewarmKeyBox() {
    try {
        AppContainer.e2eeManager.isE2eeActive()
    } catch (t: Throwable) {
        AppContainer.errorSink.log(
            "e2ee: keybox prewarm skipped: ${t.javaClass.simpleName}",
        )
    }
}

private suspend inline fun migrateLegacyUmk() {
    try {
        AppContainer.e2eeManager.autoUnlock()
    } catch (t: Throwable) {
        AppContainer.errorSink.log("e2ee: legacy UMK migration skipped: ${t.message}")
    }
}

// Opens the WebDAV note store unless the account binding does not match or no server is set.
private suspend inline fun openRemoteVault(): WebDavNoteStore? {
    val bindingMismatch =
        try {
            SessionStore(AppContainer.assetManager)
                .isAccountBindingMismatch()
        } catch (e: Exception) {
            AppContainer.errorSink.log("account binding read failed: ${e.javaClass.simpleName}")
            // An unreadable binding is treated as a mismatch, so the remote store stays closed.
            true
        }
    if (bindingMismatch) {
        AppContainer.errorSink.log("openRemote blocked: account_mismatch")
        return null
    }
    val settings = AppContainer.configStore.readSettingsLocked()
    val w = settings.webdav
    // Returns before the secret store is read when no server is configured.
    if (w.serverUrl.isBlank()) return null
    val password =
        try {
            AppContainer.assetManager.read(
                SecretRef.of(w.passwordRef ?: WEBDAV_PASSWORD_REF),
            )?.decodeToString() ?: ""
        } catch (ignored: Throwable) {
            ""
        }
    // Folder comes before username here, unlike the WebDavConfig argument order.
    return WebDavNoteStore(
        AppContainer.noteStoreConfig,
        w.serverUrl,
        w.syncFolder.takeIf { it.isNotBlank() } ?: WEBDAV_DEFAULT_FOLDER,
        w.username,
        password,
        null,
    )
}

/**
 * Suspend lambda group of PelteLioContainer's vault upkeep; its bodies are the private functions
 * above, in tag order (publishFlag 0, buildWebDavConfig 1, drainCryptoQueue 2, autoLockOnIdle 3,
 * runOnRequestQueue 4, fetchRemoteNote 5, prewarmKeyBox 6, migrateLegacyUmk 7, openRemoteVault 8).
 * The (arity, completion, tag) constructor is the shape the callers use. Built tags:
 * - 3 (auto-lock action), 6 and 7 (launched by PelteLioContainer.init) and 8 (LocalSyncTask, on
 *   the IO dispatcher) run as `suspend CoroutineScope.() -> Any?` blocks;
 * - 5 is NoteGateway's remote fetch, `suspend (noteId: String) -> Any?`.
 */
open class VaultMaintenanceTask(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val tag: Byte,
) : Function2<Any?, Continuation<Any?>, Any?> {
    override fun invoke(p1: Any?, completion: Continuation<Any?>): Any? =
        (suspend { run(p1) }).startCoroutineUninterceptedOrReturn(completion)

    private suspend fun run(p1: Any?): Any? =
        when (tag.toInt()) {
            3 -> autoLockOnIdle()
            5 -> fetchRemoteNote(p1 as String)
            6 -> prewarmKeyBox()
            7 -> migrateLegacyUmk()
            8 -> openRemoteVault()
            else -> throw IllegalArgumentException("VaultMaintenanceTask: unknown tag $tag")
        }
}

// The session that autoLockOnIdle revokes is the container's IdleConnectionGuard: revoking it is
// its release, which stops the idle window and ends the unlocked session.
private fun IdleConnectionGuard.revoke() = release()
