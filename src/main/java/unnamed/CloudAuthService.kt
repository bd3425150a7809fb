/*
 * Manages the device's cloud sign-in state. It loads and checks cloud settings, keeps the token
 * session in the key-value store, refreshes the session when it is near expiry, and verifies OIDC
 * id_tokens against discovery metadata and a JWKS. Activation calls go through withAuthRetry,
 * which supplies an access token and, after a 401, refreshes the session and repeats the call
 * once. Every activation result and every login passes its account through ensureAccountEnabled or
 * checkAccountStatus, so a disabled account clears stored state and other states update the cloud
 * settings. Discovery and JWKS responses are cached in memory for five minutes under one shared
 * mutex, and fetching discovery again drops the cached JWKS.
 */
package unnamed

import com.peltelio.core.cloud.ActivationApi
import com.peltelio.core.cloud.ActivationManager
import com.peltelio.core.cloud.ActivationParams
import com.peltelio.core.cloud.ActivationResponse
import com.peltelio.core.cloud.CloudAuthClient
import com.peltelio.core.cloud.CloudErrorBody
import com.peltelio.core.cloud.CloudMobileAuthRequest
import com.peltelio.core.cloud.CloudSession
import com.peltelio.core.cloud.CloudSessionStore
import com.peltelio.core.cloud.CloudSessionView
import com.peltelio.core.cloud.CloudTokenSet
import com.peltelio.core.cloud.OidcDiscovery
import com.peltelio.core.cloud.OidcPendingStore
import com.peltelio.core.cloud.OxiAccount
import com.peltelio.core.local.CloudSettings
import com.peltelio.core.local.SettingsStore
import java.math.BigInteger
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.Signature
import java.security.spec.RSAPublicKeySpec
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray

/**
 * No method keeps the session in a field: each one reads it through sessionManager.loadSession, so
 * a token written by storeSession is what the next load returns.
 */
