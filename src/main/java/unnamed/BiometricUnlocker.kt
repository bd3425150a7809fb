/*
 * Gates app unlock behind a biometric prompt or the E2EE passphrase, and keeps the auto-lock
 * setting. authenticate and enableBiometric check settings, hardware and a host activity, show the
 * prompt on the main thread, then turn its result into a reason string or a coded error. A
 * successful authenticate or passphrase check reports the auto-lock minutes to callback.
 */
package unnamed

import android.content.Context
import com.peltelio.core.local.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.UnlockOutcome as AuthOutcome

class BiometricUnlocker(
    private val store: SettingsStore,
    private val crypto: E2eeKeyManager,
    private val settings: ActivationRepository,
    private val biometric: AuthManager?,
    private val prefs: PrefsHolder?,
    private val keyStore: KeyStoreRef,
    private val context: Context,
    private val callback: IdleConnectionGuard,
) {
    /** [prefs] under BridgeCall's name: where the app's biometric setting is kept. */
    val biometricStore: PrefsHolder? get() = prefs

    /**
     * Returns refusals as reasons rather than errors, checked in this order: disabled, no auth
     * manager, hardware unavailable (using its own reason if given), no activity, then the prompt
     * result.
     */
    internal suspend fun authenticate(): AuthOutcome {
        val state = settings.getUnlockState()
        if (!state.biometricEnabled) return AuthOutcome(reason = "disabled")
        val auth = biometric ?: return AuthOutcome(reason = "hw_unavailable")
        val availability = auth.checkAvailability()
        if (!availability.available) return AuthOutcome(reason = availability.reason ?: "hw_unavailable")

        val wrappedKey = findActivity(keyStore.activityRef) ?: return AuthOutcome(reason = "hw_unavailable")
        // Main.immediate runs the prompt on the main thread and skips a redispatch when the caller
        // is already there.
        val result = withContext(Dispatchers.Main.immediate) {
                promptBiometric(
                wrappedKey = wrappedKey,
                title = "\u9a8c\u8bc1\u6307\u7eb9",
                subtitle = "\u9a8c\u8bc1\u540e\u8fdb\u5165\u5e94\u7528",
                negativeButtonText = "\u4f7f\u7528\u53e3\u4ee4",
            )
        }

        when (result) {
            AuthResult.Unavailable -> return AuthOutcome(reason = "hw_unavailable")
            AuthResult.UserCanceled -> return AuthOutcome(reason = "canceled")
            AuthResult.SystemCanceled -> return AuthOutcome(reason = "use_passphrase")
            AuthResult.LockedOut -> return AuthOutcome(reason = "lockout")
            AuthResult.PermanentLockout -> return AuthOutcome(reason = "lockout_permanent")
            AuthResult.NotEnrolled -> return AuthOutcome(reason = "none_enrolled")
            AuthResult.KeyInvalidated -> return AuthOutcome(reason = "key_invalidated")
            is AuthResult.AuthError -> return AuthOutcome(reason = "error")
            AuthResult.Success -> {
                // Reports the auto-lock minutes to callback before returning success.
                queryRemainingAttempts()
                return AuthOutcome(success = true)
            }
        }
    }

    internal fun getUnlockState(): UnlockStatus {
        val state = settings.getUnlockState()
        // Null when there is no auth manager or when its check gives no reason.
        val reason = biometric?.checkAvailability()?.reason
        return UnlockStatus(
            biometricAvailability = reason,
            hasPassphrase = state.hasPassphrase,
            biometricEnabled = state.biometricEnabled,
        )
    }

    internal suspend fun enableBiometric(): UnlockStatus {
        val auth = biometric
        val prefsHolder = prefs
        // ErrorReporter.fail never returns (its type is Nothing), so auth and prefsHolder are
        // non-null below; unlike authenticate, each failure here throws a coded error.
        if (auth == null || prefsHolder == null) {
            ErrorReporter.fail("BIOMETRIC_UNAVAILABLE", "biometric unavailable")
        }
        if (!auth.checkAvailability().available) {
            ErrorReporter.fail("BIOMETRIC_UNAVAILABLE", "biometric unavailable")
        }
        val wrappedKey = findActivity(keyStore.activityRef) ?: run {
            ErrorReporter.fail("BIOMETRIC_UNAVAILABLE", "biometric unavailable")
        }
        val result = withContext(Dispatchers.Main.immediate) {
                promptBiometric(
                wrappedKey = wrappedKey,
                title = "\u542f\u7528\u6307\u7eb9",
                subtitle = "\u9a8c\u8bc1\u6307\u7eb9\u4ee5\u542f\u7528\u6307\u7eb9\u89e3\u9501",
                negativeButtonText = "\u53d6\u6d88",
            )
        }
        // Checked first so that not enrolled and unavailable report BIOMETRIC_UNAVAILABLE; every
        // other non-success result, lockouts included, becomes BIOMETRIC_CANCELED below.
        when (result) {
            AuthResult.NotEnrolled,
            AuthResult.Unavailable -> {
                ErrorReporter.fail("BIOMETRIC_UNAVAILABLE", "biometric unavailable")
            }
            else -> Unit
        }
        if (result != AuthResult.Success) {
            ErrorReporter.fail("BIOMETRIC_CANCELED", "\u672a\u542f\u7528\u6307\u7eb9")
        }
        // Written only after a successful prompt; apply() saves it in the background.
        prefsHolder.preferences.edit().putBoolean("biometric.enabled", true).apply()
        return getUnlockState()
    }

    internal suspend fun queryRemainingAttempts() {
        // Any exception while reading or normalizing gives 5 minutes.
        val lockMinutes = runCatching {
            store.getGeneralSettings().normalized().autoLockMinutes
        }.getOrDefault(5)
        callback.report(lockMinutes)
    }

    internal suspend fun setAutoLockMinutes(minutes: Int, passphrase: CharArray): LockStatus {
        // Checked before the passphrase, so an invalid value fails without verifying it.
        if (minutes !in AppSettings.autoLockOptions) {
            ErrorReporter.fail("INVALID_ARGUMENT", "invalid auto lock minutes")
        }
        // On success this reports the old minutes to callback, since the save comes after.
        val verified = verifyPassphrase(passphrase)
        if (!verified) {
            ErrorReporter.fail("E2EE_AUTH_FAILED", "\u53e3\u4ee4\u9519\u8bef")
        }
        store.saveLocale(
            AppSettings(
                autoLockMinutes = minutes,
                copyWatermarkOpacityPercent = 5,
                false
            ).normalized()
        )
        return getStatus()
    }

    /**
     * True also reports the auto-lock minutes; an uninitialized key manager becomes
     * E2EE_NOT_ENABLED, and too many attempts becomes E2EE_TOO_MANY_ATTEMPTS with the original
     * message or a fallback.
     */
    internal suspend fun verifyPassphrase(passphrase: CharArray): Boolean = try {
        crypto.verifyPassphrase(passphrase).also { verified ->
            if (verified) queryRemainingAttempts()
        }
    } catch (e: E2eeNotInitializedException) {
        ErrorReporter.fail("E2EE_NOT_ENABLED", "E2EE not initialized")
    } catch (e: E2eeTooManyAttemptsException) {
        throw CodedException("E2EE_TOO_MANY_ATTEMPTS", e.message ?: "too many attempts")
    }

    internal suspend fun getStatus(): LockStatus {
        // Same 5-minute fallback as queryRemainingAttempts when settings cannot be read.
        val lockMinutes = runCatching {
            store.getGeneralSettings().normalized().autoLockMinutes
        }.getOrDefault(5)
        val state = settings.getUnlockState()
        return LockStatus(lockMinutes, state.hasPassphrase, state.biometricEnabled)
    }
}
