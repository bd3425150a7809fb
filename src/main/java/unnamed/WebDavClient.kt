package unnamed

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import okhttp3.ConnectionPool
import okhttp3.internal.tls.OkHostnameVerifier

/** The endpoint and account of a WebDAV connection test. */
data class ConnectionParams(
    val serverUrl: String,
    val syncFolder: String,
    val username: String,
    val password: String,
)

/** WebDavRepository.loadSettings: the settings without the password, and whether one is stored. */
data class WebDavSettingsSummary(
    val serverUrl: String,
    val username: String,
    val syncFolder: String,
    val ignoreTls: Boolean,
    val hasPassword: Boolean,
)

/** WebDavRepository.testConnection: success, or the message of what failed. */
data class ConnectionTestResult(
    val message: String?,
    val success: Boolean,
)

/** The WebDAV connection of the app: its HTTP client and the connection test. */
object WebDavClient {
    /**
     * The HTTP client of the WebDAV note store (the container's noteStoreConfig): ktor on OkHttp,
     * the engine the HTTP settings name. The server's certificate is checked unless the WebDAV
     * settings say ignoreTls, which is read on each TLS handshake; when it changes, the pooled
     * connections go, so the next request shakes hands again.
     */
    fun createHttpClient(ignoreTls: () -> Boolean): HttpClient {
        val system = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers.filterIsInstance<X509TrustManager>().first()
        val trust = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) =
                system.checkClientTrusted(chain, authType)

            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
                if (!ignoreTls()) system.checkServerTrusted(chain, authType)
            }

            override fun getAcceptedIssuers(): Array<X509Certificate> = system.acceptedIssuers
        }
        val tls = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trust), SecureRandom()) }
        val pool = ConnectionPool()
        var pooledWith: Boolean? = null
        return HttpClient(OkHttp) {
            expectSuccess = false
            engine {
                config {
                    sslSocketFactory(tls.socketFactory, trust)
                    hostnameVerifier(HostnameVerifier { host, session -> ignoreTls() || OkHostnameVerifier.verify(host, session) })
                    connectionPool(pool)
                    addInterceptor { chain ->
                        val now = ignoreTls()
                        synchronized(pool) {
                            if (pooledWith != now) pool.evictAll()
                            pooledWith = now
                        }
                        chain.proceed(chain.request())
                    }
                }
            }
        }
    }

    /** Reaches the server with the account: its root must answer a PROPFIND; the first sync makes the sync folder. */
    suspend fun connect(params: ConnectionParams) {
        val store = WebDavNoteStore(PelteLioContainer.noteStoreConfig, params.serverUrl, params.syncFolder, params.username, params.password)
        store.probe(WebDavPaths.root(params.serverUrl, ""))
    }
}

/** A WebDAV account from the stored settings and password (WebDavResetter.loadWebDavTarget). */
data class WebDavTarget(val serverUrl: String, val syncFolder: String, val username: String, val password: String)

/**
 * The outcome of a client-side reset of a remote folder: a release build resets nothing
 * (RESET_UNSUPPORTED), so none is ever made.
 */
class RemoteResetResult
