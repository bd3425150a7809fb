// Stand-in: TaskState is the state of kotlinx's EventLoopImplBase that delayed tasks are enqueued into: its
// _isCompleted flag (1 once the loop is completed), read through Unsafe at completedOffset.
package unnamed;

public class TaskState {
    /** A static field that callers read only to make sure this class, and completedOffset, are initialized. */
    public static int stateIndex;
    /** The Unsafe offset of isCompleted. */
    public static final long completedOffset;

    /** 1 once the event loop is completed and accepts no more tasks, else 0. */
    public volatile int isCompleted;

    static {
        try {
            completedOffset = UnsafeAccess.unsafe.objectFieldOffset(TaskState.class.getDeclaredField("isCompleted"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
