// Stand-in for androidx.work (WorkManager), which no registry here serves: the members that the
// app calls. enqueue runs the worker's doWork at once on a background dispatcher and keeps its
// WorkInfo (state, output data, attempts); a Result.retry() runs it again after the backoff, with
// runAttemptCount one higher. A periodic request runs now and again after each interval, timed on
// the main looper's clock (Robolectric's, under test). Constraints, persistence across processes
// and the job scheduler are not modelled.
package androidx.work

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Key-value data of a work request or result. */
class Data internal constructor(private val values: Map<String, Any?>) {
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = values[key] as? Boolean ?: defaultValue

    fun getString(key: String): String? = values[key] as? String

    val keyValueMap: Map<String, Any?> get() = values

    override fun toString(): String = "Data $values"

    companion object {
        @JvmField
        val EMPTY = Data(emptyMap())
    }
}

fun workDataOf(vararg pairs: Pair<String, Any?>): Data = Data(mapOf(*pairs))

class WorkerParameters(val id: UUID, val inputData: Data, val runAttemptCount: Int)

abstract class ListenableWorker(val applicationContext: Context, private val parameters: WorkerParameters) {
    val id: UUID get() = parameters.id
    val inputData: Data get() = parameters.inputData
    val runAttemptCount: Int get() = parameters.runAttemptCount

    sealed class Result {
        class Success(val outputData: Data) : Result()

        class Retry : Result()

        class Failure(val outputData: Data) : Result()

        companion object {
            @JvmStatic
            fun success(outputData: Data): Result = Success(outputData)

            @JvmStatic
            fun retry(): Result = Retry()

            @JvmStatic
            fun failure(outputData: Data): Result = Failure(outputData)
        }
    }
}

abstract class CoroutineWorker(appContext: Context, parameters: WorkerParameters) : ListenableWorker(appContext, parameters) {
    abstract suspend fun doWork(): Result
}

class WorkInfo(val id: UUID, val state: State, val outputData: Data, val runAttemptCount: Int) {
    enum class State { ENQUEUED, RUNNING, SUCCEEDED, FAILED;

        val isFinished: Boolean get() = this == SUCCEEDED || this == FAILED
    }
}

open class WorkRequest internal constructor(
    val id: UUID,
    val workerClass: Class<out CoroutineWorker>,
    val inputData: Data,
    internal val intervalMillis: Long?,
)

class OneTimeWorkRequest private constructor(workerClass: Class<out CoroutineWorker>, inputData: Data) :
    WorkRequest(UUID.randomUUID(), workerClass, inputData, null) {
    class Builder(private val workerClass: Class<out CoroutineWorker>) {
        private var inputData = Data.EMPTY

        fun setInputData(data: Data) = apply { inputData = data }

        fun build() = OneTimeWorkRequest(workerClass, inputData)
    }
}

class PeriodicWorkRequest private constructor(workerClass: Class<out CoroutineWorker>, inputData: Data, intervalMillis: Long) :
    WorkRequest(UUID.randomUUID(), workerClass, inputData, intervalMillis) {
    class Builder(private val workerClass: Class<out CoroutineWorker>, interval: Long, unit: TimeUnit) {
        private val intervalMillis = unit.toMillis(interval)
        private var inputData = Data.EMPTY

        fun setInputData(data: Data) = apply { inputData = data }

        fun build() = PeriodicWorkRequest(workerClass, inputData, intervalMillis)
    }
}

/** What [WorkManager.enqueueUniquePeriodicWork] does when work of the name is scheduled already. */
enum class ExistingPeriodicWorkPolicy { KEEP }

class WorkManager private constructor(@Volatile private var context: Context) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val handler = Handler(Looper.getMainLooper())
    private val infos = ConcurrentHashMap<UUID, WorkInfo>()
    private val periodic = ConcurrentHashMap<String, Runnable>()

    /** Runs the request's worker now. */
    fun enqueue(request: WorkRequest) {
        infos[request.id] = WorkInfo(request.id, WorkInfo.State.ENQUEUED, Data.EMPTY, 0)
        run(request, 0)
    }

    /** Runs [request] now and after each of its intervals, unless work of [name] is already scheduled (KEEP). */
    fun enqueueUniquePeriodicWork(name: String, policy: ExistingPeriodicWorkPolicy, request: PeriodicWorkRequest) {
        if (policy == ExistingPeriodicWorkPolicy.KEEP && periodic.containsKey(name)) return
        val tick = object : Runnable {
            override fun run() {
                enqueue(request)
                handler.postDelayed(this, request.intervalMillis!!)
            }
        }
        periodic[name] = tick
        tick.run()
    }

    fun getWorkInfoById(id: UUID): WorkInfo? = infos[id]

    private fun run(request: WorkRequest, attempt: Int) {
        scope.launch {
            infos[request.id] = WorkInfo(request.id, WorkInfo.State.RUNNING, Data.EMPTY, attempt)
            val worker = request.workerClass.getConstructor(Context::class.java, WorkerParameters::class.java)
                .newInstance(context.applicationContext, WorkerParameters(request.id, request.inputData, attempt))
            val result = try {
                worker.doWork()
            } catch (e: Exception) {
                ListenableWorker.Result.failure(Data.EMPTY)
            }
            infos[request.id] = when (result) {
                is ListenableWorker.Result.Success -> WorkInfo(request.id, WorkInfo.State.SUCCEEDED, result.outputData, attempt)
                is ListenableWorker.Result.Failure -> WorkInfo(request.id, WorkInfo.State.FAILED, result.outputData, attempt)
                is ListenableWorker.Result.Retry -> {
                    handler.postDelayed({ run(request, attempt + 1) }, BACKOFF_MILLIS shl attempt)
                    WorkInfo(request.id, WorkInfo.State.ENQUEUED, Data.EMPTY, attempt + 1)
                }
            }
        }
    }

    companion object {
        /** The first retry's delay; each further one doubles it. */
        const val BACKOFF_MILLIS = 30_000L

        @Volatile
        private var instance: WorkManager? = null

        @JvmStatic
        fun getInstance(context: Context): WorkManager =
            synchronized(this) {
                // The newest application context: a test runner makes one for each test.
                (instance ?: WorkManager(context.applicationContext).also { instance = it }).also { it.context = context.applicationContext }
            }
    }
}
