package unnamed

import android.content.Context
import android.view.View
import android.view.ViewParent
import android.webkit.WebView
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.peltelio.android.MainActivity
import com.peltelio.android.SyncWorker
import com.peltelio.core.sync.SyncSummary
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/** Where a sync run was asked for: the page, or WorkManager's periodic run. */
enum class SyncOrigin { WEB, BACKGROUND }

/** What a sync run tells the user: the message, whether it failed, and the summary if there is one. */
class SyncNotice(val message: String, val failed: Boolean, val origin: SyncOrigin, val summary: SyncSummary?)

/** SyncWorker's result kinds. */
enum class SuccessResult { SUCCESS, RETRY, FAILURE }

/** A line for the diagnostic log. */
data class LogEntry(val level: String, val message: String)

/** What the page may learn of a run: the failure's message, or the summary. */
sealed class SyncDetail

class FailureDetail(val message: String) : SyncDetail()

class SummaryDetail(val summary: SyncSummary) : SyncDetail()

/** What SyncWorker.buildOutputData turns into the worker's result and its side effects. */
data class SyncOutcome(
    val result: SuccessResult,
    val notice: SyncNotice?,
    val detail: SyncDetail?,
    val log: LogEntry?,
    val message: String,
    val hasActivity: Boolean,
    val isFailure: Boolean,
    /** Why the run was skipped ("skipped_offline"), or null when it ran. */
    val skipped: String?,
)

object WorkOutcomes {
    /** kotlinx.coroutines.yield(), as ValueEmitter calls it after each value that it sends. */
    suspend fun await() = kotlinx.coroutines.yield()

    /** Compose's mutableStateOf(value) (SnapshotStateKt), as GradientTextSpan calls it: a state holding the value. */
    @JvmStatic
    fun mutableStateOf(value: Any?): x42 = ek1.z(value)

    /** No network: the run is skipped, and a manual one says so. */
    fun offlineOutcome(origin: SyncOrigin, trigger: String?, attempt: Int): SyncOutcome {
        val summary = SyncSummary(SyncBlockReason.OFFLINE, null, 0)
        val message = CoreUtils.describeSyncSummary(summary)
        return SyncOutcome(
            result = SuccessResult.SUCCESS,
            notice = if (origin == SyncOrigin.WEB) SyncNotice(message, true, origin, summary) else null,
            detail = null,
            log = LogEntry("info", "sync skipped: offline origin=$origin trigger=${trigger ?: "-"} attempt=$attempt"),
            message = message,
            hasActivity = false,
            isFailure = false,
            skipped = "skipped_offline",
        )
    }

    /** kotlin.math's Float.roundToInt(), as CoreUtils.constrainSize calls it: the nearest Int; NaN throws. */
    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()

    /** View.parent, as CoreUtils.findSavedStateOwner calls it: the view's parent, or null when it has none. */
    @JvmStatic
    fun parentOf(view: View): ViewParent? = view.parent
}

/** Hands a run's notice to the running MainActivity: its editor page, or a Toast (EventDispatcher 3). */
object NotificationCenter {
    fun post(notice: SyncNotice) {
        val activity = PelteLioContainer.containerRef?.get() as? MainActivity ?: return
        val editor = object : StateHolder {
            override var value: Any?
                get() = activity.webView
                set(view) { activity.webView = view as WebView? }
        }
        PelteLioContainer.scope.launch(kotlinx.coroutines.Dispatchers.Main) { EventDispatcher(editor, activity, 3).dispatch(notice) }
    }
}

/** Tells the editor page that a background run changed the library, so that it lists it again. */
object ActivityNotifier {
    fun update(hasActivity: Boolean) {
        if (!hasActivity) return
        val activity = PelteLioContainer.containerRef?.get() as? MainActivity ?: return
        activity.runOnUiThread {
            activity.webView?.let { FolderMetaFactory.evaluateScript(it, "window.__pelteLioLibraryChanged && window.__pelteLioLibraryChanged();") }
        }
    }
}

/** When the page last asked for a sync, so that its result goes back to the page (EventDispatcher 3). */
class LockState(val clock: LockClock) {
    @Volatile
    var requestedAt: Long? = null

    /** The one LockState of the process. */
    class Cell(val value: LockState)

    companion object {
        @JvmField
        val instance = Cell(LockState { System.currentTimeMillis() })
    }
}

fun interface LockClock {
    fun now(): Any
}

/** EventDispatcher 3's choice: tell the user (a Toast), or the page. */
data class Decision(val notifyUser: Boolean, val notifyWeb: Boolean)

/** Something that takes events one at a time (EventDispatcher). */
interface EventSink {
    suspend fun dispatch(param: Any?): Any?
}

/** A value that can change, read when it is needed. */
interface StateHolder {
    var value: Any?
}

/** The sync service: runs SyncWorker through WorkManager, now or periodically. */
class SyncService(private val context: Context) {
    /** A sync the user asked for; its result goes to the page that asked, or to a Toast. */
    fun syncNow(): UUID {
        val lock = LockState.instance.value
        synchronized(lock) { lock.requestedAt = (lock.clock.now() as Number).toLong() }
        val request = OneTimeWorkRequest.Builder(SyncWorker::class.java)
            .setInputData(workDataOf("manual" to true, "trigger" to "web"))
            .build()
        WorkManager.getInstance(context).enqueue(request)
        return request.id
    }

    /** The background sync: now and every [PERIOD_MINUTES]. */
    fun schedulePeriodic() {
        val request = PeriodicWorkRequest.Builder(SyncWorker::class.java, PERIOD_MINUTES, TimeUnit.MINUTES)
            .setInputData(workDataOf("manual" to false, "trigger" to "periodic"))
            .build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("peltelio-sync", ExistingPeriodicWorkPolicy.KEEP, request)
    }

    companion object {
        /** WorkManager's shortest period. */
        const val PERIOD_MINUTES = 15L
    }
}