class CloudAuthService(
    val settingsStore: SettingsStore,
    val keyValueStore: SecretCipher,
    val httpClient: CloudSettingsStore,
) {

    /**
     * Supplies milliseconds for cache ages, session expiry and, divided by 1000, the id_token time
     * checks.
     */
    val clock: ActivationRepository = ClockSource
    val logger = ValueTransformer(7)

    /**
     * Valid only for the authBaseUrl it was fetched with; getDiscovery reads it under
     * discoveryMutex and fetchDiscovery overwrites it.
     */
    var cachedDiscovery: CachedDiscovery? = null
    /**
     * Keyed by the JWKS URL and set back to null whenever discovery is fetched again, so keys
     * cached under an earlier discovery are not reused.
     */
    var cachedJwks: CachedJwks? = null

    /**
     * sessionManager and activationStore share keyValueStore; logout and ensureAccountEnabled
     * remove their entries directly through each one's store and key.
     */
    val sessionManager = CloudSessionStore(keyValueStore)

    val activationStore = OidcPendingStore(keyValueStore, clock)

    /**
     * Guards both cachedDiscovery and cachedJwks, so discovery and JWKS lookups never run at the
     * same time.
     */
    val discoveryMutex = Mutex()
    /**
     * Serializes getValidSession so only one refresh runs at a time; a caller that waited on the
     * lock normally finds the new expiry and returns without sending the refresh token again.
     */
    val settingsMutex = Mutex()
    /**
     * Held by activate, checkActivation and activateDevice, so activation requests never overlap.
     */
    val activationMutex = Mutex()

    // ==================== 设备激活 ====================

    /**
     * 提交激活请求，并按返回的账号状态更新本地设置。
     *
     * @param params 激活参数
     * @return [ActivationResponse]
     */
    suspend fun activate(params: ActivationParams): ActivationResponse {
        // Settings are checked before any token is used; a blank or rejected URL throws here
        // without a network call.
        activationMutex.withLock {
            val settings = loadValidSettings()
            val result = try {
                // The lambda can run twice, once with the stored token and again after a
                // 401-triggered refresh, so each run builds a new ActivationManager for the token
                // it receives.
                withAuthRetry { accessToken ->
                    val api = ActivationApi(httpClient, settings.apiBaseUrl)
                    ActivationManager(api, keyValueStore, clock, RandomSource())
                        .activate(accessToken, params)
                }
            } catch (e: KeyConflictException) {
                // 密钥冲突时读取本地配置，按已就绪状态返回
                val freshSettings = settingsStore.getCloudSettings()
                // A key conflict is reported as already bound: the response uses the vault state
                // from current settings and the exception's kid, or the stored keyId when the
                // exception has none. It has no account, so only checkAccountStatus(null, false)
                // runs afterwards.
                ActivationResponse(
                    bound = "ready",
                    vaultState = freshSettings.vaultState,
                    kid = e.keyId ?: freshSettings.keyId,
                )
            } catch (e: ActivationPendingException) {
                // Turned into a non-retryable 409 activation_key_pending that carries the
                // exception's message.
                throw pendingActivationError(e)
            }
            // A disabled account makes ensureAccountEnabled clear the session and pending entry
            // and throw, so the result is not returned.
            val account = result.account?.let { OxiAccount(it.id, it.name, it.status, it.reviewStatus, it.reason) }
            ensureAccountEnabled(account)
            return result
        }
    }

    // ==================== 设备端激活 ====================

    fun createCloudClient(settings: CloudSettings): ActivationManager {
        val api = ActivationApi(httpClient, settings.apiBaseUrl)
        return ActivationManager(api, keyValueStore, clock, RandomSource())
    }

    /**
     * Returns null when the manager reports no activation; the account check then runs with null.
     */
    suspend fun checkActivation(): ActivationResponse? {
        activationMutex.withLock {
            val settings = loadValidSettings()
            val result = try {
                withAuthRetry { accessToken ->
                    val api = ActivationApi(httpClient, settings.apiBaseUrl)
                    ActivationManager(api, keyValueStore, clock, RandomSource())
                        .checkActivation(accessToken)
                }
            } catch (e: ActivationPendingException) {
                throw pendingActivationError(e)
            }
            val account = result?.account?.let { OxiAccount(it.id, it.name, it.status, it.reviewStatus, it.reason) }
            ensureAccountEnabled(account)
            return result
        }
    }

    // ==================== 账号状态处理 ====================

    suspend fun checkAccountStatus(
        account: OxiAccount?,
        updateSettings: Boolean,
    ) {
        // A null evaluation means nothing to record, and settings change only when updateSettings
        // is true. When the evaluation is non-null, every warning is logged with its state and
        // settings are updated whatever the flag is.
        val result = ResourceCloser.evaluateAccount(account)
        if (result == null) {
            if (updateSettings) {
                settingsStore.updateCloudSettings(ValueTransformer(8))
            }
            return
        }
        for (warning in result.warnings) {
            logger.warn("[WARN] $warning (state=${result.state})")
        }
        settingsStore.updateCloudSettings(CaseDispatcher(result, 20))
    }

    // ==================== Token 管理 ====================

    suspend fun saveTokens(tokens: CloudTokenSet): CloudSessionView {
        // A disabled account is rejected before anything is written, so the previous session stays
        // in place.
        val status = ResourceCloser.evaluateAccount(tokens.account)
        if (status?.state == "account_disabled") {
            throw E2eeException(1)
        }
        // The session is stored first so the view returned below reflects these tokens; the
        // account status is then applied to settings.
        storeSession(tokens)
        checkAccountStatus(tokens.account, true)
        return sessionManager.viewSession()
    }

    // ==================== OIDC Discovery ====================

    suspend fun getDiscovery(authBaseUrl: String): OidcDiscovery {
        discoveryMutex.withLock {
            val cached = cachedDiscovery
            // A hit needs the same authBaseUrl and an age under 300000 ms. For example, an entry
            // cached at t=0 is returned at t=299999 and refetched at t=300000.
            if (cached != null && cached.issuer == authBaseUrl &&
                clock.nowMillis() - cached.time < DISCOVERY_TTL_MS
            ) {
                return cached.discovery
            }
            return fetchDiscovery(authBaseUrl)
        }
    }

    /**
     * Always goes to the network. It replaces the discovery cache and clears the JWKS cache.
     */
    suspend fun fetchDiscovery(authBaseUrl: String): OidcDiscovery {
        val client = CloudAuthClient(httpClient, authBaseUrl)
        val discovery = client.fetchDiscovery()
        cachedDiscovery = CachedDiscovery(authBaseUrl, clock.nowMillis(), discovery)
        cachedJwks = null
        return discovery
    }

    // ==================== Discovery 清单强制校验 ====================

    fun checkDiscoveryPolicy(discovery: OidcDiscovery, audience: String) {
        // Checks run in order and the first failure names the reason: mock mode, then any
        // wechatMode other than "real", then a blank or unlisted issuer, then an unlisted
        // audience.
        val reason: String? = when {
            discovery.wechatMode == "mock" -> "mock_not_allowed"
            discovery.wechatMode != "real" -> "wechat_mode_unknown"
            discovery.issuer.isBlank() || discovery.issuer !in ReleaseAuthPolicy.allowedIssuers ->
                "issuer_not_allowed"
            audience !in ReleaseAuthPolicy.allowedAudiences -> "audience_not_allowed"
            else -> null
        }
        if (reason != null) {
            // Every policy failure gives the same non-retryable 403 cloud_auth_not_allowed; only
            // the message carries the reason.
            throw CloudException(
                statusCode = 403,
                body = CloudErrorBody(
                    code = "cloud_auth_not_allowed",
                    retryable = false,
                    recommendedAction = "contact_admin",
                    message = "release auth policy rejected: $reason",
                ),
            )
        }
    }

    // ==================== JWKS ====================

    suspend fun getJwks(jwksUri: String, authBaseUrl: String, forceRefresh: Boolean): JsonObject {
        discoveryMutex.withLock {
            val cached = cachedJwks
            // forceRefresh skips the cache. Otherwise a hit needs the same jwksUri and the same
            // 5-minute age limit as discovery.
            if (!forceRefresh && cached != null && cached.url == jwksUri &&
                clock.nowMillis() - cached.time < DISCOVERY_TTL_MS
            ) {
                return cached.jwks
            }
            val client = CloudAuthClient(httpClient, authBaseUrl)
            // The cast throws if the response is not a JSON object, so nothing is cached in that
            // case.
            val resp = client.fetchResource(jwksUri) as JsonObject
            cachedJwks = CachedJwks(jwksUri, clock.nowMillis(), resp)
            return resp
        }
    }

    // ==================== 登出 ====================

    suspend fun logout() {
        // Settings errors are swallowed so local cleanup still runs when the cloud is not
        // configured; revocation is then skipped.
        val settings = runCatching { loadValidSettings() }.getOrNull()
        val session = sessionManager.loadSession()

        // 先尽力撤销 token，失败不阻断本地清理
        if (settings != null && session != null) {
            // The refresh token is revoked when present, otherwise the access token, and the type
            // hint matches the token chosen.
            val tokenToRevoke = session.refreshToken ?: session.accessToken
            val tokenType = if (session.refreshToken != null) "refresh_token" else "access_token"
            runCatching {
                val client = CloudAuthClient(httpClient, settings.authBaseUrl)
                client.revokeToken(tokenToRevoke, tokenType, settings.clientId)
            }
        }

        // 清理 token 和 session
        sessionManager.store.remove(sessionManager.sessionKey)
        activationStore.store.remove(activationStore.pendingKey)
        keyValueStore.remove(StorageKeys.of("cloud.activation.state"))

        // 更新设置
        settingsStore.updateCloudSettings(ValueTransformer(6))
    }

    // ==================== Session ====================

    suspend fun getValidSession(): CloudSessionView {
        settingsMutex.withLock {
            val settings = loadValidSettings()
            val session = sessionManager.loadSession() ?: throw notAuthenticatedError()

            val expiresAt = session.expiresAt
            // The session counts as fresh only when it expires more than 30 s from now. With
            // now=1,000,000, expiresAt=1,030,001 is returned as is and 1,030,000 is refreshed. A
            // null expiresAt always leads to a refresh.
            if (expiresAt != null && expiresAt > clock.nowMillis() + EXPIRY_SKEW_MS) {
                return sessionManager.viewSession()
            }

            // With no refresh token the caller must log in again, so a 401 not_authenticated is
            // thrown.
            val refreshToken = session.refreshToken ?: throw notAuthenticatedError()

            // The discovery policy is enforced before each refresh, using clientId as the
            // audience.
            val discovery = getDiscovery(settings.authBaseUrl)
            checkDiscoveryPolicy(discovery, settings.clientId)
            try {
                val client = CloudAuthClient(httpClient, settings.authBaseUrl)
                val tokens = client.refreshToken(refreshToken, settings.clientId, discovery.tokenEndpoint)
                // 持久化刷新后的 token
                storeSession(tokens)
            } catch (e: CloudException) {
                // Only a 400 carrying refresh_token_reuse or invalid_grant removes the session and
                // becomes a 401 reauth_required. Its message comes from errorDescription, or from
                // code when there is none. Any other error is rethrown and the stored session is
                // kept.
                if (e.statusCode == 400 &&
                    (e.body.errorCode == "refresh_token_reuse" || e.body.code == "invalid_grant")
                ) {
                    // reuse / invalid_grant 表示当前 refresh token 不再有效,需要重新登录
                    sessionManager.store.remove(sessionManager.sessionKey)
                    throw CloudException(
                        statusCode = 401,
                        body = CloudErrorBody(
                            code = "reauth_required",
                            retryable = false,
                            recommendedAction = "reauth",
                            message = e.body.errorDescription ?: e.body.code,
                        ),
                    )
                }
                throw e
            }

            return sessionManager.viewSession()
        }
    }

    /**
     * Same flow as activate except that KeyConflictException is not caught and reaches the caller.
     */
    suspend fun activateDevice(params: ActivationParams): ActivationResponse {
        activationMutex.withLock {
            val settings = loadValidSettings()
            val result = try {
                withAuthRetry { accessToken ->
                    val api = ActivationApi(httpClient, settings.apiBaseUrl)
                    ActivationManager(api, keyValueStore, clock, RandomSource())
                        .activate(accessToken, params)
                }
            } catch (e: ActivationPendingException) {
                throw pendingActivationError(e)
            }
            val account = result.account?.let { OxiAccount(it.id, it.name, it.status, it.reviewStatus, it.reason) }
            ensureAccountEnabled(account)
            return result
        }
    }

    /**
     * A disabled account removes the session and the pending OIDC entry before throwing. Any other
     * status goes to checkAccountStatus with updateSettings false, so a null evaluation leaves the
     * settings alone.
     */
    suspend fun ensureAccountEnabled(account: OxiAccount?) {
        val status = ResourceCloser.evaluateAccount(account)
        if (status?.state == "account_disabled") {
            sessionManager.store.remove(sessionManager.sessionKey)
            activationStore.store.remove(activationStore.pendingKey)
            throw E2eeException(1)
        }
        checkAccountStatus(account, false)
    }

    // ==================== Helpers ====================

    fun requireHttps(url: String, field: String) {
        // CoreUtils.validateHttpUrl returns a message when the URL is rejected and null when it is
        // accepted; the message is reported with the field name in front.
        val message = CoreUtils.validateHttpUrl(url)
        if (message != null) {
            throw CloudException(
                statusCode = 400,
                body = CloudErrorBody(
                    code = "insecure_auth_endpoint",
                    retryable = false,
                    recommendedAction = "contact_admin",
                    message = "$field rejected: $message",
                ),
            )
        }
    }

    suspend fun loadValidSettings(): CloudSettings {
        val settings = settingsStore.getCloudSettings()
        // The blank check runs first, so an empty URL reports cloud_not_configured rather than a
        // URL rejection.
        if (settings.authBaseUrl.isBlank() || settings.apiBaseUrl.isBlank()) {
            throw CloudException(
                statusCode = 400,
                body = CloudErrorBody(
                    code = "cloud_not_configured",
                    retryable = false,
                    recommendedAction = "contact_admin",
                    message = "authBaseUrl/apiBaseUrl is empty",
                ),
            )
        }
        requireHttps(settings.authBaseUrl, "authBaseUrl")
        requireHttps(settings.apiBaseUrl, "apiBaseUrl")
        return settings
    }

    fun storeSession(tokens: CloudTokenSet) {
        val now = clock.nowMillis()
        // expiresIn seconds become an absolute time in milliseconds. For example, now=1,000,000
        // and expiresIn=3600 give 4,600,000. With no expiresIn, expiresAt is null and
        // getValidSession will refresh on its next call.
        val exp = tokens.expiresIn?.let { now + it.toLong() * 1000 }
        val session = CloudSession(
            accessToken = tokens.accessToken,
            refreshToken = tokens.refreshToken,
            expiresAt = exp,
            tokenType = tokens.tokenType,
            scope = tokens.scope,
        )
        // A blank access token is rejected as a retryable 502 before the write, so the stored
        // session is left unchanged.
        if (tokens.accessToken.isBlank()) {
            throw CloudException(
                statusCode = 502,
                body = CloudErrorBody(code = "empty_access_token", retryable = true),
            )
        }
        // Overwrites any earlier session under the same key with the session encoded as JSON
        // bytes.
        sessionManager.store.put(sessionManager.sessionKey, Json.encodeToString(CloudSession.serializer(), session).toByteArray())
    }

    // ==================== ID Token 校验 ====================

    /**
     * 校验 CloudTokenSet.idToken。
     *
     * 失败：抛出 code 为 invalid_id_token 的 [CloudException]。
     */
    suspend fun validateIdToken(tokens: CloudTokenSet, expectedAudience: String) {
        // A null or blank id_token fails at once with missing_id_token, before settings or
        // discovery are loaded.
        val idToken = tokens.idToken?.takeIf { it.isNotBlank() }
            ?: throw invalidIdTokenError("missing_id_token")

        // 当前不生成 nonce，传 null 跳过 nonce 校验
        val expectedNonce: String? = null

        val settings = loadValidSettings()
        val discovery = getDiscovery(settings.authBaseUrl)
        checkDiscoveryPolicy(discovery, expectedAudience)

        val normalizedIssuer = discovery.issuer.trim('/')
        val normalizedAuthBase = settings.authBaseUrl.trim('/')
        if (normalizedIssuer != normalizedAuthBase) {
            throw invalidIdTokenError("issuer_mismatch")
        }

        val jwksUri = discovery.jwksUri
        val jwks = getJwks(jwksUri, settings.authBaseUrl, forceRefresh = false)

        // Only an IdTokenException leads to the single retry with a force-refreshed JWKS; any
        // other exception from verification passes through unchanged.
        try {
            verifyIdToken(idToken, discovery, expectedAudience, expectedNonce, jwks)
        } catch (first: IdTokenException) {
            // 校验失败时强制刷新 JWKS 后重试一次
            val freshJwks = try {
                getJwks(jwksUri, settings.authBaseUrl, forceRefresh = true)
            } catch (e: Exception) {
                // If the refetch fails, the first verification message is reported rather than the
                // fetch error.
                throw invalidIdTokenError(first.message ?: "invalid_id_token")
            }
            try {
                verifyIdToken(idToken, discovery, expectedAudience, expectedNonce, freshJwks)
            } catch (secondFail: IdTokenException) {
                throw invalidIdTokenError(secondFail.message ?: "invalid_id_token")
            }
        }
    }

    suspend fun loginMobile(req: CloudMobileAuthRequest): CloudSessionView {
        // The platform is trimmed and lowercased, so " Android " maps to slate-android; any value
        // other than android or ios is a 400.
        val platform = req.platform.trim().lowercase()
        val allowedClientId = when (platform) {
            "android" -> "slate-android"
            "ios" -> "slate-ios"
            else -> throw CloudException(
                statusCode = 400,
                body = CloudErrorBody(
                    code = "invalid_request",
                    retryable = false,
                    recommendedAction = "contact_admin",
                    message = "platform must be android or ios",
                ),
            )
        }
        val clientId = req.clientId?.trim()
        // A null or blank clientId is accepted and the platform's id is used; any other value must
        // equal that id exactly.
        if (!clientId.isNullOrEmpty() && clientId != allowedClientId) {
            throw CloudException(
                statusCode = 400,
                body = CloudErrorBody(
                    code = "unauthorized_client",
                    retryable = false,
                    recommendedAction = "contact_admin",
                    message = "mobile login only accepts slate-android / slate-ios",
                ),
            )
        }
        // Nothing is stored until the id_token passes validation; saveTokens then writes the
        // session and applies the account status.
        val settings = loadValidSettings()
        val discovery = getDiscovery(settings.authBaseUrl)
        checkDiscoveryPolicy(discovery, allowedClientId)
        val client = CloudAuthClient(httpClient, settings.authBaseUrl)
        val tokenSet = client.exchangeWechatMobileToken(req.code, req.state, platform)
        // 以 clientId 作为 audience 校验 id_token
        validateIdToken(tokenSet, allowedClientId)
        return saveTokens(tokenSet)
    }

    // ==================== Auth-Retry ====================

    suspend fun <T> withAuthRetry(call: suspend (String) -> T): T {
        // A missing session fails as not_authenticated before the call is attempted.
        var session = sessionManager.loadSession() ?: throw notAuthenticatedError()

        // 即将过期时先刷新
        val expiresAt = session.expiresAt
        // The session is refreshed ahead of time only when it expires within 30 s and a refresh
        // token exists. A null expiresAt skips this step, and a session without a refresh token is
        // used as it is.
        if (expiresAt != null && expiresAt <= clock.nowMillis() + EXPIRY_SKEW_MS) {
            if (session.refreshToken != null) {
                getValidSession()
            }
        }
        // Reloaded because getValidSession may have written a new session.
        session = sessionManager.loadSession() ?: throw notAuthenticatedError()

        try {
            return call(session.accessToken)
        } catch (e: CloudException) {
            // Only a 401 leads to a refresh and retry; every other error reaches the caller
            // unchanged.
            if (e.statusCode != 401) throw e
            val rejected = sessionManager.loadSession()
            // If the stored session now has no refresh token, the original 401 is rethrown.
            if (rejected?.refreshToken == null) throw e
            // The server rejected this access token, so its local expiry is cleared to make
            // getValidSession refresh it regardless of the remaining lifetime.
            if (rejected.accessToken == session.accessToken) {
                // The copy is compared with the token that was actually sent, so a session another
                // caller has already replaced is not marked expired.
                val expired = CloudSession(
                    accessToken = rejected.accessToken,
                    refreshToken = rejected.refreshToken,
                    expiresAt = null,
                    tokenType = rejected.tokenType,
                    scope = rejected.scope,
                )
                sessionManager.store.put(sessionManager.sessionKey, Json.encodeToString(CloudSession.serializer(), expired).toByteArray())
            }
            // Errors here, such as reauth_required, propagate and the call is not repeated.
            getValidSession()
        }

        // Retry with refreshed session
        val refreshedSession = sessionManager.loadSession() ?: throw notAuthenticatedError()
        // The call is repeated once with the refreshed token; a second failure, including another
        // 401, reaches the caller.
        return call(refreshedSession.accessToken)
    }

    companion object {
        /**
         * Five minutes, that is 300000 ms, for both the discovery and the JWKS caches.
         */
        private const val DISCOVERY_TTL_MS = 5 * 60 * 1000L
        /**
         * Margin in milliseconds before expiresAt at which the session is already treated as
         * expired.
         */
        private const val EXPIRY_SKEW_MS = 30_000L
        /**
         * Tolerance in seconds applied to exp, iat and nbf in verifyIdToken.
         */
        private const val ID_TOKEN_CLOCK_SKEW_SEC = 60L

        fun notAuthenticatedError() = CloudException(
            statusCode = 401,
            body = CloudErrorBody(code = "not_authenticated", retryable = false, recommendedAction = "reauth"),
        )

        fun pendingActivationError(e: ActivationPendingException) = CloudException(
            statusCode = 409,
            body = CloudErrorBody(
                code = "activation_key_pending",
                retryable = false,
                recommendedAction = "contact_admin",
                message = e.message,
            ),
        )

        fun invalidIdTokenError(message: String?) = CloudException(
            statusCode = 401,
            body = CloudErrorBody(
                code = "invalid_id_token",
                retryable = false,
                recommendedAction = "reauth",
                message = message,
            ),
        )
    }

    /**
     * 校验 id_token：alg 必须为 RS256，按 kid 从 JWKS 选取 RSA 公钥验签；
     * iss 必须等于 discovery.issuer，aud 必须包含期望的 audience；sub 必须存在；
     * 给定 nonce 时必须一致；exp 必须存在，exp / iat / nbf 允许 60 秒偏差。
     */
    fun verifyIdToken(
        idToken: String,
        discovery: OidcDiscovery,
        expectedAudience: String,
        expectedNonce: String?,
        jwks: JsonObject,
    ) {
        val issuer = discovery.issuer
        // Integer division truncates: 1,999 ms gives second 1.
        val nowSec = clock.nowMillis() / 1000
        SecureRandom()

        val parts = idToken.split('.')
        // The token must have exactly three dot-separated segments; "a.b" and "a.b.c.d" are both
        // rejected.
        if (parts.size != 3) throw IdTokenException("id_token 格式错误")
        val (headerB64, payloadB64, signatureB64) = parts

        // The signature is decoded before the header is parsed, so a bad signature encoding is
        // reported first.
        val signature = try {
            Base64Codec.decode(signatureB64)
        } catch (e: Exception) {
            throw IdTokenException("id_token 签名编码错误")
        }

        val header = parseJsonObject(headerB64, "header")
        val alg = getStringOrNull(header, "alg") ?: throw IdTokenException("id_token 缺少 alg")
        if (alg != "RS256") throw IdTokenException("id_token alg 不受支持")

        val kid = getStringOrNull(header, "kid")

        val keysArray = jwks["keys"] ?: throw IdTokenException("JWKS 缺少 keys")
        val keys = keysArray.jsonArray
        // Only JSON objects with kty "RSA" and string n and e are kept; other entries are dropped
        // without an error.
        val rsaKeys = keys.mapNotNull { key ->
            if (key !is JsonObject) return@mapNotNull null
            val kty = (key["kty"] as? JsonPrimitive)?.contentOrNull
            if (kty != "RSA") return@mapNotNull null
            val n = (key["n"] as? JsonPrimitive)?.contentOrNull ?: return@mapNotNull null
            val e = (key["e"] as? JsonPrimitive)?.contentOrNull ?: return@mapNotNull null
            RsaJwk((key["kid"] as? JsonPrimitive)?.contentOrNull, n, e)
        }

        // With a kid, the first RSA key with the same kid is used. Without a kid, a key is used
        // only when exactly one RSA key exists, so no kid and two keys fail.
        val matchedKey = if (kid != null) {
            rsaKeys.firstOrNull { it.kid == kid }
        } else if (rsaKeys.size == 1) {
            rsaKeys.single()
        } else null
        if (matchedKey == null) throw IdTokenException("JWKS 中找不到匹配的 RSA 公钥")

        val modulus: ByteArray
        val exponent: ByteArray
        try {
            modulus = Base64Codec.decode(matchedKey.modulus)
            exponent = Base64Codec.decode(matchedKey.exponent)
        } catch (e: Exception) {
            throw IdTokenException("JWKS 公钥编码错误")
        }

        // The signed bytes are the header and payload segments exactly as received, joined by a
        // dot, and are never decoded first.
        val signingInput = "$headerB64.$payloadB64".toByteArray()
        // Any exception while building the key or verifying counts as an invalid signature and
        // gives the same message.
        val valid = try {
            val keyFactory = KeyFactory.getInstance("RSA")
            val publicKey = keyFactory.generatePublic(
                RSAPublicKeySpec(BigInteger(1, modulus), BigInteger(1, exponent)),
            )
            val verifier = Signature.getInstance("SHA256withRSA")
            verifier.initVerify(publicKey)
            verifier.update(signingInput)
            verifier.verify(signature)
        } catch (e: Exception) {
            false
        }

        if (!valid) throw IdTokenException("id_token 签名无效")

        // Claims are read only after the signature has been verified.
        val payload = parseJsonObject(payloadB64, "payload")

        val iss = getStringOrNull(payload, "iss") ?: throw IdTokenException("id_token 缺少 iss")
        if (iss != issuer) throw IdTokenException("id_token issuer 不匹配")

        val aud = payload["aud"] ?: throw IdTokenException("id_token 缺少 aud")
        // aud may be a single string or an array; an array matches if any element equals the
        // expected audience.
        val audMatch = when (aud) {
            is JsonArray -> aud.any { it is JsonPrimitive && it.contentOrNull == expectedAudience }
            is JsonPrimitive -> aud.contentOrNull == expectedAudience
            else -> false
        }
        if (!audMatch) throw IdTokenException("id_token audience 不匹配")

        val sub = getStringOrNull(payload, "sub")
        if (sub.isNullOrBlank()) throw IdTokenException("id_token 缺少 sub")

        if (expectedNonce != null) {
            val tokenNonce = getStringOrNull(payload, "nonce")
            // MessageDigest.isEqual compares the bytes in constant time.
            if (tokenNonce == null || !MessageDigest.isEqual(tokenNonce.toByteArray(), expectedNonce.toByteArray())) {
                throw IdTokenException("id_token nonce 不匹配")
            }
        }

        val exp = getLongOrNull(payload, "exp")
        if (exp == null) throw IdTokenException("id_token 缺少 exp")
        // With nowSec=1000, exp=940 gives 1000 <= 1000 and is rejected as expired, while exp=941
        // passes.
        if (exp + ID_TOKEN_CLOCK_SKEW_SEC <= nowSec) throw IdTokenException("id_token 已过期")

        val iat = getLongOrNull(payload, "iat")
        // iat and nbf are optional and may lie up to 60 s ahead. With nowSec=1000, iat=1060 passes
        // and iat=1061 is rejected.
        if (iat != null && iat - ID_TOKEN_CLOCK_SKEW_SEC > nowSec) throw IdTokenException("id_token iat 在未来")

        val nbf = getLongOrNull(payload, "nbf")
        if (nbf != null && nbf - ID_TOKEN_CLOCK_SKEW_SEC > nowSec) throw IdTokenException("id_token 尚未生效")

        getStringOrNull(payload, "nonce")
    }
}
