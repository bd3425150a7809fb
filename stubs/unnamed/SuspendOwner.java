// Stand-in: SuspendOwner is the owner whose suspend execute() SuspendResultContinuation is the frame of; execute(continuation) re-enters it.
package unnamed;

public interface SuspendOwner {
    /** The suspend function execute(): its result, or COROUTINE_SUSPENDED. */
    Object execute(kotlin.coroutines.Continuation<Object> continuation);
}
