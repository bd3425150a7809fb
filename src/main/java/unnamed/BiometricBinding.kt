package unnamed

import com.peltelio.core.crypto.KeyBox
import java.io.File
import java.io.IOException
import kotlin.io.encoding.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * What the biometric binding keeps: the 32-byte UMK, the key box it belongs to, the 16-byte key
 * id and the vault id (null for a local vault).
 */
class BindingPayload(
    val umk: ByteArray,
    val keyBox: KeyBox,
    val kid: ByteArray,
    val vaultId: String?,
)

/** The JSON of the binding payload (BiometricVault reads it back with the same settings). */
val bindingJson: Json = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
}

/**
 * The binding payload as the UTF-8 JSON that BiometricVault seals: "v" 1, "kid" and "umk" in
 * URL-safe Base64, "keyBox", and "vaultId" when there is one.
 */
fun buildBindingPayload(payload: BindingPayload): ByteArray =
    buildJsonObject {
        put("v", 1)
        put("kid", Base64.UrlSafe.encode(payload.kid))
        put("keyBox", bindingJson.encodeToJsonElement(KeyBox.serializer(), payload.keyBox))
        payload.vaultId?.let { put("vaultId", it) }
        put("umk", Base64.UrlSafe.encode(payload.umk))
    }.toString().encodeToByteArray()

/** The biometric envelope file as read: its IV and ciphertext, or why it is corrupt. */
sealed interface EnvelopeRead

data class ValidEnvelope(
    val iv: ByteArray,
    val ciphertext: ByteArray,
) : EnvelopeRead

data class CorruptEnvelope(
    val reason: String,
) : EnvelopeRead

/**
 * The biometric envelope file ([value]): the 12-byte GCM IV followed by the ciphertext and tag.
 * (R8 merged this class into TaggedHolder as its kind 8.)
 */
class EnvelopeFile(val value: File) {
    /** Stores the IV and ciphertext, replacing the file through a temp file. */
    fun writeEncrypted(iv: ByteArray, ciphertextTagged: ByteArray) {
        // The file layout depends on the fixed 12-byte IV to split IV from ciphertext.
        require(iv.size == 12) { "unexpected GCM IV length: ${iv.size}" }
        // Anything shorter than 16 bytes cannot hold the GCM tag.
        require(ciphertextTagged.size >= 16) { "ciphertext shorter than GCM tag" }
        val payload = iv + ciphertextTagged
        value.parentFile?.mkdirs()
        val temp = File(value.parentFile, value.name + ".tmp")
        // The target is only replaced by a complete write.
        temp.writeBytes(payload)
        // renameTo can fail while the target exists, so the target is deleted and the rename
        // retried. If that also fails, the temp file is removed.
        if (!temp.renameTo(value)) {
            value.delete()
            if (!temp.renameTo(value)) {
                temp.delete()
                throw IOException("rename failed")
            }
        }
    }
}
