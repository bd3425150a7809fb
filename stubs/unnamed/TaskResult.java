// Stand-in: TaskResult is what a Task answered: the task, the failure it threw (or null) and a code
// (QueuedTask gives 2 for a task that threw).
package unnamed;

public final class TaskResult {
    public final Task task;
    public final Throwable failure;
    public final int code;

    public TaskResult(Task task, Throwable failure, int code) {
        this.task = task;
        this.failure = failure;
        this.code = code;
    }
}
