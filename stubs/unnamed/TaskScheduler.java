// Stand-in: TaskScheduler keeps the tasks in flight and the queue of their results, which
// QueuedTask fills while its task is still pending.
package unnamed;

import java.util.Collection;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;

public final class TaskScheduler {
    public final Collection<Task> pending = new CopyOnWriteArrayList<>();
    public final BlockingQueue<TaskResult> results = new LinkedBlockingDeque<>();
}
