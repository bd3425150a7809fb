/*
 * Runs one note sync as a WorkManager job: it checks reachability, calls the remote sync, and
 * turns whatever happens into a SyncOutcome. buildOutputData applies that outcome and maps it to a
 * Result. The manual input flag selects the WEB origin, otherwise BACKGROUND, and only WEB
 * outcomes built here carry a user notice and detail. Exceptions are sorted after a second
 * reachability check, so a connection lost during the sync ends as offline rather than as an
 * error. buildOutputData writes the log entry, posts the notice, may refresh activity state and
 * tracks a pending offline skip in shared preferences before packing output data.
 */
package com.peltelio.android

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.peltelio.core.sync.SyncSummary
import java.io.IOException
import java.util.concurrent.CancellationException
import unnamed.ActivityNotifier
import unnamed.CoreUtils
import unnamed.FailureDetail
import unnamed.LogEntry
import unnamed.NotificationCenter
import unnamed.RemoteNoteApi
import unnamed.SuccessResult
import unnamed.SummaryDetail
import unnamed.PelteLioContainer
import unnamed.SyncBlockReason
import unnamed.SyncNotice
import unnamed.SyncOrigin
import unnamed.SyncOutcome
import unnamed.WorkOutcomes
import unnamed.hasWarnings
import unnamed.warningCount

/**
 * Every return path in doWork goes through buildOutputData, and a CancellationException from the
 * sync is rethrown rather than converted into an outcome.
 */
class SyncWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        // runAttemptCount is 0 on the first run and rises by one after each retry, which drives
        // the retry limit below.
        val attempt = runAttemptCount
        val ctx = applicationContext
        // The container is initialised before anything reads PelteLioContainer, including the
        // logging in buildOutputData.
        PelteLioContainer.init(ctx)
        val manual = inputData.getBoolean("manual", false)
        // The manual flag alone picks the origin: true means WEB, and a missing or false flag
        // means BACKGROUND.
        val origin = if (manual) SyncOrigin.WEB else SyncOrigin.BACKGROUND
        val trigger = inputData.getString("trigger")

        // Without a ConnectivityManager reachability can't be checked, so assume online.
        val connectivity = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // Online only when the active network reports the internet capability; with no active
        // network or no capabilities the chain is null, which is not equal to true and so means
        // offline.
        val online = connectivity == null ||
            connectivity.activeNetwork?.let { connectivity.getNetworkCapabilities(it) }
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        if (!online) {
            // Going offline before the sync starts returns without creating the API client.
            return buildOutputData(WorkOutcomes.offlineOutcome(origin, trigger, attempt), ctx, manual, origin)
        }
        val summary: SyncSummary = try {
            RemoteNoteApi.create(ctx).runSync()
        } catch (e: Exception) {
            // Rethrown so that WorkManager cancellation stops the coroutine instead of being
            // reported as a sync failure.
            if (e is CancellationException) throw e
            // Reachability is checked again by the same rule, so a connection dropped during the
            // sync gives the offline outcome rather than an error outcome.
            val retryConnectivity = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val stillOnline = retryConnectivity == null ||
                retryConnectivity.activeNetwork?.let { retryConnectivity.getNetworkCapabilities(it) }
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            val outcome = if (!stillOnline) {
                WorkOutcomes.offlineOutcome(origin, trigger, attempt)
            } else {
                val isNetwork = e is IOException
                // IOExceptions get the first user-facing prefix and all other exceptions the
                // second; finalMessage joins the prefix to the detail with a full-width colon.
                val userFacing = if (isNetwork) "网络不可达" else "同步失败"
                // Falls back to the exception's class name when there is no message, so the detail
                // is never null.
                val detail = e.message ?: e.javaClass.simpleName
                val finalMessage = "$userFacing：$detail"
                val logEntry = LogEntry(
                    level = "error",
                    message = "sync failed: ${e.javaClass.simpleName} origin=$origin trigger=${trigger ?: "-"} attempt=$attempt",
                )
                // Only IOExceptions are retried, and only while attempt is 0, 1 or 2; on attempt 3
                // an IOException drops to the failure branches. A retry posts no notice.
                if (isNetwork && attempt < 3) {
                    SyncOutcome(
                        result = SuccessResult.RETRY,
                        notice = null,
                        detail = null,
                        log = logEntry,
                        message = finalMessage,
                        hasActivity = false,
                        isFailure = true,
                        skipped = null,
                    )
                } else if (origin != SyncOrigin.WEB) {
                    // Background failures are logged and reported only through the output message,
                    // with no notice.
                    SyncOutcome(
                        result = SuccessResult.FAILURE,
                        notice = null,
                        detail = null,
                        log = logEntry,
                        message = finalMessage,
                        hasActivity = false,
                        isFailure = true,
                        skipped = null,
                    )
                } else {
                    // Web failures also post an error notice and attach a FailureDetail that holds
                    // the same text.
                    SyncOutcome(
                        result = SuccessResult.FAILURE,
                        notice = SyncNotice(finalMessage, true, origin, null),
                        detail = FailureDetail(finalMessage),
                        log = logEntry,
                        message = finalMessage,
                        hasActivity = false,
                        isFailure = true,
                        skipped = null,
                    )
                }
            }
            return buildOutputData(outcome, ctx, manual, origin)
        }

        val message = CoreUtils.describeSyncSummary(summary)
        // Activity means any positive transfer, conflict, deletion or purge count. failedNotes and
        // deletedSkipped are not counted, so a run with only failed notes reports hasActivity
        // false.
        val hasActivity = summary.downloaded > 0 || summary.uploaded > 0 || summary.conflicts > 0 ||
            summary.trashedByRemoteDeletion > 0 || summary.purged > 0 || summary.assetsDownloaded > 0 ||
            summary.assetsUploaded > 0
        // A summary error still yields a SUCCESS result below and is carried only by isFailure.
        // That flag later blocks the activity refresh and keeps any pending offline flag.
        val isFailure = summary.error != null
        val logEntry = LogEntry(
            level = if (isFailure) "error" else "info",
            message = "sync result: origin=$origin trigger=${trigger ?: "-"} blocked=${summary.blocked} " +
                "downloaded=${summary.downloaded} uploaded=${summary.uploaded} conflicts=${summary.conflicts} " +
                "failedNotes=${summary.failedNotes} deletedSkipped=${summary.deletedSkipped} " +
                "deletedSkipReason=${summary.deletedSkipReason ?: "none"} error=${summary.error ?: "none"}",
        )
        // Only web-triggered syncs carry a notice and a detail for the UI.
        val outcome = if (origin != SyncOrigin.WEB) {
            // Background successes carry no notice or detail, even when the summary reports an
            // error.
            SyncOutcome(
                result = SuccessResult.SUCCESS,
                notice = null,
                detail = null,
                log = logEntry,
                message = message,
                hasActivity = hasActivity,
                isFailure = isFailure,
                skipped = null,
            )
        } else {
            val blocked = summary.blocked
            // Missing credentials never produce a notice. Errors and offline blocks always get the
            // description. A clean run shows the description only when there are conflicts, or
            // else the short fixed text when manual. Runs with warnings or the E2EE marker show
            // the description only when manual.
            val noticeText = if (blocked != SyncBlockReason.NO_CREDENTIALS) {
                when {
                    summary.error != null -> CoreUtils.describeSyncSummary(summary)
                    blocked == SyncBlockReason.OFFLINE -> CoreUtils.describeSyncSummary(summary)
                    !summary.hasWarnings && summary.warningCount <= 0 && blocked != SyncBlockReason.E2EE_MARKER ->
                        when {
                            summary.conflicts > 0 -> CoreUtils.describeSyncSummary(summary)
                            manual -> "已同步"
                            else -> null
                        }
                    manual -> CoreUtils.describeSyncSummary(summary)
                    else -> null
                }
            } else {
                null
            }
            val notice = if (noticeText != null) {
                // The notice is flagged as an error for a summary error or an offline block.
                val isError = summary.error != null || summary.blocked == SyncBlockReason.OFFLINE ||
                    summary.blocked == SyncBlockReason.NO_CREDENTIALS
                SyncNotice(noticeText, isError, origin, summary)
            } else {
                null
            }
            // No SummaryDetail is attached when credentials are missing.
            val detail = if (summary.blocked == SyncBlockReason.NO_CREDENTIALS) null else SummaryDetail(summary)
            SyncOutcome(
                result = SuccessResult.SUCCESS,
                notice = notice,
                detail = detail,
                log = logEntry,
                message = message,
                hasActivity = hasActivity,
                isFailure = isFailure,
                skipped = null,
            )
        }
        return buildOutputData(outcome, ctx, manual, origin)
    }

    companion object {
        /** Runs the outcome's side effects and converts it into the worker's Result. */
        @JvmStatic
        fun buildOutputData(outcome: SyncOutcome, ctx: Context, manual: Boolean, origin: SyncOrigin): Result {
            // Logging failures are swallowed so that a broken diagnostic log can't change the
            // Result.
            outcome.log?.let {
                try {
                    PelteLioContainer.diagLog.log(it.level, "sync", it.message, null)
                } catch (ignored: Throwable) {
                }
            }

            val result = outcome.result
            val message = outcome.message
            val hasActivity = outcome.hasActivity
            val isFailure = outcome.isFailure

            // Posted before the Result is built; the background outcomes that doWork builds in its
            // own branches have a null notice, so nothing is posted for them.
            outcome.notice?.let { NotificationCenter.post(it) }

            // Background syncs that completed cleanly refresh the library's activity state.
            if (origin == SyncOrigin.BACKGROUND && result == SuccessResult.SUCCESS && !isFailure && outcome.skipped == null) {
                // Example: a background success with uploaded = 2 passes true, while a run whose
                // summary had an error skips this step because isFailure is true.
                ActivityNotifier.update(hasActivity)
                try {
                    PelteLioContainer.errorSink.record("sync_library_refresh: notified hasActivity=$hasActivity")
                } catch (ignored: Throwable) {
                }
            }

            // Remember an offline skip until a later successful sync clears it.
            try {
                // A skipped_offline outcome sets the flag; a SUCCESS without failure removes it;
                // retries and failures leave it unchanged. Both edits use apply, so they are
                // written asynchronously.
                when {
                    outcome.skipped == "skipped_offline" -> {
                        val prefs = ctx.applicationContext.getSharedPreferences(
                            "peltelio_sync_state",
                            Context.MODE_PRIVATE,
                        )
                        prefs.edit().putBoolean("pending_offline_skip", true).apply()
                    }
                    result == SuccessResult.SUCCESS && !isFailure -> {
                        val prefs = ctx.applicationContext.getSharedPreferences(
                            "peltelio_sync_state",
                            Context.MODE_PRIVATE,
                        )
                        prefs.edit().remove("pending_offline_skip").apply()
                    }
                }
            } catch (ignored: Throwable) {
            }

            // A null skipped becomes an empty string, so the output key is always present.
            val skipped = outcome.skipped ?: ""
            return when (result) {
                SuccessResult.SUCCESS -> Result.success(
                    workDataOf(
                        "message" to message,
                        "manual" to manual,
                        "has_activity" to hasActivity,
                        "is_failure" to isFailure,
                        "skipped" to skipped,
                    )
                )
                // A retry carries no output data, and WorkManager reschedules the job under the
                // request's backoff policy.
                SuccessResult.RETRY -> Result.retry()
                // Failure output forces is_failure to true and omits has_activity.
                SuccessResult.FAILURE -> Result.failure(
                    workDataOf(
                        "message" to message,
                        "manual" to manual,
                        "is_failure" to true,
                        "skipped" to skipped,
                    )
                )
            }
        }
    }
}
