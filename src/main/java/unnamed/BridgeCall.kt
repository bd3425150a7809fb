/*
 * Maps a kind code to one suspend call on the bridge's security, cloud, E2EE or WebDAV parts,
 * returning that call's result, which is often serialized JSON text.
 */
package unnamed

import com.peltelio.android.PelteLioBridge
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// 按 kind 分派到 bridge 的挂起调用，结果多为 JSON 字符串。
internal class BridgeCall(private val kind: Byte, private val bridge: PelteLioBridge) {
    suspend fun invoke(): Any? = when (kind) {
        // The authentication result becomes a JSON object with ok and reason; linkedMapOf keeps
        // that key order in the output.
        0.toByte() -> bridge.requireSecurity().authenticate().let { linkedMapOf("ok" to JsonPrimitive(it.ok), "reason" to JsonPrimitive(it.reason)) }.let { JsonObject(it).toString() }
        1.toByte() -> {
            val security = bridge.requireSecurity()
            // Without a biometric store, disabling goes to ErrorReporter.fail with
            // BIOMETRIC_UNAVAILABLE.
            val store = security.biometricStore ?: ErrorReporter.fail("BIOMETRIC_UNAVAILABLE", "biometric unavailable")
            // Kind 1 clears biometric.enabled directly in the store's preferences, then reports
            // the unlock state.
            store.prefs.edit().putBoolean("biometric.enabled", false).apply()
            security.getUnlockState().toJson().toString()
        }
        2.toByte() -> bridge.requireSecurity().enableBiometric().toJson().toString()
        3.toByte() -> bridge.requireSecurity().getUnlockState().toJson().toString()
        4.toByte() -> bridge.requireCloud().getSettingsJson()
        5.toByte() -> bridge.requireCloud().signOut()
        6.toByte() -> bridge.requireCloud().getCloudStatusJson()
        7.toByte() -> bridge.requireE2ee().lockMemory()
        8.toByte() -> bridge.requireSecurity().getStatus().toJson().toString()
        9.toByte() -> bridge.accountInfoJson()
        10.toByte() -> bridge.requireWebDav().loadSettings()
        11.toByte() -> bridge.requireE2ee().rebuildKeyBoxFromLocal()
        12.toByte() -> bridge.clearKeyboxMissingDeferred()
        else -> bridge.requireWebDav().testConnection()
    }
}
