/*
 * Runs a suspend block inside coroutineScope with the running flag raised, and can run every task
 * of a group in index order.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

abstract class AsyncTaskBase(
    val context: CoroutineScopeRef,
    val scope: suspend CoroutineScope.() -> Unit,
    var callback: TaskCallback?
) {
    // Set while runTask is executing its block
    var running: Boolean = false
    val queue: TaskQueue

    init {
        queue = TaskQueue(14)
    }

    companion object {
        fun runCallbacks(group: TaskGroup) {
            val tasks = group.tasks
            // Size is read once, so tasks appended while callbacks run are skipped in this pass.
            val size = tasks.size
            var i = 0
            while (i < size) {
                tasks.get(i++).run()
            }
        }
    }

    suspend fun runTask(task: suspend CoroutineScope.() -> Unit) {
        running = true
        try {
            coroutineScope {
                task()
            }
        } finally {
            running = false
        }
    }
}
