package unnamed

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.peltelio.core.crypto.KeyBox
import java.io.File
import java.security.GeneralSecurityException
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Biometric unlock binding. The binding payload is sealed with an AES-GCM key kept in
 * the Android Keystore and stored as an envelope file (12-byte IV followed by the
 * ciphertext).
 *
 * The Keystore key is `setUserAuthenticationRequired(true)` with a timeout of 0 and
 * BIOMETRIC_STRONG, so every use needs a fresh biometric assertion, and it is
 * invalidated when biometric enrollment changes. A corrupt envelope, a missing key,
 * a failed decrypt or an invalid payload discards the whole binding.
 */
class BiometricVault internal constructor(
  context: Context,
  val authManager: AuthManager,
  val keyBinding: KeyBindingStore,
  val logger: Logger,
) {
  val envelopeStore = TaggedHolder(File(File(context.filesDir, "peltelio-secure"), ENVELOPE_FILE), TAG)

  /** Runs the biometric prompt for [cipher] on the main thread and returns the authorized cipher. */
  suspend fun authenticate(cipher: Cipher): Cipher {
    val key = keyBinding.current() as KeyHandle? ?: throw BiometricException("BIOMETRIC_UNAVAILABLE")
    val availability = authManager.status()
    if (!availability.isAvailable) throw BiometricException(if (availability.reason == "none_enrolled") "BIOMETRIC_NOT_ENROLLED" else "BIOMETRIC_UNAVAILABLE")
    return when (val outcome = withContext(Dispatchers.Main.immediate) {
      // The prompt must be shown from the main thread. Main.immediate skips the extra dispatch
      // when the caller is already on it.
      executeTask(TaskInvocation.TaskKind.Authenticate(key = key, cipher = cipher), emptyMap()) as AuthOutcome
    }) {
      is AuthOutcome.Success -> outcome.value
      is AuthOutcome.Failure -> when (outcome.reason) {
        is AuthResult.KeyInvalidated -> {
          // An invalidated key can never be used again, so the binding is discarded before the
          // error is thrown.
          deleteBinding(); throw BiometricException("BIOMETRIC_INVALIDATED", StringTable.messageFor("BIOMETRIC_INVALIDATED"), null)
        }
        AuthResult.Unavailable -> throw BiometricException("BIOMETRIC_UNAVAILABLE")
        AuthResult.UserCanceled, AuthResult.SystemCanceled -> throw BiometricException("BIOMETRIC_CANCELED")
        AuthResult.LockedOut, AuthResult.PermanentLockout -> throw BiometricException("BIOMETRIC_LOCKOUT")
        AuthResult.NotEnrolled -> throw BiometricException("BIOMETRIC_NOT_ENROLLED")
        AuthResult.NotAuthenticated, is AuthResult.AuthError -> throw BiometricException("BIOMETRIC_UNAVAILABLE")
      }
    }
  }

  /**
   * Creates or reuses the Keystore key, encrypts the payload with a cipher authorized
   * by the biometric prompt and stores the envelope.
   * Any failure is `BIOMETRIC_UNAVAILABLE` with the cause logged, unless the key
   * turns out to be invalidated.
   */
  suspend fun enroll(payload: BindingPayload) {
    val pre = authManager.status()
    if (!pre.isAvailable) {
      // Fail before anything is written: no enrolled biometrics vs. otherwise unavailable.
      val code = if (pre.reason == "none_enrolled") "BIOMETRIC_NOT_ENROLLED" else "BIOMETRIC_UNAVAILABLE"
      throw BiometricException(code, "\u672c\u673a\u4e0d\u652f\u6301\u5b89\u5168\u7684\u6307\u7eb9\u89e3\u9501")
    }
    // A missing or unloadable key is regenerated under the same alias. Any older envelope sealed
    // with a lost key cannot be opened by the new one.
    val key = loadKey() ?: try {
      val kg = KeyGenerator.getInstance("AES", "AndroidKeyStore")
      val b = KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
        .setKeySize(256)
        .setUserAuthenticationRequired(true)
        .setInvalidatedByBiometricEnrollment(true) // adding/removing any finger invalidates the key
        .setRandomizedEncryptionRequired(true)
      // Every use needs a fresh strong biometric authentication.
      b.setUserAuthenticationParameters(0, KeyProperties.AUTH_BIOMETRIC_STRONG)
      kg.init(b.build()); kg.generateKey()
    } catch (e: Exception) {
      logger.log("bio: key generation failed (${e.javaClass.simpleName})")
      throw BiometricException("BIOMETRIC_UNAVAILABLE", "\u65e0\u6cd5\u521b\u5efa\u6307\u7eb9\u5bc6\u94a5", e)
    }
    val encryptCipher = try {
      Cipher.getInstance("AES/GCM/NoPadding").apply { init(Cipher.ENCRYPT_MODE, key) }
    } catch (e: Exception) {
      throw toBiometricError(e)
    }
    // With a timeout of 0 the key works only through this authorized cipher. The prompt must
    // succeed before encryption.
    val authorized = authenticate(encryptCipher)
    val iv = authorized.iv
    val ciphertext = try {
      authorized.doFinal(buildBindingPayload(payload))
    } catch (e: Exception) {
      throw toBiometricError(e)
    }
    // The envelope stores the authorized cipher's IV when it is 12 bytes, else the IV of the
    // cipher that was set up. readBinding always takes the first 12 bytes as the IV.
    try { envelopeStore.writeEncrypted(if (iv.size == 12) iv else encryptCipher.iv, ciphertext) } catch (e: Exception) {
      logger.log("bio: write failed (${e.javaClass.simpleName})")
      throw BiometricException("BIOMETRIC_UNAVAILABLE", "\u5199\u5165\u6307\u7eb9\u51ed\u636e\u5931\u8d25", e)
    }
    logger.log("bio: binding written")
  }

  /** Delete the whole binding: the envelope file and the Keystore key. */
  fun deleteBinding() {
    try {
      // Delete failures are only logged, never thrown, so the Keystore key is still removed when
      // the file is not.
      if ((envelopeStore.value as File).exists() && !(envelopeStore.value as File).delete()) logger.log("bio: delete file failed")
    } catch (e: Exception) {
      logger.log("bio: delete file failed")
    }
    try {
      val ks = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
      if (ks.containsAlias(KEY_ALIAS)) ks.deleteEntry(KEY_ALIAS)
    } catch (e: Exception) {
      logger.log("bio: delete key failed (${e.javaClass.simpleName})")
    }
  }

  /** Returns the Keystore key, or null if it is missing or cannot be loaded. */
  fun loadKey(): SecretKey? = try {
    val ks = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
    ks.getKey(KEY_ALIAS, null) as? SecretKey
  } catch (e: Exception) {
    logger.log("bio: getKey failed (${e.javaClass.simpleName})"); null
  }

  /**
   * Maps a keystore failure: an invalidated key clears the binding, every other
   * error is logged and reported as unavailable.
   */
  fun toBiometricError(e: Exception): BiometricException {
    // Matching is by exact class name, so subclasses of these exceptions fall to the else branch.
    val classified = when (e.javaClass.name) {
      "android.security.keystore.KeyPermanentlyInvalidatedException" -> AuthResult.KeyInvalidated
      "android.security.keystore.UserNotAuthenticatedException" -> AuthResult.NotAuthenticated
      else -> AuthResult.AuthError(-1)
    }
    // Any other GeneralSecurityException counts as NotAuthenticated, and other exceptions stay
    // AuthError. Only KeyInvalidated changes the outcome below; the rest become
    // BIOMETRIC_UNAVAILABLE.
    val result = when {
      classified !is AuthResult.AuthError -> classified
      e !is GeneralSecurityException -> AuthResult.AuthError(-1)
      else -> AuthResult.NotAuthenticated
    }
    if (result is AuthResult.KeyInvalidated) {
      deleteBinding()
      return BiometricException("BIOMETRIC_INVALIDATED", StringTable.messageFor("BIOMETRIC_INVALIDATED"), e)
    }
    logger.log("bio: keystore error (${e.javaClass.simpleName})")
    return BiometricException("BIOMETRIC_UNAVAILABLE", "\u6307\u7eb9\u5bc6\u94a5\u4e0d\u53ef\u7528", e)
  }

  @OptIn(ExperimentalEncodingApi::class)
  suspend fun readBinding(): BindingPayload? {
    val parsed = if ((envelopeStore.value as File).isFile) run {
      val whole = try {
        (envelopeStore.value as File).readBytes()
      } catch (e: Exception) {
        return@run CorruptEnvelope("unreadable: ${e.javaClass.simpleName}")
      }
      // The envelope needs a 12-byte IV plus at least the 16-byte GCM tag. A 27-byte file is
      // corrupt, and a 28-byte one holds an empty payload.
      if (whole.size < 12 + 16) {
        CorruptEnvelope("truncated: ${whole.size} bytes")
      } else ValidEnvelope(whole.copyOfRange(0, 12), whole.copyOfRange(12, whole.size))
    } else null
    // No envelope file means nothing is bound. That is reported as unavailable, and nothing is
    // deleted.
    if (parsed == null) throw BiometricException("BIOMETRIC_UNAVAILABLE", "\u672a\u7ed1\u5b9a\u6307\u7eb9\u89e3\u9501")
    val valid = when (parsed) {
      is CorruptEnvelope -> {
        logger.log("bio: envelope corrupt (${parsed.reason}) \u2192 discarded")
        deleteBinding()
        throw BiometricException("BIOMETRIC_INVALIDATED", "\u6307\u7eb9\u51ed\u636e\u5df2\u635f\u574f\uff0c\u8bf7\u7528\u53e3\u4ee4\u89e3\u9501\u540e\u91cd\u65b0\u5f00\u542f")
      }
      is ValidEnvelope -> parsed
    }
    // The envelope is useless without its key, so both are discarded.
    val key = loadKey()
    if (key == null) {
      logger.log("bio: keystore key missing/unusable → discarded")
      deleteBinding()
      throw BiometricException("BIOMETRIC_INVALIDATED", "\u6307\u7eb9\u5bc6\u94a5\u5df2\u5931\u6548\uff0c\u8bf7\u7528\u53e3\u4ee4\u89e3\u9501\u540e\u91cd\u65b0\u5f00\u542f")
    }
    val cipher = try {
      Cipher.getInstance("AES/GCM/NoPadding")
        .apply { init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, valid.iv)) }
    } catch (e: Exception) {
      throw toBiometricError(e)
    }
    // Every read needs its own biometric prompt, because the key allows no reuse window.
    val authorized = authenticate(cipher)
    val plain = try {
      authorized.doFinal(valid.ciphertext)
    } catch (e: Exception) {
      // A GCM tag mismatch also lands here. Retrying cannot succeed, so the binding is dropped.
      logger.log("bio: decrypt failed (${e.javaClass.simpleName}) → discarded")
      deleteBinding()
      throw BiometricException("BIOMETRIC_INVALIDATED", "\u6307\u7eb9\u51ed\u636e\u65e0\u6cd5\u89e3\u5f00\uff0c\u8bf7\u7528\u53e3\u4ee4\u89e3\u9501\u540e\u91cd\u65b0\u5f00\u542f")
    }
    // The plaintext is JSON: v must be 1, kid 16 bytes, keyBox present, umk 32 bytes;
    // vaultId is optional. Anything else counts as a corrupt payload.
    val payload = try {
      val obj = bindingJson.parseToJsonElement(plain.decodeToString()).jsonObject
      val version = obj["v"]?.jsonPrimitive?.intOrNull
      val kid = obj["kid"]?.jsonPrimitive?.contentOrNull?.let { Base64.UrlSafe.decode(it) }
      val keyBox = obj["keyBox"]?.let { bindingJson.decodeFromJsonElement(KeyBox.serializer(), it) }
      val vaultId = obj["vaultId"]?.jsonPrimitive?.contentOrNull
      val umk = obj["umk"]?.jsonPrimitive?.contentOrNull?.let { Base64.UrlSafe.decode(it) }
      // For example, a kid that decodes to 15 bytes or a umk of 31 bytes rejects the whole
      // payload.
      if (version == 1 && kid != null && kid.size == 16 && keyBox != null && umk != null && umk.size == 32) {
        BindingPayload(umk, keyBox, kid, vaultId)
      } else null
    } catch (e: Exception) {
      // Parse errors, bad Base64 and KeyBox decode failures take the same discard path as a failed
      // field check.
      null
    } ?: run {
      logger.log("bio: payload corrupt → discarded")
      deleteBinding()
      throw BiometricException("BIOMETRIC_INVALIDATED", "\u6307\u7eb9\u51ed\u636e\u683c\u5f0f\u65e0\u6548\uff0c\u8bf7\u7528\u53e3\u4ee4\u89e3\u9501\u540e\u91cd\u65b0\u5f00\u542f")
    }
    return payload
  }

  companion object {
    private const val KEY_ALIAS = "peltelio.umk.bio.v1"
    private const val ENVELOPE_FILE = "e2ee.umk.bio"
    private const val TAG: Byte = 8
  }
}
