/*
 * Runs an activation through a cloud client built from the settings: kind 0 always activates,
 * while any other kind reissues from a stored activation when one exists and activates otherwise.
 */
package unnamed

import com.peltelio.core.cloud.ActivationParams
import com.peltelio.core.local.CloudSettings

// kind 0 直接激活；其余在已有激活时按已知 key_id 重新签发，否则激活。
internal class ActivationCall(private val kind: Byte, private val storage: CloudAuthService, private val settings: CloudSettings, private val params: ActivationParams, private val key: String) {
    suspend fun invoke(): Any? {
        val client = storage.createCloudClient(settings)
        return when (kind) {
            0.toByte() -> client.activate(key, params)
            else -> {
                val stored = client.loadActivation()
                // Reissue needs the stored keyId, normalized, or it throws ActivationException;
                // the renewed activation is saved before being resolved with the key.
                if (stored != null) client.resolveActivation(key, client.renewActivation(stored, stored.keyId?.let { normalizeKeyId(it) } ?: throw ActivationException("reissue requires a known key_id; 先通过 activation/status 或 key_pending 获取")).also { client.saveActivation(it) }, true)
                else client.activate(key, params)
            }
        }
    }
}
