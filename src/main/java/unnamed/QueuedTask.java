/*
 * Wraps one Task for a TaskScheduler; execute returns -1 on each path that completes.
 */
package unnamed;

/**
 * Runs a task and queues its result while the task is still pending.
 */
public final class QueuedTask extends AbstractTask {
    public final Task task;
    public final TaskScheduler queue;

    public QueuedTask(String str, Task callable, TaskScheduler scheduler) {
        super(str, true);
        this.task = callable;
        this.queue = scheduler;
    }

    @Override
    public final long execute() {
        try {
            TaskResult taskResult;
            Task task = this.task;
            try {
                taskResult = task.call();
            } catch (Throwable th) {
                // A throw from the task is captured as a TaskResult with code 2, so the queueing
                // below still runs.
                taskResult = new TaskResult(task, th, 2);
            }
            TaskScheduler queue = this.queue;
            // A task no longer listed as pending has its result dropped.
            if (!queue.pending.contains(task)) {
                return -1L;
            }
            queue.results.put(taskResult);
            return -1L;
        } catch (Throwable th) {
            // Anything thrown by the pending check or the put propagates unchanged, checked
            // exceptions included.
            throw sneakyThrow(th);
        }
    }

    // Rethrows without wrapping, including checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
