// Stand-in: the thread factory of TaskRunner's pool: numbered daemon threads.
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "task-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
