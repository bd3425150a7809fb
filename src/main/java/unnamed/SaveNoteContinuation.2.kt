package unnamed

import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun OutputScope.copyFrom(input: InputChannel, settings: TransferSettings) {
    ChannelCopy(settings, input, output, 8193L).run(true)
    // Reached only if the copy returns normally; a throw from run leaves the output unfinished.
    output.finish()
}

suspend fun CoroutineScope.runWhenReady(signal: ReadySignal, block: suspend CoroutineScope.() -> Unit) {
    // The block never starts before the signal completes; cancellation while waiting skips it.
    signal.await()
    block()
}

suspend fun runWithHooks(session: HookedSession, action: SessionAction) {
    try {
        session.beforeHook?.run()
        action.execute(session)
    } finally {
        session.afterHook?.run()
    }
}

suspend fun runWork(runner: WorkRunner, worker: BackgroundWorker): Any? {
    WorkLog.instance().debug(WorkTags.runner, "Starting work for " + runner.spec.className)
    val future = worker.start()
    val delegate = future.delegate
    if (delegate.isDone) {
        // Already completed: read the value without giving up on interrupts, then restore the flag.
        try {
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
        } catch (e: ExecutionException) {
            // Unwraps the failure so callers see the worker's own exception rather than the
            // wrapper.
            throw e.cause!!
        }
    }
    // Not yet done: suspend until the listener resumes, and hand cancellation to the worker and
    // future.
    return suspendCancellableCoroutine { cont ->
        delegate.addListener(ContinuationListener(future, cont, 0), DirectRun.INSTANCE)
        cont.invokeOnCancellation(CancellationHandlers(worker, future, 7))
    }
}
