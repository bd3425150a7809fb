/*
 * Reads the auth state from the resolver and returns it as a JSON object string, while dispatch
 * simply forwards to dispatchLater.
 */
package unnamed

import kotlinx.serialization.json.JsonObject

class BiometricStatusJob(private val biometricSource: AuthStateResolver) {

    suspend fun dispatch() {
        biometricSource.dispatchLater()
    }

    suspend fun status(): String {
        val state = biometricSource.queryAuthState()
        return JsonObject(buildMap {
            put("biometricAvailable", JsonValues.ofBoolean(state.biometricAvailable))
            put("biometricEnrolled", JsonValues.ofBoolean(state.biometricEnrolled))
            // Unlike put, the helper takes the value first, then the target map, then the key.
            JsonMapHelper.putString(state.unavailableReason, this, "unavailableReason")
            put("autoLockMinutes", JsonValues.ofNumber(state.autoLockMinutes))
            put("vaultUnlocked", JsonValues.ofBoolean(state.vaultUnlocked))
        }).toString()
    }
}
