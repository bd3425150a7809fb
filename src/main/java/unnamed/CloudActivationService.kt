package unnamed

import android.content.Context
import com.peltelio.core.cloud.ActivationParams
import com.peltelio.core.cloud.ActivationResponse
import com.peltelio.core.cloud.CloudMobileAuthRequest
import com.peltelio.core.cloud.CloudSessionView
import com.peltelio.core.cloud.DeviceInfo
import com.peltelio.core.local.CloudSettings
import com.peltelio.core.local.SettingsStore
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The cloud account service: the bridge's requireCloud() and the container's getSettings(). It signs
 * in and out through [auth], activates this device and keeps what the activation gives (the key id,
 * the vault state and the WebDAV storage), and keeps the account that the local data belongs to
 * ([localData], TaggedHolder 13): "cloud.account.binding" with its nickname, and
 * "cloud.account.session", the account that the last activation answered for.
 */
class CloudActivationService(
    private val settingsStore: SettingsStore,
    private val secrets: SecretCipher,
    private val auth: CloudAuthService,
    context: Context,
) : SettingsProvider {
    /** The app's version name, which the activation reports. */
    private val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "1.0"

    val localData = TaggedHolder(secrets)

    /** Signs in with the WeChat authorization [code] of the mobile sign-in. */
    suspend fun login(code: String): CloudSessionView =
        auth.loginMobile(CloudMobileAuthRequest(code, UUID.randomUUID().toString(), null, "android"))

    /** The native sign-in: signs in with [code], then AuthRepository's checks (binding, activation). */
    suspend fun signIn(code: String): AuthResult2 {
        try {
            login(code)
        } catch (e: Exception) {
            return AuthResult2(ResultCode.ERROR, AuthRepository.errorMessage(e))
        }
        return AuthRepository(ApiService(this)).login()
    }

    /** Revokes and forgets the session; the local data keeps its account. */
    suspend fun signOut(): String {
        auth.logout()
        localData.clearSession()
        return getCloudStatusJson()
    }

    /** The cloud settings, without secrets. */
    suspend fun getSettingsJson(): String {
        val cloud = settingsStore.getCloudSettings()
        return buildJsonObject {
            put("authBaseUrl", cloud.authBaseUrl)
            put("apiBaseUrl", cloud.apiBaseUrl)
            put("clientId", cloud.clientId)
            put("username", cloud.username)
            put("keyId", cloud.keyId)
            put("vaultState", cloud.vaultState)
            put("accountState", cloud.accountState)
            put("syncDisabled", cloud.syncDisabled)
        }.toString()
    }

    /** The session (signed in, expiry), the account's state and whether this device is activated. */
    suspend fun getCloudStatusJson(): String {
        val session = auth.sessionManager.viewSession()
        val cloud = settingsStore.getCloudSettings()
        return buildJsonObject {
            put("signedIn", session.authenticated)
            put("expiresAt", session.expiresAt)
            put("accountState", cloud.accountState)
            put("accountMessage", cloud.accountMessage)
            put("activated", cloud.keyId.isNotBlank())
            put("account", localData.readCloudValue(SESSION))
        }.toString()
    }

    /**
     * Binds the local data to [account] with [nickname], after signing in with [code] when one is
     * given. Data that already belongs to another account is refused.
     */
    suspend fun configure(account: String, nickname: String, code: String?) {
        if (code != null) login(code)
        val bound = localData.readCloudValue(BINDING)
        if (bound != null && bound != account) throw CodedException("ACCOUNT_BOUND", DEVICE_BOUND)
        secrets.put(StoreKey.of(BINDING), account.encodeToByteArray())
        localData.setNickname(nickname)
    }

    /**
     * Activates this device, waiting for a pending activation (at most ten more answers), then
     * starts a sync with the storage that it provisioned. Returns the sync's work id.
     */
    suspend fun sync(): String {
        var outcome = activate()
        var polls = 0
        while (outcome is RateLimited && polls++ < 10) {
            delay(outcome.retryAfter.coerceIn(500L, 5000L))
            outcome = poll()
        }
        if (outcome is ServerError) throw CodedException("ACTIVATION_FAILED", outcome.message)
        if (outcome is RateLimited) throw CodedException("ACTIVATION_PENDING", "激活处理超时，请稍后重试")
        return PelteLioContainer.syncServiceLazy.value.syncNow().toString()
    }

    /** Sends this device's activation (or the pending one again) and keeps what a ready answer gives. */
    suspend fun activate(): ActivationOutcome =
        outcome(auth.activate(ActivationParams(appVersion, DeviceInfo())))

    /** Asks again for the pending activation: the same request is sent again. */
    suspend fun poll(): ActivationOutcome = activate()

    /** The signed-in state for AuthRepository; a desktop's external session is one not yet confirmed here. */
    suspend fun login(): LoginInfo {
        val cloud = settingsStore.getCloudSettings()
        return LoginInfo(auth.sessionManager.viewSession().authenticated, cloud.externalSession != null)
    }

    /** This device is activated for the signed-in account, which the local data belongs to. */
    suspend fun isBoundToSession(): Boolean {
        val session = localData.readCloudValue(SESSION) ?: return false
        return settingsStore.getCloudSettings().keyId.isNotBlank() && session == localData.readCloudValue(BINDING) &&
            auth.sessionManager.viewSession().authenticated
    }

    /** Renews a session that is about to expire. */
    suspend fun refreshSessionIfNeeded() {
        auth.getValidSession()
    }

    override suspend fun preferences(): CloudPreferences {
        val cloud = settingsStore.getCloudSettings()
        return CloudPreferences(CloudSyncFlags(cloud.authBaseUrl.isNotBlank() && cloud.apiBaseUrl.isNotBlank() && !cloud.syncDisabled))
    }

    override suspend fun verifyRemote(): Boolean =
        try {
            auth.getValidSession().authenticated
        } catch (e: CloudException) {
            false
        }

    override suspend fun loadRemoteState(): Boolean {
        auth.getValidSession()
        auth.checkActivation()
        return true
    }

    override suspend fun syncRemote() {
        sync()
    }

    fun hasWebDavPassword(): Boolean = secrets.read(StoreKey.of("webdav.password")) != null

    fun getBoundNickname(): String? = localData.readCloudValue("$BINDING.nickname")

    fun getBoundAccount(): String? = localData.readCloudValue(BINDING)

    private suspend fun outcome(response: ActivationResponse): ActivationOutcome =
        when (response.status) {
            "ready" -> {
                keep(response)
                Ok
            }
            "pending", "key_pending" -> RateLimited((response.retryAfter ?: 1L) * 1000L)
            else -> ServerError(response.error ?: "激活失败：${response.status}")
        }

    /**
     * A ready activation: the account that it answered for becomes the session's account, and the
     * local data's account when it has none; then the key id, the vault state and the WebDAV storage
     * are kept. Data of another account refuses it, and signs that account out.
     */
    private suspend fun keep(response: ActivationResponse) {
        val account = response.account
        val name = account?.username ?: account?.userId
        if (name != null) {
            secrets.put(StoreKey.of(SESSION), name.encodeToByteArray())
            val bound = localData.readCloudValue(BINDING)
            if (bound != null && bound != name) {
                // That account is signed out again: its session and activation are not kept.
                signOut()
                throw CodedException("ACCOUNT_BOUND", DEVICE_BOUND)
            }
            if (bound == null) {
                secrets.put(StoreKey.of(BINDING), name.encodeToByteArray())
                localData.setNickname(account?.nickname)
            }
        }
        val keyId = response.sync?.keyId ?: response.keyId
        settingsStore.updateCloudSettings { cloud: CloudSettings ->
            CloudSettings.`copy$default`(
                cloud, null, null, null, null, name ?: cloud.username, keyId ?: cloud.keyId, response.vaultState ?: cloud.vaultState,
                false, false, null, null, null, null, KEEP_ALL and (USERNAME or KEY_ID or VAULT_STATE).inv(),
            )
        }
        response.sync?.let { storage ->
            WebDavRepository(settingsStore, secrets).saveSettings(storage.baseUrl, storage.username, storage.rootPath, false, storage.appPassword)
        }
    }

    companion object {
        const val BINDING = "cloud.account.binding"
        const val SESSION = "cloud.account.session"
        const val DEVICE_BOUND = "本机数据属于另一个账号，请换回原账号或重置本机"

        /** CloudSettings.copy$default's mask: a set bit keeps the field. */
        private const val KEEP_ALL = 0x3FFFF
        private const val USERNAME = 0x20
        private const val KEY_ID = 0x40
        private const val VAULT_STATE = 0x80
    }
}

