/*
 * Wraps a FileAssetStore so that, while the encryption flag is on, assets are sealed with
 * AssetCipher under a 32-byte UMK, and while it is off they are written as plaintext. The flags
 * and the UMK are read again from the caller's lambdas on every call, so locking or toggling takes
 * effect on the next operation. encryptPlaintextAssets upgrades stored plaintext in place once a
 * UMK is available.
 */
package unnamed

class EncryptedAssetStore(
    private val store: FileAssetStore,
    encryptionEnabled: Function0<*>,
    umkProvider: Function0<*>,
    onSaved: Function0<*>,
    plaintextAllowed: Function0<*>,
    encryptionRequired: Function0<*>,
) : AssetFetcher {

    // The callers' lambda groups are Function0<Object> (Java) or typed Kotlin lambdas; each
    // parameter is read through a typed view: the flags answer Boolean, umkProvider the 32-byte
    // UMK or null (locked), and onSaved's result is ignored.
    private val encryptionEnabled: () -> Boolean = { encryptionEnabled.invoke() as Boolean }
    private val umkProvider: () -> ByteArray? = { umkProvider.invoke() as ByteArray? }
    private val onSaved: () -> Unit = { onSaved.invoke() }
    private val plaintextAllowed: () -> Boolean = { plaintextAllowed.invoke() as Boolean }
    private val encryptionRequired: () -> Boolean = { encryptionRequired.invoke() as Boolean }

    private val cipher = AssetCipher()

    override suspend fun storeAsset(name: String, bytes: ByteArray) {
        val enable = encryptionEnabled.b()
        if (enable) {
            // With encryption on, a missing (locked) UMK throws AssetKeyException instead of
            // falling back to writing plaintext.
            val umk = umkProvider.b() ?: throw AssetKeyException(0)
            val encrypted = AssetFormat.encrypt(cipher, umk, name, bytes)
            store.writeAsset(name, encrypted)
        } else {
            store.writeAsset(name, bytes)
            // onSaved runs only after a plaintext write; the encrypted branch never calls it.
            onSaved.b()
        }
    }

    override suspend fun decryptAsset(name: String): ByteArray? {
        val stored = store.readRawAsset(name) ?: return null
        if (!AssetFormat.isEncrypted(stored)) {
            // Plaintext is returned only when plaintextAllowed is true and encryptionRequired is
            // false; otherwise AssetDecryptException is thrown.
            if (!plaintextAllowed.b()) throw AssetDecryptException()
            if (encryptionRequired.b()) throw AssetDecryptException()
            return stored
        }
        val umk = umkProvider.b() ?: throw AssetKeyException(0)
        if (!AssetFormat.isEncrypted(stored)) throw AssetDecryptException()
        if (umk.size != 32) {
            DebugLog.error("UMK must be 32 bytes")
            return null
        }
        // The stored layout is a 5-byte header, a 12-byte nonce and the payload. A 45-byte blob
        // gives a 28-byte payload.
        val header = ByteUtils.slice(stored, 0, 5)
        val nonce = ByteUtils.slice(stored, 5, 17)
        val payload = ByteUtils.slice(stored, 17, stored.size)
        val key = AssetCipher.deriveKey(
            umk, NameMatcher.toBytes("peltelio-asset-v1:$name"), 1, 32
        )
        try {
            // Header and name bytes form the AAD, which binds the ciphertext to this header and
            // asset name.
            val aad = ByteUtils.combine(header, NameMatcher.toBytes(name))
            return AssetCipher.decrypt(key, nonce, payload, aad)
        } finally {
            // Zeroes the per-name derived key even when decrypt throws.
            key.fill(0)
        }
    }

    suspend fun encryptPlaintextAssets(): List<String> {
        if (!encryptionEnabled.b()) return emptyList()
        // Returns an empty list when encryption is disabled or the UMK is locked. Assets that have
        // vanished or are already encrypted are skipped, so a repeat run rewrites only the
        // remaining plaintext.
        val umk = umkProvider.b() ?: return emptyList()
        val encrypted = ArrayList<String>()
        for (name in store.listAssets()) {
            val stored = store.readRawAsset(name) ?: continue
            if (AssetFormat.isEncrypted(stored)) continue
            val wrapped = AssetFormat.encrypt(cipher, umk, name, stored)
            store.writeAsset(name, wrapped)
            encrypted.add(name)
        }
        return encrypted
    }

    override suspend fun fetchIndex(): List<String> = store.listAssets()

    override suspend fun deleteAsset(name: String) = store.getAssetSize(name)
}

/** Function0.invoke under the renamer's name. */
private fun <R> (() -> R).b(): R = invoke()
