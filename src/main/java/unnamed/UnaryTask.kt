package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Suspend lambda group of arity 1 (`suspend () -> Any?`): the hooks that PelteLioContainer gives
 * the E2eeKeyManager. The (arity, completion, tag) constructor is the shape the callers use.
 * - tag 6, after an unlock: decrypted-text caches are dropped, the content access guard is armed
 *   with the configured auto-lock minutes and assets still stored in plaintext are sealed under
 *   the UMK;
 * - tag 7, after a lock: decrypted-text caches are dropped and the content access guard is
 *   released (its idle window stopped).
 */
class UnaryTask(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val tag: Byte,
) : Function1<Continuation<Any?>, Any?> {
    override fun invoke(completion: Continuation<Any?>): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(completion)

    private suspend fun run(): Any? {
        when (tag.toInt()) {
            6 -> {
                PelteLioContainer.contentSyncManager?.invalidateCaches()
                PelteLioContainer.contentAccess?.refresh()
                PelteLioContainer.encryptedAssetStore?.encryptPlaintextAssets()
            }
            7 -> {
                PelteLioContainer.contentSyncManager?.invalidateCaches()
                PelteLioContainer.contentAccess?.release()
            }
            else -> throw IllegalArgumentException("UnaryTask: unknown tag $tag")
        }
        return Unit
    }
}
