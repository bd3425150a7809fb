package unnamed

import com.peltelio.core.crypto.EncEnvelope
import com.peltelio.core.crypto.InitResult
import com.peltelio.core.crypto.KeyBox
import com.peltelio.core.crypto.SingletonHolder
import java.io.File
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.util.Base64

/**
 * The end-to-end encryption keys of this device: the vault's key box (salt, KDF parameters, the
 * user master key (UMK) wrapped by the passphrase's key and by the recovery code's key) and, while
 * unlocked, the 32-byte UMK in memory.
 *
 * The key box is kept in the secret store by KeyBoxCache; no entry means E2EE is not set up on
 * this device. A wrapped UMK is the AES-256-GCM seal (CryptoProvider) of the UMK under the key
 * that [cipher] derives from the passphrase (or the recovery code) with the box's salt and
 * parameters, in Base64. Notes and titles are sealed as "enc:v1:" envelopes (SingletonHolder): a
 * fresh 32-byte data key encrypts the text with AES-256-GCM and the UMK wraps the data key.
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
    val logger: Logger,
    private val secretStore: () -> Any?,
    val biometricVault: BiometricVault,
    private val onLocked: suspend () -> Any?,
) {
    private val lock = Any()

    /** Passphrase attempts: five failures in a row block them for 30 s. */
    val limiter = RetryLimiter()

    /** The UMK while unlocked, otherwise null. */
    @Volatile
    var umk: ByteArray? = null
        internal set

    /** The key box cache entry, read from the secret store on first use. */
    val mutex = KeyBoxMemo { KeyBoxCache(store) }

    /** The key box of this device, or null when E2EE is not set up. */
    val keyBox: KeyBox?
        get() = mutex.get()?.keybox

    /** Counts the unlocks: it changes whenever a new UMK is loaded. */
    @Volatile
    var keyVersion: Long = 0
        private set

    private val store: SecretCipher
        get() = secretStore() as SecretCipher

    /** True when this device has a key box, i.e. E2EE is set up. Reads the key box on first use. */
    fun isE2eeActive(): Boolean = keyBox != null

    /** True when E2EE is set up (a key box exists). */
    fun isEnabled(): Boolean = keyBox != null

    /** True while the UMK is in memory. */
    fun isKeyLoaded(): Boolean = umk != null

    /** ABSENT without a key box, PRESENT with one; reads then depend on [isKeyLoaded]. */
    fun status(): E2eeStatusCodes = if (keyBox == null) E2eeStatusCodes.ABSENT else E2eeStatusCodes.PRESENT

    /**
     * Sets up the vault: a new random UMK, wrapped by the key of [passphrase] and by the key of a
     * new recovery code, both under one new salt and the default KDF parameters. The key box is
     * stored in the key box cache (and, with a [remote] store, written there create-only, or over
     * the remote one when [flag] is set), and the vault is left unlocked. A device that already
     * has a key box keeps it unless [flag] asks to replace it, which also drops the biometric
     * binding of the old UMK. Returns the key box parts with the recovery code in plain text,
     * which is shown once and kept nowhere.
     */
    suspend fun initializeKeyBox(remote: RemoteStore?, passphrase: CharArray, flag: Boolean): InitResult {
        if (passphrase.isEmpty()) throw KeyManagerException("INVALID_ARGUMENT", "口令不能为空")
        if (keyBox != null && !flag) throw KeyManagerException("E2EE_ALREADY_ENABLED", "本机已设置端到端加密")
        val crypto = cipher.crypto
        val params = cipher.defaults
        val salt = crypto.randomBytes(params.saltBytes)
        val key = crypto.randomBytes(UMK_BYTES)
        val recoveryCode = newRecoveryCode()
        val wrapped = base64.encodeToString(crypto.seal(cipher.derive(passphrase, salt, params), key))
        val wrappedByRecovery =
            base64.encodeToString(crypto.seal(cipher.derive(recoveryCode.toCharArray(), salt, params), key))
        val box = KeyBox(base64.encodeToString(salt), params, wrapped, wrappedByRecovery, null, 1L, System.currentTimeMillis())
        remote?.writeE2eeKeyBoxCas(box, null, flag)
        if (flag) biometricVault.deleteBinding()
        val kid = kidOf(box)
        val entry = KeyBoxCacheEntry(null, kid, box, null, System.currentTimeMillis(), kid)
        KeyBoxCache(store).save(entry)
        mutex.set(entry)
        synchronized(lock) {
            umk?.fill(0)
            umk = key
        }
        bumpVersion()
        logger.log("e2ee: key box created, unlocked")
        return InitResult(box.salt, params, wrapped, wrappedByRecovery, recoveryCode)
    }

    /**
     * The UMK that [kek] (the key derived from the passphrase) opens from [box]. Throws when the
     * box has no passphrase-wrapped UMK, and javax.crypto.AEADBadTagException when [kek] is wrong.
     */
    internal fun openUmk(box: KeyBox, kek: ByteArray): ByteArray {
        val wrapped = box.wrappedUmk ?: throw CryptoException("key box has no passphrase-wrapped UMK")
        try {
            return cipher.crypto.open(kek, decodeBase64(wrapped))
        } finally {
            kek.fill(0)
        }
    }

    /**
     * Whether [passphrase] opens the key box, without unlocking. Counts against the attempt
     * limiter: throws E2eeTooManyAttemptsException while attempts are blocked, and
     * E2eeNotInitializedException without a key box.
     */
    suspend fun verifyPassphrase(passphrase: CharArray): Boolean {
        val box = keyBox ?: throw E2eeNotInitializedException()
        return limiter.attempt {
            try {
                openUmk(box, cipher.derive(passphrase, decodeBase64(box.salt), box.params)).fill(0)
                true
            } catch (e: GeneralSecurityException) {
                false
            }
        }
    }

    /** A new UMK is in memory: the key version moves on and the unlock hook runs. */
    internal suspend fun bumpVersion() {
        keyVersion += 1
        onUnlocked()
    }

    /** Records in the key box cache that the passphrase was verified against [box]. */
    internal fun markVerified(box: KeyBox) {
        val entry = mutex.get() ?: return
        val kid = kidOf(box)
        if (entry.kid != kid || entry.verifiedKid == kid) return
        val verified = KeyBoxCacheEntry(entry.vaultId, entry.kid, entry.keybox, entry.etag, entry.savedAt, kid)
        KeyBoxCache(store).save(verified)
        mutex.set(verified)
    }

    /**
     * After a passphrase unlock with [remember] set, binds the UMK to the biometric vault, which
     * asks for a fingerprint. A binding that cannot be written is logged; the unlock stands.
     */
    internal suspend fun rememberBiometric(remember: Boolean) {
        if (!remember) return
        val key = umk ?: return
        val box = keyBox ?: return
        try {
            biometricVault.enroll(BindingPayload(key.copyOf(), box, kidBytes(box), box.vaultId))
        } catch (e: BiometricException) {
            logger.log("e2ee: biometric binding not written (${e.code})")
        }
    }

    /**
     * Takes [box] from the server (a sync): it becomes this device's key box, with the server's
     * [etag]. A vault that had another key box is locked, since its UMK may not be the new box's;
     * the next unlock opens the new one.
     */
    suspend fun adoptKeyBox(box: KeyBox, etag: String?) {
        val previous = keyBox
        val entry = KeyBoxCacheEntry(box.vaultId, kidOf(box), box, etag, System.currentTimeMillis(), null)
        KeyBoxCache(store).save(entry)
        mutex.set(entry)
        if (previous != null) lockMemory()
    }

    /**
     * After [box] refused the passphrase: whether the key box cache now holds another key box
     * than [box], i.e. the one in memory was replaced (by a sync or a rebuild) since it was read.
     */
    internal fun isKeyBoxConflict(box: KeyBox): Boolean {
        val stored = KeyBoxCache(store).load()?.keybox ?: return false
        return kidOf(stored) != kidOf(box)
    }

    /**
     * The biometric unlock of the vault: availability on this device, whether a binding exists,
     * the reason it is unavailable, and whether the vault is unlocked now.
     */
    fun getBiometricStatus(): BiometricStatus {
        val availability = biometricVault.authManager.status()
        val bound = (biometricVault.envelopeStore.value as File).isFile
        return BiometricStatus(availability.isAvailable, bound, availability.reason, isKeyLoaded())
    }

    /** With [flag] set, turns the biometric unlock off: the binding and its key are deleted. */
    fun disableBiometric(flag: Boolean) {
        if (!flag) return
        biometricVault.deleteBinding()
        logger.log("e2ee: biometric unlock off")
    }

    /**
     * Unlocks with the UMK of the biometric binding, which shows the fingerprint prompt. The
     * binding must belong to the current key box; one of an older key box is deleted
     * (BIOMETRIC_INVALIDATED). Prompt failures are thrown as BiometricException.
     */
    suspend fun unlockWithBiometric(): Boolean {
        val box = keyBox ?: throw E2eeNotInitializedException()
        val payload = biometricVault.readBinding() ?: throw BiometricException("BIOMETRIC_UNAVAILABLE")
        if (!payload.kid.contentEquals(kidBytes(box))) {
            payload.umk.fill(0)
            biometricVault.deleteBinding()
            throw BiometricException("BIOMETRIC_INVALIDATED")
        }
        synchronized(lock) {
            umk?.fill(0)
            umk = payload.umk
        }
        bumpVersion()
        logger.log("e2ee: unlocked (biometric)")
        return true
    }

    /**
     * Writes this device's key box to the WebDAV server when the server has none (create-only).
     * True when written, false when the server has one already.
     */
    suspend fun rebuildKeyBoxFromLocal(): Boolean {
        val box = keyBox ?: throw E2eeNotInitializedException()
        @Suppress("UNCHECKED_CAST")
        val remote = (VaultMaintenanceTask(1, null, 8) as suspend (Any?) -> Any?)(null) as WebDavNoteStore?
            ?: throw CodedException("WEBDAV_NOT_CONFIGURED", "尚未配置 WebDAV 服务器")
        if (remote.readE2eeKeyBoxState().value?.keyBox != null) return false
        remote.writeE2eeKeyBoxCas(box, "", true)
        logger.log("e2ee: key box rebuilt on the server from this device")
        return true
    }

    /**
     * Forgets the vault on this device: the UMK, the key box, the biometric binding and a legacy
     * UMK. The server's key box stays.
     */
    suspend fun resetLocalState() {
        lockMemory()
        store.remove(StoreKey.of(KEY_BOX_CACHE))
        store.remove(StoreKey.of(LEGACY_UMK))
        biometricVault.deleteBinding()
        mutex.clear()
        logger.log("e2ee: local state reset")
    }

    /** Wipes the UMK from memory, then runs the lock hook. Does nothing while locked. */
    suspend fun lockMemory() {
        synchronized(lock) {
            val key = umk ?: return
            key.fill(0)
            umk = null
        }
        logger.log("e2ee: locked")
        onLocked()
    }

    /**
     * Unlocks without a prompt when an older version left the UMK in the secret store
     * ([LEGACY_UMK]). The entry is removed once read, since remembering an unlock now goes
     * through the biometric binding; the UMK stays for this session. Returns whether the UMK is
     * loaded afterwards. Without a key box there is nothing to unlock.
     */
    suspend fun autoUnlock(): Boolean {
        if (umk != null) return true
        keyBox ?: return false
        val ref = SecretRef.of(LEGACY_UMK)
        val legacy = store.read(ref) ?: return false
        store.remove(ref)
        if (legacy.size != UMK_BYTES) {
            logger.log("e2ee: legacy UMK discarded (${legacy.size} bytes)")
            return false
        }
        synchronized(lock) {
            if (umk == null) umk = legacy
        }
        logger.log("e2ee: legacy UMK migrated, unlocked")
        bumpVersion()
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
            val dataKey = crypto.open(key, decodeBase64(envelope.wrappedKey))
            try {
                val sealed = decodeBase64(envelope.iv) + decodeBase64(envelope.ciphertext)
                return crypto.open(dataKey, sealed).decodeToString()
            } finally {
                dataKey.fill(0)
            }
        } catch (e: GeneralSecurityException) {
            throw CryptoException("envelope does not open: ${e.javaClass.simpleName}")
        }
    }

    /** A recovery code: 24 characters of Crockford's Base32 (120 bits) in groups of four. */
    private fun newRecoveryCode(): String {
        val random = cipher.crypto.randomBytes(24)
        return random.indices.joinToString("") { i ->
            (if (i > 0 && i % 4 == 0) "-" else "") + RECOVERY_ALPHABET[random[i].toInt() and 31]
        }
    }

    companion object {
        /** Secret-store entry where older versions remembered the UMK. */
        const val LEGACY_UMK = "e2ee.umk"

        /** The secret store entry of the key box cache (KeyBoxCache). */
        const val KEY_BOX_CACHE = "e2ee.keybox.cache"

        const val UMK_BYTES = 32

        private const val RECOVERY_ALPHABET = "0123456789ABCDEFGHJKMNPQRSTVWXYZ"

        private val base64: Base64.Encoder = Base64.getEncoder()

        @JvmStatic
        fun decodeBase64(value: String): ByteArray = Base64.getDecoder().decode(value)

        /** The 16-byte key id of [box]: the head of the SHA-256 of its salt and wrapped UMKs. */
        fun kidBytes(box: KeyBox): ByteArray =
            MessageDigest.getInstance("SHA-256")
                .digest("${box.salt}|${box.wrappedUmk.orEmpty()}|${box.wrappedUmkByRecovery}".encodeToByteArray())
                .copyOf(16)

        /** The key id of [box] as the key box cache stores it (URL-safe Base64). */
        fun kidOf(box: KeyBox): String = Base64.getUrlEncoder().withoutPadding().encodeToString(kidBytes(box))
    }
}

