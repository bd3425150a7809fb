package unnamed;

/**
 * Runnable lambda group. Tag 5: AutoLockController's posted lock check. It forgets itself in its
 * queue (unless a newer task replaced it) and then runs the action.
 */
public final class PostedTask implements Runnable {
    public final TaskQueue queue;
    public final FlowSource action;
    public final byte tag;

    public PostedTask(TaskQueue queue, FlowSource action, byte tag) {
        this.queue = queue;
        this.action = action;
        this.tag = tag;
    }

    @Override
    public void run() {
        switch (this.tag) {
            case 5:
                synchronized (queue) {
                    if (queue.pending == this) {
                        queue.pending = null;
                    }
                }
                action.invoke();
                return;
            default:
                throw new IllegalArgumentException("PostedTask: no task for tag " + this.tag);
        }
    }
}
