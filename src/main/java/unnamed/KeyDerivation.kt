package unnamed

import com.peltelio.core.crypto.KdfParams

/**
 * Passphrase key derivation of the E2EE key box. [defaults] are the parameters of new wraps
 * (KdfParams(): PBKDF2-HMAC-SHA256, 600,000 iterations, 16-byte salt, 32-byte key).
 */
class KeyDerivation(
    val crypto: CryptoProvider,
    val defaults: KdfParams,
) {
    /**
     * The key-encryption key for [passphrase] under [params], which are validated first. Argon2
     * parameters pass KdfParams.validate but have no JCA implementation, so they are refused here.
     */
    fun derive(passphrase: CharArray, salt: ByteArray, params: KdfParams): ByteArray {
        params.validate()
        if (params.algorithm != "PBKDF2-HMAC-SHA256") {
            throw CryptoException("unsupported kdf alg on this device: ${params.algorithm}")
        }
        if (salt.size != params.saltBytes) {
            throw CryptoException("salt must be ${params.saltBytes} bytes, got ${salt.size}")
        }
        return crypto.pbkdf2Sha256(passphrase, salt, params.iterations, params.keyBytes)
    }
}
