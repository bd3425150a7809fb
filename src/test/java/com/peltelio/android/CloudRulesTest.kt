package com.peltelio.android

import com.peltelio.core.cloud.ActivationApi
import com.peltelio.core.cloud.ActivationManager
import com.peltelio.core.cloud.ActivationParams
import com.peltelio.core.cloud.CloudMobileAuthRequest
import com.peltelio.core.cloud.CloudSession
import com.peltelio.core.cloud.CloudSessionStore
import com.peltelio.core.cloud.DeviceInfo
import com.peltelio.core.cloud.OidcDiscovery
import com.peltelio.core.cloud.StoredActivation
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.Signature
import java.security.interfaces.RSAPublicKey
import java.util.Base64
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ActivationCompletedException
import unnamed.CloudAuthService
import unnamed.CloudException
import unnamed.IdTokenException
import unnamed.PelteLioContainer
import unnamed.RandomSource
import unnamed.StoreKey
import unnamed.WebDavClient

/** The rules the cloud account rests on: id_token checks, session renewal, the activation states. */
@RunWith(RobolectricTestRunner::class)
class CloudRulesTest {
    private val url = TestDevice.cloudServer()
    private val http = WebDavClient.createHttpClient { false }
    private val auth by lazy { CloudAuthService(PelteLioContainer.getConfigStore(), PelteLioContainer.getAssets(), http) }
    private val sessions get() = CloudSessionStore(PelteLioContainer.getAssets())

    @Before
    fun cloudConfigured() {
        TestDevice.start(url).close()
    }

    @After
    fun localNotebook() = TestDevice.resetVault()

    private fun signedIn(account: String) =
        runBlocking { auth.loginMobile(CloudMobileAuthRequest(account, "state", null, "android")) }

    @Test
    fun idTokensAreCheckedBeforeTheirClaimsAreTrusted() {
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val public = keys.public as RSAPublicKey
        fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
        fun unsigned(n: BigInteger) = n.toByteArray().let { if (it[0] == 0.toByte()) it.copyOfRange(1, it.size) else it }
        val jwks = buildJsonObject {
            put("keys", buildJsonArray {
                add(buildJsonObject {
                    put("kty", "RSA")
                    put("kid", "k1")
                    put("n", b64(unsigned(public.modulus)))
                    put("e", b64(unsigned(public.publicExponent)))
                })
            })
        }
        val discovery = OidcDiscovery(0x3f, url, "$url/jwks", "$url/authorize", "$url/token", "$url/userinfo", "real")
        val now = System.currentTimeMillis() / 1000
        fun token(aud: String, exp: Long, sign: Boolean = true): String {
            val input = b64("""{"alg":"RS256","kid":"k1"}""".toByteArray()) + "." +
                b64("""{"iss":"$url","aud":"$aud","sub":"u-1","exp":$exp}""".toByteArray())
            val signature = Signature.getInstance("SHA256withRSA").run {
                initSign(keys.private)
                update(input.toByteArray())
                sign()
            }
            if (!sign) signature[0] = (signature[0] + 1).toByte()
            return input + "." + b64(signature)
        }
        auth.verifyIdToken(token("slate-android", now + 600), discovery, "slate-android", null, jwks)
        for ((bad, why) in listOf(
            token("slate-ios", now + 600) to "audience",
            token("slate-android", now - 61) to "expired",
            token("slate-android", now + 600, sign = false) to "signature",
        )) {
            assertThrows(why, IdTokenException::class.java) { auth.verifyIdToken(bad, discovery, "slate-android", null, jwks) }
        }
        // The release policy: no mock sign-in, and only the build's issuer.
        val mock = OidcDiscovery(0x3f, url, "$url/jwks", null, "$url/token", null, "mock")
        val other = OidcDiscovery(0x3f, "https://elsewhere.example", "$url/jwks", null, "$url/token", null, "real")
        for (refused in listOf(mock, other)) {
            val e = assertThrows(CloudException::class.java) { auth.checkDiscoveryPolicy(refused, "slate-android") }
            assertEquals("cloud_auth_not_allowed", e.body.error)
        }
    }

    @Test
    fun aSessionAboutToExpireIsRenewedAndAReusedRefreshTokenEndsIt() = runBlocking<Unit> {
        signedIn("alice")
        val first = sessions.loadSession()!!
        // Within 30 s of its expiry the session is renewed, with a new refresh token.
        val expiring = CloudSession(first.accessToken, first.refreshToken, System.currentTimeMillis() + 10_000, first.tokenType, first.scope)
        PelteLioContainer.getAssets().write(StoreKey.of("cloud.session"), Json.encodeToString(CloudSession.serializer(), expiring).toByteArray())
        auth.getValidSession()
        val renewed = sessions.loadSession()!!
        assertNotEquals(first.refreshToken, renewed.refreshToken)
        assertTrue(renewed.expiresAt!! > System.currentTimeMillis() + 3_000_000)
        // The used refresh token again: the server sees a reuse, and the session is gone.
        PelteLioContainer.getAssets().write(StoreKey.of("cloud.session"), Json.encodeToString(CloudSession.serializer(), expiring).toByteArray())
        val e = assertThrows(CloudException::class.java) { runBlocking { auth.getValidSession() } }
        assertEquals(401, e.statusCode)
        assertEquals("reauth_required", e.body.error)
        assertNull(sessions.loadSession())
    }

    @Test
    fun anActivationIsPendingThenReadyAndAnUnknownRequestStartsAgain() = runBlocking<Unit> {
        signedIn("bob")
        val token = sessions.loadSession()!!.accessToken
        val store = PelteLioContainer.getAssets()
        val manager = ActivationManager(ActivationApi(http, url), store, { System.currentTimeMillis() }, RandomSource())
        val params = ActivationParams("1.0", DeviceInfo())
        assertEquals("pending", manager.activate(token, params).status)
        assertEquals("pending", manager.pollActivationStatus(token)!!.status)
        delay(1_100)
        assertEquals("ready", manager.pollActivationStatus(token)!!.status)
        assertThrows(ActivationCompletedException::class.java) { runBlocking { manager.activate(token, params) } }
        // A request that the server no longer knows starts over under a new request id.
        val lost = StoredActivation("0f0e0d0c-0b0a-4908-8706-050403020100", "android", "1.0", null, null, false, null, false, 1L)
        store.write(StoreKey.of("cloud.activation.state"), Json.encodeToString(StoredActivation.serializer(), lost).toByteArray())
        assertEquals("pending", manager.pollActivationStatus(token)!!.status)
        val stored = Json.decodeFromString(StoredActivation.serializer(), store.read(StoreKey.of("cloud.activation.state"))!!.decodeToString())
        assertNotEquals(lost.requestId, stored.requestId)
    }
}
