/*
 * Tests the vault's building blocks directly under Robolectric, on the container's secret store
 * and biometric vault, with the Android keystore provider installed. Each test starts and ends
 * with the cached key box entry removed, so no key box survives from one test to the next. The
 * tests cover the KDF's parameter checks, how E2eeKeyManager treats a corrupt, tampered or
 * replaced key box, and the timing of RetryLimiter's block on Robolectric's clock.
 */
package unnamed

import android.os.SystemClock
import com.peltelio.core.crypto.KdfParams
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The rules the vault rests on: KDF parameters, the key box cache, the attempt limiter. */
@RunWith(RobolectricTestRunner::class)
class E2eeRulesTest {
    /**
     * The key box cache lives under this secret-store key, the same one TestDevice.resetVault
     * removes.
     */
    private val cacheRef = SecretRef.of("e2ee.keybox.cache")

    @Before
    fun keystore() {
        // The keystore provider goes in before anything touches the secret store. Removing the
        // cache entry then means each test starts with no vault.
        device.AndroidKeyStoreProvider.install()
        PelteLioContainer.getAssets().remove(cacheRef)
    }

    @After
    fun forget() = PelteLioContainer.getAssets().remove(cacheRef)

    /** A key manager as the container builds it, on the container's secret store. */
    private fun keyManager() =
        E2eeKeyManager(
            KeyDerivation(CryptoProvider(), KdfParams()), { null }, PelteLioContainer.errorSink,
            { PelteLioContainer.getAssets() }, PelteLioContainer.vaultLazy.value as BiometricVault, { null },
        )

    /**
     * Only the algorithm, iterations, memory and salt size vary. Every other value stays fixed,
     * and the accepted derivations below return 32 bytes.
     */
    private fun params(alg: String, iterations: Int, memoryKiB: Int = 65536, saltBytes: Int = 16) =
        KdfParams(0x3f, alg, iterations, memoryKiB, 1, saltBytes, 32)

    @Test
    fun kdfParametersOutsideTheirRangesAreRefused() {
        val kdf = KeyDerivation(CryptoProvider(), KdfParams())
        val pass = "pass".toCharArray()
        val salt = ByteArray(16)
        // PBKDF2 needs at least 600 000 iterations, so 599 999 is refused. scrypt is refused even
        // at 600 000.
        assertThrows(CryptoException::class.java) { kdf.derive(pass, salt, params("PBKDF2-HMAC-SHA256", 599_999)) }
        assertThrows(CryptoException::class.java) { kdf.derive(pass, salt, params("scrypt", 600_000)) }
        // Argon2's memory bound applies to it alone.
        assertThrows(CryptoException::class.java) { kdf.derive(pass, salt, params("argon2id", 600_000, memoryKiB = 1024)) }
        // Argon2's iterations are its time cost: a few passes.
        assertEquals(32, kdf.derive(pass, salt, params("argon2id", 3, memoryKiB = 19_456)).size)
        // A 15-byte salt is refused when the params name 16 bytes.
        assertThrows(CryptoException::class.java) { kdf.derive(pass, ByteArray(15), params("PBKDF2-HMAC-SHA256", 600_000)) }
        // memoryKiB 0 is accepted for PBKDF2, since the memory bound applies only to Argon2.
        assertEquals(32, kdf.derive(pass, salt, params("PBKDF2-HMAC-SHA256", 600_000, memoryKiB = 0)).size)
    }

    @Test
    fun aCorruptKeyBoxIsNoVaultAndATamperedOneUnlocksNothing() = runBlocking<Unit> {
        // A truncated JSON entry: isEnabled reports no vault and drops the entry instead of
        // throwing.
        PelteLioContainer.getAssets().write(cacheRef, "{\"v\":1,\"kid\":".encodeToByteArray())
        assertFalse(keyManager().isEnabled())
        assertNull("the corrupt entry is dropped", PelteLioContainer.getAssets().read(cacheRef))

        val pass = "pass".toCharArray()
        val box = keyManager().run { initializeKeyBox(null, pass, false); keyBox!! }
        // Raising one byte of the wrapped UMK leaves a key box that still parses but no longer
        // unwraps.
        val wrapped = E2eeKeyManager.decodeBase64(box.wrappedUmk).also { it[20] = (it[20] + 1).toByte() }
        val tampered = com.peltelio.core.crypto.KeyBox(box.salt, box.params, java.util.Base64.getEncoder().encodeToString(wrapped),
            box.wrappedUmkByRecovery, null, 1L, box.createdAt)
        // The tampered box is saved with the kid computed from it, so it passes as the current
        // box. Unlocking must then return false without loading a key.
        KeyBoxCache(PelteLioContainer.getAssets()).save(KeyBoxCacheEntry(null, E2eeKeyManager.kidOf(tampered), tampered, null, 0L, null))
        val manager = keyManager()
        assertFalse(manager.unlockWithPassphrase(pass, false))
        assertFalse(manager.isKeyLoaded())
    }

    @Test
    fun aKeyBoxReplacedSinceItWasReadIsReportedOnceThenUsed() = runBlocking<Unit> {
        val first = keyManager()
        first.initializeKeyBox(null, "old".toCharArray(), false)
        // first has read the old key box and locked, so it still holds that box when another
        // manager replaces it.
        first.lockMemory()
        // Another part of the app stores a new key box with another passphrase.
        keyManager().initializeKeyBox(null, "new".toCharArray(), true)

        // first's unlock with the new passphrase finds the box replaced and throws
        // KeyBoxSupersededException once. The retry uses the new box and succeeds.
        assertThrows(KeyBoxSupersededException::class.java) { runBlocking { first.unlockWithPassphrase("new".toCharArray(), false) } }
        assertTrue(first.unlockWithPassphrase("new".toCharArray(), false))
        first.lockMemory()
        // Now that first works on the new box, the old passphrase is a plain false rather than
        // another superseded report.
        assertFalse("the old passphrase fails without a conflict", first.unlockWithPassphrase("old".toCharArray(), false))
    }

    @Test
    fun theLimiterBlocksAfterFiveFailuresInARowFor30Seconds() = runBlocking<Unit> {
        // attempt runs its block and counts a false result as a failure.
        val limiter = RetryLimiter()
        repeat(4) { assertFalse(limiter.attempt { false }) }
        // Four failures followed by a success: the success resets the count, so the next four
        // failures do not block.
        assertTrue("a success clears the count", limiter.attempt { true })
        repeat(4) { assertFalse(limiter.attempt { false }) }
        // The fifth failure in a row sets blockedUntil 30 s ahead. The next attempt throws
        // AttemptLimitException without running its block.
        assertFalse(limiter.attempt { false })
        var ran = false
        assertThrows(AttemptLimitException::class.java) { runBlocking { limiter.attempt { ran = true; true } } }
        assertFalse("a blocked attempt does not run", ran)

        // After 30 s on Robolectric's clock, SystemClock.elapsedRealtime has reached blockedUntil
        // and attempts run again.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)
        assertTrue(SystemClock.elapsedRealtime() >= limiter.blockedUntil)
        assertFalse(limiter.attempt { false })
        // The count goes on past five, so the next failure blocks again at once.
        assertThrows(AttemptLimitException::class.java) { runBlocking { limiter.attempt { true } } }
    }
}
