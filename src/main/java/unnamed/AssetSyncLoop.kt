/*
 * Downloads a list of assets with bounded concurrency and folds each outcome into the shared
 * summary, metadata and progress. run first launches up to limit fetch coroutines. For every
 * message it receives on the channel, it records the outcome, reports progress and launches the
 * next asset, so at most limit fetches run at once. Once the syncer reports blocked, no new
 * fetches start, but those already in flight are still drained. launchNext owns the cursor, which
 * counts the coroutines launched so far.
 */
package unnamed

import com.peltelio.core.sync.SyncIndexAsset
import com.peltelio.core.sync.SyncSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

internal class AssetSyncLoop(
    private val syncer: NoteSyncer,
    private val summary: SyncSummary,
    private val limit: Int,
    private val assets: List<String>,
    private val metadata: MutableMap<String, SyncIndexAsset>,
    private val stateHolder: FlagHolder,
    private val progress: IndexHolder,
    private val assetFetcher: AssetFetcher,
    private val listeners: List<SyncAssetListener>,
    private val logger: SyncLogger,
    private val results: MutableMap<String, SyncIndexAsset>,
    private val forceDownload: Boolean,
    private val config: CoroutineMutex,
    private val fetchState: FlagHolder,
    private val scope: CoroutineScope,
) {
    /**
     * Unbounded, so fetch coroutines never suspend when they send their result.
     */
    private val channel = Channel<AssetSyncMsg>(Channel.UNLIMITED)

    suspend fun run() {
        val context = syncer.context
        val cursor = IndexHolder()
        // Checked once for the initial window, then rechecked only after each received message.
        var blocked = syncer.isBlocked(summary)

        // Spawn the initial window of fetch coroutines.
        while (!blocked && cursor.value < limit && cursor.value < assets.size) {
            launchNext(cursor, assets, scope, channel, assetFetcher, listeners, logger, results, forceDownload, config, fetchState)
        }

        // Wait for one message per launched coroutine.
        var received = 0
        // Ends only once as many messages have arrived as coroutines were launched. With limit 4
        // and 10 assets, 4 launch at first, each of the next 6 messages launches one more, and the
        // last 4 messages launch nothing.
        while (received < cursor.value) {
            val msg = channel.receive()
            received++
            when (msg) {
                is AssetCompleted -> {
                    val mismatch = msg.sizeMismatch
                    if (mismatch != null) {
                        context.log(
                            "[sync] asset '${msg.path}' \u5927\u5c0f\u4e0d\u4e00\u81f4\uff08\u672c\u5730 ${mismatch.first} / \u8fdc\u7aef ${mismatch.second}\uff09\u2192 \u91cd\u65b0\u4e0b\u8f7d",
                        )
                    }
                    // Completed and skipped assets both refresh their path's entry with the size
                    // and the current time, and a repeated path overwrites the earlier entry.
                    metadata[msg.path] = SyncIndexAsset(msg.size, context.now())
                    summary.assetsCompleted++
                }
                is AssetSkipped -> {
                    metadata[msg.path] = SyncIndexAsset(msg.size, context.now())
                    summary.assetsSkipped++
                }
                is AssetSizeMismatch -> {
                    context.log("[sync] asset '${msg.path}' \u5927\u5c0f\u5b58\u5728\u4f46\u5185\u5bb9\u8bfb\u4e0d\u5230 \u2192 \u8df3\u8fc7\u672c\u8f6e")
                }
                AssetSkip.FETCH -> {
                    summary.assetsFetchSkipped++
                }
                // Nothing is counted here, but progress still advances below.
                AssetSkip.CONCURRENT -> {
                }
                is AssetFetchFail -> {
                    // Raises the shared failure flag, and the loop keeps going so the remaining
                    // fetches still finish.
                    stateHolder.value = true
                    context.log("asset sync '${msg.path}' failed: ${msg.error.message}")
                    summary.assetsFailed++
                    NoteSyncer.recordError(summary, msg.error, "asset_sync_failed")
                }
            }
            // Counted per message against the full list, so a blocked run reports fewer than
            // assets.size.
            syncer.reportProgress(SyncStage.ASSETS, ++progress.value, assets.size)

            // Keep the pipeline full unless the syncer asks to stop.
            if (!blocked) {
                if (syncer.isBlocked(summary)) {
                    blocked = true
                } else {
                    launchNext(cursor, assets, scope, channel, assetFetcher, listeners, logger, results, forceDownload, config, fetchState)
                }
            }
        }
    }

    private fun launchNext(
        cursor: IndexHolder,
        assets: List<String>,
        scope: CoroutineScope,
        channel: Channel<AssetSyncMsg>,
        assetFetcher: AssetFetcher,
        listeners: List<SyncAssetListener>,
        logger: SyncLogger,
        results: MutableMap<String, SyncIndexAsset>,
        forceDownload: Boolean,
        config: CoroutineMutex,
        fetchState: FlagHolder,
    ) {
        // Stops the per-message launches once every asset has been handed out.
        if (cursor.value >= assets.size) return
        val assetPath = assets[cursor.value]
        // Advanced before launching, so run's receive count already includes this coroutine.
        cursor.value += 1
        scope.launch {
            syncAsset(channel, assetPath, assetFetcher, listeners, logger, results, forceDownload, config, fetchState)
        }
    }
}
