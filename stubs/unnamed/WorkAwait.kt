// Stand-ins for the androidx.work and androidx.concurrent pieces that runWork (SaveNoteContinuation.kt) uses to run a
// worker and wait for its future (not served here): WorkRunner = WorkerWrapper with its WorkSpec, BackgroundWorker =
// a ListenableWorker (androidx.work.Worker: doWork on its executor), its future = CallbackToFutureAdapter.SafeFuture
// over a resolvable future, WorkLog/WorkTags = androidx.work.Logger and WorkerWrapper's tag, ContinuationListener =
// the listener of ListenableFuture.await (ToContinuation), DirectRun = DirectExecutor.
package unnamed

import android.util.Log
import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/** Stand-in: WorkerWrapper, the runner of one work item; spec is its WorkSpec (className = the worker's class name). */
class WorkRunner(@JvmField val spec: Spec) {
    /** Stand-in: the WorkSpec of the work that the runner runs. */
    class Spec(@JvmField val className: String)
}

/**
 * Stand-in: a ListenableWorker as androidx.work.Worker: start() runs doWork on the worker's executor and returns the
 * future of its result (startWork); stop() marks the worker stopped and tells it (onStopped).
 */
abstract class BackgroundWorker(private val executor: Executor) {
    @Volatile
    var isStopped = false
        private set

    /** The work itself, run on the executor; its value completes the future, a throw fails it. */
    abstract fun doWork(): Any?

    open fun onStopped() {
    }

    fun start(): Future {
        val resolvable = Resolvable()
        executor.execute {
            try {
                resolvable.complete(doWork())
            } catch (t: Throwable) {
                resolvable.completeExceptionally(t)
            }
        }
        return Future(resolvable)
    }

    fun stop() {
        isStopped = true
        onStopped()
    }

    /** The resolvable future under a worker's future: done once set, failed or cancelled; it tells its listeners then. */
    class Resolvable : CompletableFuture<Any?>() {
        fun addListener(listener: Runnable, executor: Executor) {
            whenComplete { _, _ -> executor.execute(listener) }
        }
    }

    /** The future that start() returns (SafeFuture): get() waits for the value of the resolvable delegate. */
    class Future(@JvmField val delegate: Resolvable) {
        val isCancelled: Boolean get() = delegate.isCancelled

        fun get(): Any? = delegate.get()

        fun cancel(mayInterruptIfRunning: Boolean): Boolean = delegate.cancel(mayInterruptIfRunning)
    }
}

/** Stand-in: androidx.work.Logger (Logger.get()); debug writes a debug line to the Android log. */
class WorkLog private constructor() {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        private val INSTANCE = WorkLog()

        @JvmStatic
        fun instance(): WorkLog = INSTANCE
    }
}

/** Stand-in: the log tags of androidx.work; runner is WorkerWrapper's (Logger.tagWithPrefix("WorkerWrapper")). */
object WorkTags {
    @JvmField
    val runner = "WM-WorkerWrapper"
}

/** Stand-in: androidx.concurrent's DirectExecutor: runs each task at once on the calling thread. */
enum class DirectRun : Executor {
    INSTANCE;

    override fun execute(command: Runnable) {
        command.run()
    }
}

/**
 * Stand-in: R8's group of future listeners; kind 0 is ListenableFuture.await's ToContinuation: once the future is
 * done it resumes the continuation with its value, with the cause of its failure, or cancels it when the future was
 * cancelled.
 */
class ContinuationListener(
    private val future: BackgroundWorker.Future,
    private val continuation: CancellableContinuation<Any?>,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                if (future.isCancelled) {
                    continuation.cancel(null)
                    return
                }
                try {
                    continuation.resume(getUninterruptibly())
                } catch (e: ExecutionException) {
                    continuation.resumeWithException(e.cause ?: e)
                } catch (e: CancellationException) {
                    continuation.cancel(e)
                }
            }
            else -> throw IllegalArgumentException("ContinuationListener: no body for kind $kind")
        }
    }

    private fun getUninterruptibly(): Any? {
        var interrupted = false
        try {
            while (true) {
                try {
                    return future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }
}
