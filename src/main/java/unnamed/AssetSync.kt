package unnamed

import com.peltelio.core.sync.SyncIndexAsset
import com.peltelio.core.sync.SyncSummary
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex

/**
 * The assets of a sync run as AssetSyncLoop moves them: an asset that only this device has goes
 * to the server (assets/<name>), one that only the server has comes here. Bytes move as stored,
 * so sealed assets stay sealed.
 */
class AssetTransfer(
    private val remote: WebDavNoteStore,
    private val local: FileAssetStore,
    private val localNames: Set<String>,
) : AssetFetcher {
    @Volatile
    var uploaded = 0
        private set

    override suspend fun readAsset(name: String): ByteArray? = local.readAsset(name)

    override suspend fun listAssets(): List<String> = localNames.toList()

    /** Copies [name] to the side that lacks it; returns its size. */
    suspend fun copy(name: String): Long {
        if (name in localNames) {
            val bytes = local.readAsset(name) ?: throw WebDavException("asset $name is gone locally")
            remote.writeFile("assets/$name", bytes)
            synchronized(this) { uploaded++ }
            return bytes.size.toLong()
        }
        val bytes = remote.readFile("assets/$name") ?: throw WebDavException("asset $name is gone from the server")
        local.writeAsset(name, bytes)
        return bytes.size.toLong()
    }
}

/** What one asset of AssetSyncLoop ended in. */
sealed interface AssetSyncMsg

class AssetCompleted(val path: String, val size: Long, val sizeMismatch: Pair<Long, Long>?) : AssetSyncMsg

class AssetSkipped(val path: String, val size: Long) : AssetSyncMsg

class AssetSizeMismatch(val path: String) : AssetSyncMsg

enum class AssetSkip : AssetSyncMsg { FETCH, CONCURRENT }

class AssetFetchFail(val path: String, val error: Throwable) : AssetSyncMsg

/** Listens to a run's assets; none is registered. */
fun interface SyncAssetListener {
    fun onAsset(path: String)
}

/** A flag shared by the coroutines of a run. */
class FlagHolder(@Volatile var value: Boolean = false)

/** A counter of a run's loop. */
class IndexHolder(var value: Int = 0)

/** The lock of a run's asset transfers, as AssetSyncLoop passes it on. */
fun assetLock(): CoroutineMutex = object : CoroutineMutex, Mutex by Mutex() {}

/** One asset of AssetSyncLoop: copies it and sends exactly one message. */
suspend fun syncAsset(
    channel: Channel<AssetSyncMsg>,
    path: String,
    fetcher: AssetFetcher,
    listeners: List<SyncAssetListener>,
    logger: SyncLogger,
    results: MutableMap<String, SyncIndexAsset>,
    forceDownload: Boolean,
    config: CoroutineMutex,
    fetchState: FlagHolder,
) {
    val message = try {
        val size = (fetcher as AssetTransfer).copy(path)
        listeners.forEach { it.onAsset(path) }
        AssetCompleted(path, size, null)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        fetchState.value = true
        AssetFetchFail(path, e)
    }
    channel.send(message)
}

/** AssetSyncLoop's counters: completions are downloads until the run moves its uploads over. */
var SyncSummary.assetsCompleted: Int
    get() = assetsDownloaded
    set(value) {
        assetsDownloaded = value
    }

var SyncSummary.assetsFetchSkipped: Int
    get() = assetsSkipped
    set(value) {
        assetsSkipped = value
    }
