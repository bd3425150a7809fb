package unnamed

import java.security.GeneralSecurityException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-256-GCM for assets, with one key per asset derived from the user master key (UMK).
 * The instance holds the random source for nonces; the key work is in the companion.
 */
class AssetCipher(private val random: SecureRandom = SecureRandom()) {

    /** A fresh random 12-byte GCM nonce. */
    fun newNonce(): ByteArray = ByteArray(NONCE_SIZE).also { random.nextBytes(it) }

    companion object {
        const val KEY_SIZE = 32
        const val NONCE_SIZE = 12
        const val TAG_SIZE = 16

        /**
         * HKDF-SHA256 (RFC 5869) of [ikm] with no salt (a zero-filled salt, as the RFC gives for
         * a missing one) and the context [info], [length] bytes long. [counterStart] is the
         * counter byte of the first expand block: 1, as in the RFC.
         */
        fun deriveKey(ikm: ByteArray, info: ByteArray, counterStart: Int, length: Int): ByteArray {
            require(length in 1..255 * 32) { "HKDF length out of range: $length" }
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(ByteArray(32), "HmacSHA256"))
            val prk = mac.doFinal(ikm)
            try {
                mac.init(SecretKeySpec(prk, "HmacSHA256"))
                val out = ByteArray(length)
                var block = ByteArray(0)
                var offset = 0
                var counter = counterStart
                while (offset < length) {
                    mac.update(block)
                    mac.update(info)
                    mac.update(counter.toByte())
                    block.fill(0)
                    block = mac.doFinal()
                    val n = minOf(block.size, length - offset)
                    System.arraycopy(block, 0, out, offset, n)
                    offset += n
                    counter++
                }
                block.fill(0)
                return out
            } finally {
                prk.fill(0)
            }
        }

        /** AES-GCM seal: the ciphertext followed by the 16-byte tag, with [aad] authenticated. */
        fun encrypt(key: ByteArray, nonce: ByteArray, plaintext: ByteArray, aad: ByteArray): ByteArray =
            gcm(Cipher.ENCRYPT_MODE, key, nonce, aad).doFinal(plaintext)

        /**
         * AES-GCM open of [sealed] (ciphertext and tag). A wrong key, nonce or [aad], or changed
         * bytes, fail the tag check: AssetDecryptException.
         */
        fun decrypt(key: ByteArray, nonce: ByteArray, sealed: ByteArray, aad: ByteArray): ByteArray =
            try {
                gcm(Cipher.DECRYPT_MODE, key, nonce, aad).doFinal(sealed)
            } catch (e: GeneralSecurityException) {
                throw AssetDecryptException("asset failed authentication", e)
            }

        private fun gcm(mode: Int, key: ByteArray, nonce: ByteArray, aad: ByteArray): Cipher {
            require(key.size == KEY_SIZE) { "asset key must be $KEY_SIZE bytes" }
            require(nonce.size == NONCE_SIZE) { "asset nonce must be $NONCE_SIZE bytes" }
            return Cipher.getInstance("AES/GCM/NoPadding").apply {
                init(mode, SecretKeySpec(key, "AES"), GCMParameterSpec(TAG_SIZE * 8, nonce))
                updateAAD(aad)
            }
        }
    }
}

/**
 * The stored form of a sealed asset: a 5-byte header ("PLTA" and format version 1), the 12-byte
 * nonce, then the AES-GCM ciphertext and tag. The key is derived from the UMK with the info
 * "peltelio-asset-v1:<name>", and the header and the name are the associated data, so the bytes
 * only open under the name they were stored under.
 */
object AssetFormat {
    const val HEADER_SIZE = 5
    private val HEADER = byteArrayOf(0x50, 0x4C, 0x54, 0x41, 0x01)

    /** True when [bytes] start with the header and are long enough to hold a nonce and a tag. */
    fun isEncrypted(bytes: ByteArray): Boolean {
        if (bytes.size < HEADER_SIZE + AssetCipher.NONCE_SIZE + AssetCipher.TAG_SIZE) return false
        for (i in 0 until HEADER_SIZE) {
            if (bytes[i] != HEADER[i]) return false
        }
        return true
    }

    /** Seals [plaintext] as the asset [name] under [umk] (32 bytes). */
    fun encrypt(cipher: AssetCipher, umk: ByteArray, name: String, plaintext: ByteArray): ByteArray {
        require(umk.size == AssetCipher.KEY_SIZE) { "UMK must be 32 bytes" }
        val key = AssetCipher.deriveKey(umk, "peltelio-asset-v1:$name".encodeToByteArray(), 1, AssetCipher.KEY_SIZE)
        try {
            val nonce = cipher.newNonce()
            val sealed = AssetCipher.encrypt(key, nonce, plaintext, HEADER + name.encodeToByteArray())
            return HEADER + nonce + sealed
        } finally {
            key.fill(0)
        }
    }
}

/**
 * No asset key: the vault is locked or E2EE has no key loaded. [reason] 0 is the only one the
 * store raises (KEY_UNAVAILABLE).
 */
class AssetKeyException(val reason: Int) : IllegalStateException(messageFor(reason)) {
    companion object {
        const val KEY_UNAVAILABLE = 0

        private fun messageFor(reason: Int): String = when (reason) {
            KEY_UNAVAILABLE -> "E2EE_LOCKED: 附件密钥不可用（E2EE 未解锁）"
            else -> "asset key error $reason"
        }
    }
}

/**
 * A stored asset cannot be returned as plaintext: it is plaintext where sealed assets are
 * required, or it is sealed and fails to open.
 */
class AssetDecryptException(
    message: String = "asset cannot be decrypted",
    cause: Throwable? = null,
) : IllegalStateException(message, cause)
