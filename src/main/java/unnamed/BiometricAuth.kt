package unnamed

import android.app.Activity
import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import javax.crypto.Cipher
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Whether a strong biometric can be used now, and if not, why ("none_enrolled", ...). */
data class BiometricAvailability(
    val isAvailable: Boolean,
    val reason: String?,
)

/** Biometric availability of this device (androidx BiometricManager, BIOMETRIC_STRONG). */
class AuthManager(context: Context) {
    private val manager = BiometricManager.from(context.applicationContext)

    fun status(): BiometricAvailability =
        when (manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_SUCCESS -> BiometricAvailability(true, null)
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> BiometricAvailability(false, "none_enrolled")
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE,
            -> BiometricAvailability(false, "hw_unavailable")
            else -> BiometricAvailability(false, "unavailable")
        }
}

/** The result of a biometric prompt: Success, or one of the [Failed] reasons. */
sealed interface AuthResult {
    /** Every result but Success. */
    sealed interface Failed : AuthResult

    data object Success : AuthResult

    data object Unavailable : Failed

    data object UserCanceled : Failed

    data object SystemCanceled : Failed

    data object LockedOut : Failed

    data object PermanentLockout : Failed

    data object NotEnrolled : Failed

    /** The Keystore key was invalidated, e.g. by a change of the enrolled biometrics. */
    data object KeyInvalidated : Failed

    /** The key needs an authentication that did not happen. */
    data object NotAuthenticated : Failed

    /** Any other prompt error, with its BiometricPrompt error code (-1 when there is none). */
    data class AuthError(val code: Int) : Failed
}

/** What the biometric prompt task hands back: the authorized cipher, or why there is none. */
sealed class AuthOutcome {
    data class Success(val value: Cipher) : AuthOutcome()

    data class Failure(val reason: AuthResult.Failed) : AuthOutcome()
}

/** A biometric failure with its error code, e.g. BIOMETRIC_CANCELED. */
class BiometricException(
    val code: String,
    message: String? = StringTable.messageFor(code),
    cause: Throwable? = null,
) : Exception(message, cause)

/** The host of the biometric prompt: the activity it is shown over. */
class KeyHandle(val activity: Activity)

/** The tasks that [executeTask] runs. */
object TaskInvocation {
    sealed class TaskKind {
        /** Shows the biometric prompt over [key]'s activity to authorize [cipher]. */
        data class Authenticate(val key: KeyHandle, val cipher: Cipher) : TaskKind()
    }
}

/**
 * Runs a UI task and returns its result; must be called on the main thread. For Authenticate it
 * shows the biometric prompt ([extras] may give "title", "subtitle" and "negative" texts) and
 * returns an AuthOutcome once the user answered. A cancelled caller dismisses the prompt.
 */
suspend fun executeTask(kind: TaskInvocation.TaskKind, extras: Map<String, Any?>): Any =
    when (kind) {
        is TaskInvocation.TaskKind.Authenticate -> {
            val info =
                BiometricPrompt.PromptInfo.Builder()
                    .setTitle(extras["title"] as? String ?: "\u9a8c\u8bc1\u6307\u7eb9")
                    .setSubtitle(extras["subtitle"] as? String ?: "\u9a8c\u8bc1\u540e\u89e3\u9501\u4fbf\u7b7e")
                    .setNegativeButtonText(extras["negative"] as? String ?: "\u4f7f\u7528\u53e3\u4ee4")
                    .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                    .build()
            suspendCancellableCoroutine { cont ->
                val callback =
                    object : BiometricPrompt.AuthenticationCallback() {
                        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                            val cipher = result.cryptoObject?.cipher
                            val outcome =
                                if (cipher != null) AuthOutcome.Success(cipher) else AuthOutcome.Failure(AuthResult.NotAuthenticated)
                            if (cont.isActive) cont.resume(outcome)
                        }

                        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                            if (cont.isActive) cont.resume(AuthOutcome.Failure(promptError(errorCode)))
                        }

                        // A finger that does not match leaves the prompt open for another try.
                        override fun onAuthenticationFailed() {}
                    }
                val activity = kind.key.activity
                val prompt = BiometricPrompt(activity, activity.mainExecutor, callback)
                prompt.authenticate(info, BiometricPrompt.CryptoObject(kind.cipher))
                cont.invokeOnCancellation { activity.runOnUiThread { prompt.cancelAuthentication() } }
            }
        }
    }

private fun promptError(code: Int): AuthResult.Failed =
    when (code) {
        BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON -> AuthResult.UserCanceled
        BiometricPrompt.ERROR_CANCELED -> AuthResult.SystemCanceled
        BiometricPrompt.ERROR_LOCKOUT -> AuthResult.LockedOut
        BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> AuthResult.PermanentLockout
        BiometricPrompt.ERROR_NO_BIOMETRICS -> AuthResult.NotEnrolled
        BiometricPrompt.ERROR_HW_UNAVAILABLE, BiometricPrompt.ERROR_HW_NOT_PRESENT -> AuthResult.Unavailable
        else -> AuthResult.AuthError(code)
    }
