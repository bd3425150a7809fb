package unnamed

import com.peltelio.core.crypto.EncEnvelope
import com.peltelio.core.crypto.KeyBox
import com.peltelio.core.crypto.SingletonHolder
import java.util.Base64

/**
 * The end-to-end encryption keys of this device: the vault's key box (salt, KDF parameters and
 * the wrapped user master key, UMK) and, while unlocked, the 32-byte UMK in memory.
 *
 * The key box is kept in the secret store by KeyBoxCache; no entry means E2EE is not set up on
 * this device. Notes and titles are sealed as "enc:v1:" envelopes (SingletonHolder): a fresh 32-byte data key encrypts the text with
 * AES-256-GCM and the UMK wraps the data key.
 *
 * @param cipher the passphrase key derivation; its CryptoProvider does the AES-GCM work.
 * @param onUnlocked run after the UMK was loaded (UnaryTask 6: caches, content access, assets).
 * @param logger the app's error sink.
 * @param secretStore supplies the SecretCipher that holds the key box and the legacy UMK.
 * @param biometricVault the biometric unlock binding.
 * @param onLocked run after a lock (UnaryTask 7: caches and content access).
 */
class E2eeKeyManager(
    val cipher: KeyDerivation,
    private val onUnlocked: suspend () -> Any?,
    val logger: (Any?) -> Any?,
    private val secretStore: () -> Any?,
    val biometricVault: BiometricVault,
    private val onLocked: suspend () -> Any?,
) {
    private val lock = Any()

    /** The UMK while unlocked, otherwise null. */
    @Volatile
    var umk: ByteArray? = null
        internal set

    /** The key box as last read from the secret store; null until read or when there is none. */
    @Volatile
    var keyBox: KeyBox? = null
        internal set

    @Volatile
    private var keyBoxRead = false

    private val store: SecretCipher
        get() = secretStore() as SecretCipher

    /**
     * Reads the key box cache once, then answers from memory. KeyBoxCache drops an entry that
     * does not parse, so it counts as no key box.
     */
    private fun loadKeyBox(): KeyBox? {
        if (keyBoxRead) return keyBox
        synchronized(lock) {
            if (keyBoxRead) return keyBox
            val box = KeyBoxCache(store).load()?.keybox
            keyBox = box
            keyBoxRead = true
            return box
        }
    }

    /** True when this device has a key box, i.e. E2EE is set up. Reads the key box on first use. */
    fun isE2eeActive(): Boolean = loadKeyBox() != null

    /** True when E2EE is set up (a key box exists). */
    fun isEnabled(): Boolean = loadKeyBox() != null

    /** True while the UMK is in memory. */
    fun isKeyLoaded(): Boolean = umk != null

    /** ABSENT without a key box, PRESENT with one; reads then depend on [isKeyLoaded]. */
    fun status(): E2eeStatusCodes = if (loadKeyBox() == null) E2eeStatusCodes.ABSENT else E2eeStatusCodes.PRESENT

    /** Wipes the UMK from memory. Clearing decrypted caches is the caller's part. */
    fun lockMemory() {
        synchronized(lock) {
            val key = umk ?: return
            key.fill(0)
            umk = null
        }
        logger("e2ee: locked")
    }

    /**
     * Unlocks without a prompt when an older version left the UMK in the secret store
     * ([LEGACY_UMK]). The entry is removed once read, since remembering an unlock now goes
     * through the biometric binding; the UMK stays for this session. Returns whether the UMK is
     * loaded afterwards. Without a key box there is nothing to unlock.
     */
    suspend fun autoUnlock(): Boolean {
        if (umk != null) return true
        loadKeyBox() ?: return false
        val ref = SecretRef.of(LEGACY_UMK)
        val legacy = store.read(ref) ?: return false
        store.remove(ref)
        if (legacy.size != UMK_BYTES) {
            logger("e2ee: legacy UMK discarded (${legacy.size} bytes)")
            return false
        }
        synchronized(lock) {
            if (umk == null) umk = legacy
        }
        logger("e2ee: legacy UMK migrated, unlocked")
        onUnlocked()
        return true
    }

    /** The UMK while unlocked, otherwise null (the asset store's key). */
    fun currentUmk(): ByteArray? = umk

    /**
     * The note store's content step: with E2EE set up and unlocked, plain content is sealed as an
     * "enc:v1:" envelope. Sealed or empty content, and any content without E2EE or while locked,
     * is returned as it is (the write guard refuses writes while locked).
     */
    fun sealContent(content: String): String {
        if (content.isEmpty() || SingletonHolder.isEncoded(content) || !isEnabled()) return content
        return encryptText(content) ?: content
    }

    /**
     * Seals [plaintext] as an "enc:v1:" envelope under the UMK, or returns null while locked.
     */
    fun encryptText(plaintext: String): String? {
        val key = umk ?: return null
        val crypto = cipher.crypto
        val dataKey = crypto.randomBytes(32)
        try {
            val sealed = crypto.seal(dataKey, plaintext.encodeToByteArray())
            val wrapped = crypto.seal(key, dataKey)
            return SingletonHolder.encode(
                EncEnvelope(
                    base64.encodeToString(sealed.copyOfRange(0, CryptoProvider.IV_BYTES)),
                    base64.encodeToString(sealed.copyOfRange(CryptoProvider.IV_BYTES, sealed.size)),
                    base64.encodeToString(wrapped),
                ),
            )
        } finally {
            dataKey.fill(0)
        }
    }

    /**
     * Opens an "enc:v1:" envelope; any other value is returned as it is. Throws
     * E2eeLockedException while locked, and CryptoException when the envelope is malformed or
     * does not open under the UMK.
     */
    fun decryptText(value: String): String {
        if (!SingletonHolder.isEncoded(value)) return value
        val key = umk ?: throw E2eeLockedException("未解锁：本机便签为只读（可同步、可修改配置）")
        val crypto = cipher.crypto
        val envelope = SingletonHolder.decode(value) ?: throw CryptoException("malformed envelope")
        if (envelope.algorithm != "A256GCM") {
            throw CryptoException("unsupported envelope alg: ${envelope.algorithm}")
        }
        try {
            val dataKey = crypto.open(key, base64Decoder.decode(envelope.wrappedKey))
            try {
                val sealed = base64Decoder.decode(envelope.iv) + base64Decoder.decode(envelope.ciphertext)
                return crypto.open(dataKey, sealed).decodeToString()
            } finally {
                dataKey.fill(0)
            }
        } catch (e: java.security.GeneralSecurityException) {
            throw CryptoException("envelope does not open: ${e.javaClass.simpleName}")
        }
    }

    companion object {
        /** Secret-store entry where older versions remembered the UMK. */
        const val LEGACY_UMK = "e2ee.umk"

        const val UMK_BYTES = 32

        private val base64: Base64.Encoder = Base64.getEncoder()
        private val base64Decoder: Base64.Decoder = Base64.getDecoder()
    }
}
