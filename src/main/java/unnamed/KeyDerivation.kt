package unnamed

import com.peltelio.core.crypto.KdfParams
import org.bouncycastle.crypto.generators.Argon2BytesGenerator
import org.bouncycastle.crypto.params.Argon2Parameters

/**
 * Passphrase key derivation of the E2EE key box. [defaults] are the parameters of new wraps
 * (KdfParams(): PBKDF2-HMAC-SHA256, 600,000 iterations, 16-byte salt, 32-byte key).
 */
class KeyDerivation(
    val crypto: CryptoProvider,
    val defaults: KdfParams,
) {
    /**
     * The key-encryption key for [passphrase] under [params], which are validated first:
     * PBKDF2-HMAC-SHA256 from the JDK, or Argon2 (Bouncy Castle; "argon2i" and "argon2d" name
     * those variants, any other Argon2 name is Argon2id) with iterations as its time cost.
     */
    fun derive(passphrase: CharArray, salt: ByteArray, params: KdfParams): ByteArray {
        params.validate()
        if (salt.size != params.saltBytes) {
            throw CryptoException("salt must be ${params.saltBytes} bytes, got ${salt.size}")
        }
        if (params.algorithm == "PBKDF2-HMAC-SHA256") {
            return crypto.pbkdf2Sha256(passphrase, salt, params.iterations, params.keyBytes)
        }
        val variant = when (params.algorithm.lowercase()) {
            "argon2i" -> Argon2Parameters.ARGON2_i
            "argon2d" -> Argon2Parameters.ARGON2_d
            else -> Argon2Parameters.ARGON2_id
        }
        val generator = Argon2BytesGenerator()
        generator.init(
            Argon2Parameters.Builder(variant)
                .withSalt(salt)
                .withIterations(params.iterations)
                .withMemoryAsKB(params.memoryKiB)
                .withParallelism(params.parallelism)
                .build(),
        )
        return ByteArray(params.keyBytes).also { generator.generateBytes(passphrase, it) }
    }
}