/** The key box cache entry, read once through [cache] and kept until [clear]. */
class KeyBoxMemo(private val cache: () -> KeyBoxCache) {
    @Volatile
    private var loaded = false

    @Volatile
    private var entry: KeyBoxCacheEntry? = null

    fun get(): KeyBoxCacheEntry? {
        if (!loaded) {
            synchronized(this) {
                if (!loaded) {
                    entry = cache().load()
                    loaded = true
                }
            }
        }
        return entry
    }

    fun set(value: KeyBoxCacheEntry?) = synchronized(this) {
        entry = value
        loaded = true
    }

    /** Forgets the entry, so the next [get] reads the cache again. */
    fun clear() = synchronized(this) {
        entry = null
        loaded = false
    }
}

/** The vault's biometric unlock as E2eeKeyManager.getBiometricStatus reports it. */
data class BiometricStatus(
    val available: Boolean,
    val enabled: Boolean,
    val reason: String?,
    /** The vault is unlocked. */
    val required: Boolean,
)

/** A key manager failure with the error code the page gets. */
open class KeyManagerException(val code: String, message: String) : RuntimeException(message)

class E2eeNotInitializedException : KeyManagerException("E2EE_NOT_ENABLED", "未设置端到端加密")

class E2eeTooManyAttemptsException(message: String) : KeyManagerException("E2EE_TOO_MANY_ATTEMPTS", message)

/** RetryLimiter's name for the blocked-attempts failure. */
typealias AttemptLimitException = E2eeTooManyAttemptsException

/** The key box in memory was replaced since it was read; it is read again on the next try. */
class KeyBoxSupersededException :
    KeyManagerException("E2EE_KEYBOX_SUPERSEDED", "密钥盒已在其他设备更新，请重试")