/** What an activation call came to, for AuthRepository. */
sealed class ActivationOutcome

/** Activated. */
object Ok : ActivationOutcome()

/** Still pending: ask again after [retryAfter] ms. */
class RateLimited(val retryAfter: Long) : ActivationOutcome()

/** Refused, with the server's [message]. */
class ServerError(val message: String) : ActivationOutcome()

/** The signed-in state: a cloud session, and an external session still to be confirmed. */
open class LoginInfo(private val loggedIn: Boolean, private val session: Boolean) : AuthPayload {
    fun isLoggedIn(): Boolean = loggedIn

    fun hasSession(): Boolean = session
}

/** No sign-in at all (the sign-in state could not be read). */
object EmptyLoginInfo : LoginInfo(false, false)

/** AuthRepository's way to the cloud. */
class ApiService(val remote: CloudActivationService)

/** The codes of AuthResult2: the native gate screen's states. */
enum class ResultCode { READY, LOGIN, ERROR, CHECKING, ACTIVATING }

/** The native gate screen's state: its [code], a [message] to show, and whether a task is [busy]. */
data class AuthResult2 @JvmOverloads constructor(
    val code: ResultCode,
    @JvmField val message: String? = null,
    @JvmField val busy: Boolean = false,
    @JvmField val activated: Boolean = false,
    val hasSession: Boolean = false,
)

/** The account card's binding and last sync. */
data class ErrorDetails(val bindingName: String?, val bindingAccount: String?, val lastSync: String?)

/** The account card's last sync. */
fun interface DetailsProvider {
    suspend fun details(): String?
}
