// Stand-in: TaskHost owns a task queue (task) that items are posted to with their context; the queue runs them in
// order on the thread that drains it.
package unnamed;

import java.util.ArrayDeque;

public class TaskHost {
    /** The host's queue of posted items. */
    public static final class Queue {
        private final ArrayDeque<TaskItem> items = new ArrayDeque<>();
        private final ArrayDeque<TaskContexts.Context> contexts = new ArrayDeque<>();

        public synchronized void post(TaskItem item, TaskContexts.Context context) {
            items.add(item);
            contexts.add(context);
        }

        /** Runs every posted item, oldest first; returns how many ran. */
        public int drain() {
            int ran = 0;
            while (true) {
                TaskItem item;
                synchronized (this) {
                    item = items.poll();
                    contexts.poll();
                }
                if (item == null) {
                    return ran;
                }
                item.run();
                ran++;
            }
        }
    }

    public final Queue task = new Queue();
}
