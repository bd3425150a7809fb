/*
 * Builds a BiometricState from the status in E2eeKeyManager and a checked code from Reactivator.
 * It also forwards that code to IdleConnectionGuard.onCode after the repository has disabled or
 * unlocked. A code that throws or falls outside AuthCodes.valid becomes 5.
 */
package unnamed

/** Resolves the biometric state and forwards the resolved code to the callback. */
class AuthStateResolver(
    private val repository: E2eeKeyManager,
    private val provider: Reactivator,
    private val callback: IdleConnectionGuard,
) {
    suspend fun queryAuthState(): BiometricState {
        val raw = resolveErrorCode()
        val status = repository.getBiometricStatus()
        // Only "none_enrolled" is renamed to "not_enrolled"; every other reason passes through
        // unchanged.
        val code = when (status.reason) {
            "none_enrolled" -> "not_enrolled"
            else -> status.reason
        }
        return BiometricState(status.available, status.enabled, code, raw, status.required)
    }

    suspend fun resolveErrorCode(): Int {
        val code = try { provider.fetchCode() } catch (e: Throwable) { 5 }
        return if (code in AuthCodes.valid) code else 5
    }

    suspend fun dispatchResult(flag: Boolean) {
        repository.disableBiometric(flag)
        // When flag is false, disableBiometric still runs, but no code is fetched or forwarded.
        if (!flag) return
        callback.onCode(resolveErrorCode())
    }

    suspend fun dispatchLater() {
        repository.unlockWithBiometric()
        callback.onCode(resolveErrorCode())
    }
}
