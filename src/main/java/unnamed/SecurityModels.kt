package unnamed

import android.content.Context
import android.content.SharedPreferences
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The app-entry check of BiometricUnlocker.authenticate: passed, or the reason it did not. */
data class UnlockOutcome(
    val success: Boolean = false,
    val reason: String? = null,
) {
    /** [success] as the bridge reads it. */
    val ok: Boolean get() = success
}

/** What the security service's unlock-state source answers: a passphrase is set, the app's biometric check is on. */
data class UnlockState(
    val hasPassphrase: Boolean,
    val biometricEnabled: Boolean,
)

/** The unlock state for the page: why biometrics are unavailable (null when they are available). */
data class UnlockStatus(
    val biometricAvailability: String?,
    val hasPassphrase: Boolean,
    val biometricEnabled: Boolean,
) {
    fun toJson(): JsonObject = buildJsonObject {
        put("biometricAvailability", biometricAvailability)
        put("hasPassphrase", hasPassphrase)
        put("biometricEnabled", biometricEnabled)
    }
}

/** The lock settings for the page. */
data class LockStatus(
    val autoLockMinutes: Int,
    val hasPassphrase: Boolean,
    val biometricEnabled: Boolean,
) {
    fun toJson(): JsonObject = buildJsonObject {
        put("autoLockMinutes", autoLockMinutes)
        put("hasPassphrase", hasPassphrase)
        put("biometricEnabled", biometricEnabled)
    }
}

/** The vault's biometric state for the page (BiometricStatusJob.status). */
data class BiometricState(
    val biometricAvailable: Boolean,
    val biometricEnrolled: Boolean,
    val unavailableReason: String?,
    val autoLockMinutes: Int,
    val vaultUnlocked: Boolean,
)

/** The auto-lock minutes that AuthStateResolver passes on; any other value counts as 5. */
object AuthCodes {
    val valid: List<Int> get() = AccessSettings.autoLockOptions
}

/** The security settings file ("peltelio_security"): the "biometric.enabled" flag. */
class PrefsHolder(context: Context) {
    val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("peltelio_security", Context.MODE_PRIVATE)

    /** [preferences] under BridgeCall's name. */
    val prefs: SharedPreferences get() = preferences
}

/** The context the biometric prompt shows over: an activity, or a context that wraps one. */
class KeyStoreRef(val activityRef: Context)

/** The errors that reach the page. */
object ErrorReporter {
    /** Fails the bridge call with [code]. */
    fun fail(code: String, message: String): Nothing = throw CodedException(code, message)

    /** Records a refused request in the diagnostic log; the caller returns its own result. */
    fun report(code: String, message: String) {
        PelteLioContainer.errorSink.log("refused: $code $message")
    }

    /** Records a problem that the caller reports and goes on from (ValueTransformer 10's deactivated node). */
    @JvmStatic
    fun report(message: String) {
        PelteLioContainer.errorSink.log(message)
    }
}

/** The access settings under BiometricUnlocker's name, with Kotlin's named arguments. */
object AppSettings {
    val autoLockOptions: List<Int> get() = AccessSettings.autoLockOptions

    operator fun invoke(autoLockMinutes: Int, copyWatermarkOpacityPercent: Int, copyWatermarkEnabled: Boolean) =
        AccessSettings(autoLockMinutes, copyWatermarkOpacityPercent, copyWatermarkEnabled)
}
