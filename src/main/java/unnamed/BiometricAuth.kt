package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import javax.crypto.Cipher
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Whether a strong biometric can be used now, and if not, why ("none_enrolled", ...). */
data class BiometricAvailability(
    val isAvailable: Boolean,
    val reason: String?,
) {
    /** [isAvailable] under BiometricUnlocker's name. */
    val available: Boolean get() = isAvailable
}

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

    /** [status] under BiometricUnlocker's name. */
    fun checkAvailability(): BiometricAvailability = status()
}

/** The result of a biometric prompt: Success, or one of the [Failed] reasons. */
sealed interface AuthResult {
    /** Every result but Success. */
    sealed interface Failed : AuthResult

    /** What the prompt itself answers: every result but NotAuthenticated. */
    sealed interface PromptResult : AuthResult

    data object Success : PromptResult

    data object Unavailable : Failed, PromptResult

    data object UserCanceled : Failed, PromptResult

    data object SystemCanceled : Failed, PromptResult

    data object LockedOut : Failed, PromptResult

    data object PermanentLockout : Failed, PromptResult

    data object NotEnrolled : Failed, PromptResult

    /** The Keystore key was invalidated, e.g. by a change of the enrolled biometrics. */
    data object KeyInvalidated : Failed, PromptResult

    /** The key needs an authentication that did not happen. */
    data object NotAuthenticated : Failed

    /** Any other prompt error, with its BiometricPrompt error code (-1 when there is none). */
    data class AuthError(val code: Int) : Failed, PromptResult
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
) : VaultException(message, cause)

/** A failure of the biometric vault. */
open class VaultException(message: String?, cause: Throwable?) : RuntimeException(message, cause)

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
            val (result, cipher) =
                showPrompt(
                    kind.key.activity,
                    kind.cipher,
                    extras["title"] as? String ?: "\u9a8c\u8bc1\u6307\u7eb9",
                    extras["subtitle"] as? String ?: "\u9a8c\u8bc1\u540e\u89e3\u9501\u4fbf\u7b7e",
                    extras["negative"] as? String ?: "\u4f7f\u7528\u53e3\u4ee4",
                )
            when {
                result is AuthResult.Failed -> AuthOutcome.Failure(result)
                cipher != null -> AuthOutcome.Success(cipher)
                else -> AuthOutcome.Failure(AuthResult.NotAuthenticated)
            }
        }
    }

/**
 * Shows the biometric prompt over [wrappedKey], the activity, without a crypto object, and
 * returns the user's answer; must be called on the main thread.
 */
suspend fun promptBiometric(wrappedKey: Activity, title: String, subtitle: String, negativeButtonText: String): AuthResult.PromptResult =
    showPrompt(wrappedKey, null, title, subtitle, negativeButtonText).first

/** The activity that [context] is or wraps, or null. */
fun findActivity(context: Context?): Activity? {
    var current = context
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}

/** Shows the prompt (for [cipher] when given) and returns the answer with the authorized cipher. */
private suspend fun showPrompt(
    activity: Activity,
    cipher: Cipher?,
    title: String,
    subtitle: String,
    negative: String,
): Pair<AuthResult.PromptResult, Cipher?> {
    val info =
        BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setNegativeButtonText(negative)
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()
    return suspendCancellableCoroutine { cont ->
        val callback =
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    if (cont.isActive) cont.resume(AuthResult.Success to result.cryptoObject?.cipher)
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    if (cont.isActive) cont.resume(promptError(errorCode) to null)
                }

                // A finger that does not match leaves the prompt open for another try.
                override fun onAuthenticationFailed() {}
            }
        val prompt = BiometricPrompt(activity, activity.mainExecutor, callback)
        if (cipher != null) prompt.authenticate(info, BiometricPrompt.CryptoObject(cipher)) else prompt.authenticate(info)
        cont.invokeOnCancellation { activity.runOnUiThread { prompt.cancelAuthentication() } }
    }
}

private fun promptError(code: Int): AuthResult.PromptResult =
    when (code) {
        BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON -> AuthResult.UserCanceled
        BiometricPrompt.ERROR_CANCELED -> AuthResult.SystemCanceled
        BiometricPrompt.ERROR_LOCKOUT -> AuthResult.LockedOut
        BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> AuthResult.PermanentLockout
        BiometricPrompt.ERROR_NO_BIOMETRICS -> AuthResult.NotEnrolled
        BiometricPrompt.ERROR_HW_UNAVAILABLE, BiometricPrompt.ERROR_HW_NOT_PRESENT -> AuthResult.Unavailable
        else -> AuthResult.AuthError(code)
    }
