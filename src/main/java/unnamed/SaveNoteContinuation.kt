/*
 * Suspend helpers for saving a note, hooked or gated execution, and awaiting a background worker's
 * future. saveNote builds or updates a pending note and writes it through the guard. When the
 * write is accepted, saveNote calls scope with the same arguments. A rejection, whether returned
 * as a result or thrown as a locked exception, is logged and returned. runWork returns at once if
 * the future is done, otherwise it suspends until a listener resumes it.
 */
package unnamed

import com.peltelio.core.model.Note
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun NoteRepository.saveNote(noteTitle: String, noteText: String): WriteResult {
    // noteTitle is both the lookup key and the first argument of a new Note.
    val existing = localStore.findNoteById(noteTitle)
    val now = fallbackValue.get()
    val newNote = if (existing != null) {
        existing.copy(
            title = NoteTextUtils.deriveTitle(6, noteText),
            content = noteText,
            modifiedAt = now,
            ownerId = ownerId,
            syncState = SyncState.PENDING
        )
    } else {
        // A new note gets now for both timestamps.
        Note(noteTitle, NoteTextUtils.deriveTitle(6, noteText), noteText, now, now, ownerId, SyncState.PENDING)
    }

    return try {
        when (val savedResult = writeNoteGuarded(newNote)) {
            is WriteRejected -> {
                logger("[e2ee-write-guard] saveNote($noteTitle) rejected: ${savedResult.code}")
                savedResult
            }
            WriteAccepted -> {
                scope(noteTitle, noteText)
                savedResult
            }
        }
    } catch (e: WriteLockedException) {
        logger("[e2ee-write-guard] saveNote($noteTitle) rejected: ${e.code}")
        WriteRejected(e.code, e.message ?: "未解锁：本机便签与分类为只读")
    }
}

suspend fun CoroutineScope.runWhenReady(signal: ReadySignal, block: suspend CoroutineScope.() -> Unit) {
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
                // The delegate is already done, so get is simply retried after each interrupt
                // until it returns.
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
            // The worker's own failure is rethrown in place of the ExecutionException wrapper.
            throw e.cause!!
        }
    }
    return suspendCancellableCoroutine { cont ->
        delegate.addListener(ContinuationListener(future, cont, 0), DirectRun.INSTANCE)
        cont.invokeOnCancellation(CancellationHandlers(worker, future, 7))
    }
}
