/*
 * Loads, saves and tests WebDAV settings, keeping the password out of the settings store: it lives
 * in the secret cipher under a reference that is saved with the settings. Loading reports only
 * whether a password can be found. Saving checks the URL before anything is written and stores the
 * secret before the settings. The connection test builds its parameters from the stored settings
 * and reports any failure other than cancellation as a message.
 */
package unnamed

import com.peltelio.core.local.SettingsStore
import com.peltelio.core.local.WebDavSettings
import java.util.concurrent.CancellationException

class WebDavRepository(
    private val store: SettingsStore,
    private val cipher: SecretCipher
) {
    private val dispatcher: WebDavClient = WebDavClient

    suspend fun loadSettings(): WebDavSettingsSummary {
        val webDavSettings = store.getWebDavSettings()
        // Without a stored reference the default key is checked, so a password saved there still
        // counts.
        val passwordRef = webDavSettings.passwordRef ?: "webdav.password"
        return WebDavSettingsSummary(
            serverUrl = webDavSettings.serverUrl,
            username = webDavSettings.username,
            syncFolder = webDavSettings.syncFolder,
            ignoreTls = webDavSettings.ignoreTls,
            hasPassword = runCatching { cipher.get(SecretRef.from(passwordRef)) }.getOrNull() != null,
        )
    }

    suspend fun saveSettings(
        serverUrl: String,
        username: String,
        syncFolder: String,
        ignoreTls: Boolean,
        password: String,
    ) {
        val normalized = serverUrl.trim()
        require(normalized.isNotEmpty()) { "serverUrl 不能为空" }
        // Both checks run before anything is written, so a rejected URL leaves the old settings
        // and secret unchanged.
        require(normalized.startsWith("https://", ignoreCase = true)) { "serverUrl 必须以 https:// 开头" }

        val existing = store.getWebDavSettings()
        // An existing reference is kept even when the password is empty; with no reference and an
        // empty password it stays null and no secret is written.
        val passwordRef = existing.passwordRef ?: "webdav.password".takeIf { password.isNotEmpty() }
        if (password.isNotEmpty()) {
            cipher.put(
                ref = SecretRef.from(requireNotNull(passwordRef)),
                value = password.encodeToByteArray(),
            )
        }

        store.saveWebDavSettings(
            WebDavSettings(
                serverUrl = normalized,
                username = username.trim(),
                syncFolder = syncFolder.trim(),
                ignoreTls = ignoreTls,
                passwordRef = passwordRef,
            ),
        )
    }

    suspend fun testConnection(): ConnectionTestResult {
        val server = store.getWebDavSettings()
        val serverUrl = server.serverUrl.trim()
        if (serverUrl.isEmpty()) {
            return ConnectionTestResult(message = "未配置 WebDAV 服务器地址", success = false)
        }

        // A missing or unreadable secret becomes an empty password rather than failing the test.
        val password = runCatching {
            cipher.get(
                SecretRef.from(server.passwordRef ?: "webdav.password"),
            )?.decodeToString()
        }.getOrNull().orEmpty()

        return try {
            dispatcher.connect(
                ConnectionParams(
                    serverUrl = serverUrl,
                    syncFolder = server.syncFolder.ifBlank { "pelteLio" },
                    username = server.username,
                    password = password,
                ),
            )
            ConnectionTestResult(message = null, success = true)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            ConnectionTestResult(
                message = error.message ?: error::class.java.simpleName,
                success = false,
            )
        }
    }
}
