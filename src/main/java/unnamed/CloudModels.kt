package unnamed

import com.peltelio.core.cloud.ActivationResponse
import com.peltelio.core.cloud.ActivationStatusResponse
import com.peltelio.core.cloud.CloudErrorBody
import com.peltelio.core.cloud.OidcDiscovery
import com.peltelio.core.cloud.OxiAccount
import java.security.SecureRandom
import java.util.Properties
import kotlin.random.Random
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.longOrNull

/**
 * A failed exchange with the cloud: the HTTP status, the server's error body (or one that the app
 * made, such as not_authenticated) and the Retry-After seconds that came with it.
 */
open class CloudException(
    val statusCode: Int,
    val body: CloudErrorBody,
    val retryAfterSeconds: Int? = null,
) : Exception(body.message ?: body.error) {
    /** [statusCode] under ActivationManager's name. */
    val status: Int get() = statusCode
}

/** The activation is still pending on the server's side (key_pending), so it has to wait. */
class ActivationPendingException(message: String) : Exception(message)

/** The stored activation is complete: it is not sent again; [keyId] is the key that it got. */
class ActivationCompletedException(val keyId: String?) : Exception("activation already completed")

/** An id_token that failed a check of CloudAuthService.verifyIdToken; the message names the check. */
class IdTokenException(message: String) : Exception(message)

/** An OIDC discovery document fetched from [issuer] (the auth base URL) at [time]. */
class CachedDiscovery(val issuer: String, val time: Long, val discovery: OidcDiscovery)

/** A JWKS fetched from [url] at [time]. */
class CachedJwks(val url: String, val time: Long, val jwks: JsonObject)

/** An RSA key of a JWKS: its kid and its modulus and exponent, base64url. */
class RsaJwk(val kid: String?, val modulus: String, val exponent: String)

/** The cloud service's clock: wall-clock milliseconds. */
object ClockSource : ActivationRepository {
    override fun invoke(): Any = WallClock.l.invoke()
}

/** Random bytes for request ids, from a SecureRandom. */
class RandomSource : Random() {
    private val secure = SecureRandom()

    override fun nextBits(bitCount: Int): Int = if (bitCount == 0) 0 else secure.nextInt() ushr (32 - bitCount)

    override fun nextBytes(array: ByteArray, fromIndex: Int, toIndex: Int): ByteArray {
        val bytes = ByteArray(toIndex - fromIndex)
        secure.nextBytes(bytes)
        bytes.copyInto(array, fromIndex)
        return array
    }
}

/**
 * An account's status as the cloud settings keep it (CaseDispatcher 20 copies it in): whether sync
 * is disabled ([endpoint]), the state ([account], one of AccountStatusCodes), and the code, title
 * and message to show ([accessToken], [refreshToken], [tokenExpiry]); with the [warnings] that
 * evaluating it gave.
 */
class CloudConfigUpdate(
    @JvmField val endpoint: Boolean,
    @JvmField val account: String,
    @JvmField val accessToken: String?,
    @JvmField val refreshToken: String?,
    @JvmField val tokenExpiry: String?,
    val warnings: List<String>,
) {
    val state: String get() = account
}

object ResourceCloser {
    /**
     * The status of [account] as the settings keep it, or null when the server sent none. A
     * missing state is "ok", or "sync_disabled" when the account's sync is off; a state that is
     * not one of AccountStatusCodes is kept as "ok", with a warning.
     */
    fun evaluateAccount(account: OxiAccount?): CloudConfigUpdate? {
        if (account == null) return null
        val warnings = mutableListOf<String>()
        val given = account.state?.trim()?.lowercase()
        val syncDisabled = account.syncDisabled == true
        val state =
            when {
                given.isNullOrEmpty() -> if (syncDisabled) "sync_disabled" else "ok"
                given in AccountStatusCodes.accountStatuses -> given
                else -> {
                    warnings += "unknown account state: $given"
                    "ok"
                }
            }
        return CloudConfigUpdate(syncDisabled || state == "sync_disabled", state, account.code, account.title, account.message, warnings)
    }
}

/**
 * The release build's sign-in policy. [allowedIssuers] are the OIDC issuers of the build's cloud,
 * the `auth.issuers` of peltelio-release.properties (comma-separated), which the build fills in
 * from its `cloud.issuer` property; [allowedAudiences] are the app's client ids.
 */
object ReleaseAuthPolicy {
    val allowedIssuers: Set<String> by lazy {
        val properties = Properties()
        ReleaseAuthPolicy::class.java.getResourceAsStream("/peltelio-release.properties")?.use { properties.load(it) }
        properties.getProperty("auth.issuers").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet()
    }

    val allowedAudiences: Set<String> = setOf("slate-android", "slate-ios", "peltelio-desktop")
}

fun String.nonBlankOrNull(): String? = takeIf { it.isNotBlank() }

/** The status answer as an activation response: status, key, vault state, error and timing. */
fun ActivationStatusResponse.toActivationResponse(): ActivationResponse =
    ActivationResponse(
        status, reissueRequired == true, vaultState, requestId, keyId, error, createdAt, retryAfter?.toLong(), 0,
    )

/** A base64url JWT segment as a JSON object; [part] names it in the error. */
fun parseJsonObject(segment: String, part: String): JsonObject =
    try {
        kbJson.parseToJsonElement(Base64Codec.decode(segment).decodeToString()) as JsonObject
    } catch (e: Exception) {
        throw IdTokenException("id_token $part 格式错误")
    }

fun getStringOrNull(claims: JsonObject, name: String): String? = (claims[name] as? JsonPrimitive)?.contentOrNull

fun getLongOrNull(claims: JsonObject, name: String): Long? = (claims[name] as? JsonPrimitive)?.longOrNull
