package unnamed

import com.peltelio.core.local.SettingsStore
import io.ktor.client.HttpClient
import io.ktor.client.request.basicAuth
import io.ktor.client.request.delete
import io.ktor.client.request.header
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import java.util.concurrent.CancellationException

/**
 * Client-side reset of the WebDAV sync target.
 *
 * In release builds the reset itself is not supported and only reports `RESET_UNSUPPORTED`.
 * The root probe helpers check that the configured WebDAV folder accepts writes.
 */
class WebDavResetter(
    private val settingsStore: SettingsStore,
    private val secretStore: SecretCipher,
    private val httpClient: HttpClient,
    syncEngine: SyncEngine,
    private val resetFlow: ResetSteps,
    private val reactivator: Reactivator,
    private val logger: Logger,
) {
    /** Not supported in release builds: reports `RESET_UNSUPPORTED` and returns null. */
    suspend fun reset(): Unit? {
        ErrorReporter.fail("RESET_UNSUPPORTED", "release 不支持客户端重置")
        return null
    }

    /** WebDAV target built from the stored settings and password, or null if any part is missing or unreadable. */
    suspend fun loadWebDavTarget(): WebDavTarget? {
        val settings = settingsStore.getWebDavSettings()
        val serverUrl = settings.serverUrl.trim()
        val syncFolder = settings.syncFolder.trim()
        // Whitespace-only values count as missing once trimmed.
        if (serverUrl.isEmpty() || syncFolder.isEmpty()) return null
        // Falls back to the default secret reference when the settings store none.
        val passwordRef = settings.passwordRef ?: "webdav.password"
        // A decrypt failure or a null result becomes a null password, so the caller gets a null
        // target rather than an exception.
        val password = runCatching {
            secretStore.decrypt(PlainSecret.of(passwordRef))?.decodeToString()
        }.getOrNull()
        // An empty decrypted password is treated like a missing one.
        if (password.isNullOrEmpty()) return null
        return WebDavTarget(
            serverUrl = serverUrl,
            syncFolder = syncFolder,
            username = settings.username,
            password = password,
        )
    }

    /** Best-effort delete of the ensure probe (404 is success — already absent). */
    suspend fun deleteRootProbe(target: WebDavTarget) {
        val status = try {
            val probePath = "${WebDavPaths.folderUrl(target.serverUrl, target.syncFolder)}$ROOT_PROBE_FILENAME"
            val response = httpClient.delete(probePath) {
                header(HttpHeaders.UserAgent, "pelteLio-android/0.0.0")
                basicAuth(target.username, target.password)
            }
            response.status.value
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.log("reset: root probe delete failed (" + e.javaClass.simpleName + ")")
            return
        }
        // A 404 counts as success because the probe is already gone.
        if (status != 404 && status !in 200..299) {
            logger.log("reset: root probe delete rejected (http=$status)")
        } else {
            logger.log("reset: root probe deleted (http=$status)")
        }
    }

    /** Not supported in release builds: reports `RESET_UNSUPPORTED` and returns null. */
    suspend fun deleteRemoteFolder(folderName: String): RemoteResetResult? {
        ErrorReporter.fail("RESET_UNSUPPORTED", "release 不支持客户端重置")
        return null
    }

    /**
     * Best-effort check that the WebDAV root accepts writes: PUTs a probe file and,
     * on a 2xx answer, deletes it again. Failures are only logged, never thrown.
     */
    suspend fun ensureRootFolder() {
        // Reading settings may throw, and that skips the probe instead of failing the caller.
        val target = try {
            loadWebDavTarget()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.log("reset: root ensure skipped (" + e.javaClass.simpleName + ")")
            return
        }
        if (target == null) {
            logger.log("reset: root ensure skipped (no webdav target)")
            return
        }
        val status = try {
            val probePath = "${WebDavPaths.folderUrl(target.serverUrl, target.syncFolder)}$ROOT_PROBE_FILENAME"
            val response = httpClient.put(probePath) {
                header(HttpHeaders.UserAgent, "pelteLio-android/0.0.0")
                basicAuth(target.username, target.password)
                contentType(ContentType.Text.Plain)
                setBody("peltelio-reset-probe")
            }
            response.status.value
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.log("reset: root probe failed (" + e.javaClass.simpleName + ")")
            return
        }
        if (status in 200..299) {
            logger.log("reset: root probe created (http=$status)")
            // Only a created probe is removed, since a rejected PUT left nothing to delete.
            deleteRootProbe(target)
        } else {
            logger.log("reset: root probe rejected (http=$status)")
        }
    }

    private companion object {
        /** File name of the probe written into the WebDAV root. */
        const val ROOT_PROBE_FILENAME: String = ".sn-root-probe"
    }
}
