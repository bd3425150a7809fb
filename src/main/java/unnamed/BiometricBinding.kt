package unnamed

import com.peltelio.core.crypto.KeyBox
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
