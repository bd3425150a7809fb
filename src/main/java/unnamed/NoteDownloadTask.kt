/*
 * Downloads remote notes concurrently, with at most batchSize coroutines in flight, and collects
 * each outcome through an unbounded channel. run launches the first window, then launches one more
 * download for every outcome it receives, until the list runs out or the syncer asks to stop.
 * Successful downloads are buffered and written to the note store in groups of batchSize. The
 * shared downloadedIds, knownNotes, pendingDetails and summary are updated only after a write
 * succeeds. Failures are counted and logged, except SyncAbortException, which aborts the run.
 */
package unnamed

import com.peltelio.core.model.Note
import com.peltelio.core.sync.RemoteNoteLocation
import com.peltelio.core.sync.SyncPlanEntry
import com.peltelio.core.sync.SyncSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

// 并发下载远程笔记，并按批次保存到本地
internal class NoteDownloadTask(
    private val syncer: NoteSyncer,
    private val summary: SyncSummary,
    private val batchSize: Int,
    private val locations: List<RemoteNoteLocation>,
    private val maxBatch: Int,
    private val skipExisting: Boolean,
    private val knownNotes: MutableMap<String, Set<*>>,
    private val downloadedIds: MutableSet<String>,
    private val pendingDetails: MutableMap<String, Note?>,
) {
    // 启动下载协程并分批保存到数据库
    suspend fun run(scope: CoroutineScope): Int {
        // Checking first means a sync that is already stopping returns 0 without launching any
        // download.
        if (syncer.shouldStop(summary)) return 0
        // Unlimited capacity lets finished downloads send without suspending, even while run is
        // busy saving a batch.
        val channel = Channel<DownloadOutcome>(Channel.UNLIMITED)
        var stopped = false
        var launched = 0
        var received = 0
        val pending = ArrayList<PendingDownload>(batchSize)

        // 预先启动一批下载协程
        while (launched < batchSize && launched < locations.size) {
            launchDownload(
                location = locations[launched],
                scope = scope,
                channel = channel,
            )
            launched++
        }

        while (received < launched) {
            when (val result = channel.receive()) {
                is PendingDownload -> pending += result
                is DownloadFailure -> {
                    // An abort is rethrown at once, and the remaining outcomes are not received.
                    if (result.error is SyncAbortException) throw result.error
                    syncer.env.log("merge remote note ${result.location.noteId} failed: ${result.error.message}")
                    syncer.recordFailure(summary, result.error, "download_failed")
                    // A failure on one note is counted and the loop goes on.
                    summary.failed++
                }
            }
            received++
            syncer.reportProgress(SyncStage.PULL, received, maxBatch)

            // 达到 batchSize 后立即落盘
            if (pending.size >= batchSize) {
                // A copy is passed so that clearing pending does not empty the batch being saved.
                val batch = ArrayList(pending)
                pending.clear()
                saveBatch(batch)
            }

            // 每收到一条结果就补发下一条下载，直到全部发出或被要求停止
            if (!stopped) {
                // Once a stop is seen, no new download starts, but the loop still waits for every
                // download already launched, because received must reach launched.
                if (syncer.shouldStop(summary)) {
                    stopped = true
                } else if (launched < locations.size) {
                    launchDownload(
                        location = locations[launched],
                        scope = scope,
                        channel = channel,
                    )
                    launched++
                }
            }
        }

        // This saves whatever is left over. For example, with batchSize 3 and 7 successful
        // downloads, saves happen after the 3rd and 6th results, and the last note is saved here.
        if (pending.isNotEmpty()) {
            saveBatch(pending)
        }

        // The count includes successes and failures alike.
        return received
    }

    // 发起单条下载
    private fun launchDownload(
        location: RemoteNoteLocation,
        scope: CoroutineScope,
        channel: Channel<DownloadOutcome>,
    ) {
        // This is decided at launch time, so the detail is fetched only when skipping is off and
        // knownNotes has no entry for the id yet.
        val fetchDetail = !skipExisting && !knownNotes.containsKey(location.noteId)
        scope.launch {
            val outcome = try {
                syncer.downloadRemoteNote(location, fetchDetail)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Non-cancellation errors are wrapped as outcomes, so run decides how to handle
                // them instead of the coroutine failing.
                DownloadFailure(location, e)
            }
            // Unless it is cancelled, each launched coroutine sends exactly one outcome, which
            // keeps received in step with launched.
            channel.send(outcome)
        }
    }

    // 批量写入本地存储并更新内存状态
    private suspend fun saveBatch(batch: List<PendingDownload>) {
        if (batch.isEmpty()) return

        val records = batch.map { item ->
            NoteRecord(item.note, item.revision, item.location.remotePath)
        }

        try {
            syncer.env.noteStore.saveNotes(records)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (e is SyncAbortException) throw e
            // A failed write skips all the in-memory updates below, so no note in the batch is
            // marked as downloaded; the log says it will be downloaded again next round.
            syncer.env.log("[sync] 批量落盘失败（${batch.size} 条，下轮重下）: ${e.message}")
            syncer.recordFailure(summary, e, "download_failed")
            // Every note in the batch counts as failed, so a batch of 3 adds 3.
            summary.failed += batch.size
            return
        }

        for (item in batch) {
            // These updates run only after the store write has succeeded.
            downloadedIds += item.location.noteId
            summary.downloaded++
            syncer.rememberRemoteNote(pendingDetails, item.note, item.location.remotePath, item.revision)
            syncer.addPlanEntry(
                SyncPlanEntry(
                    8,
                    item.location.noteId,
                    "DOWNLOAD",
                    item.location.remotePath,
                    "new_remote",
                )
            )
            val details = item.details
            // Existing knownNotes entries are kept, and details only fill in ids that have no
            // entry yet.
            if (details != null && !knownNotes.containsKey(item.location.noteId)) {
                knownNotes[item.location.noteId] = details
            }
        }
    }

}
