// Stand-in: Owner is the owner whose suspend execute(a, b, c, d) ResultContinuation is the frame of; the frame re-enters it with null arguments.
package unnamed;

public interface Owner {
    /** The suspend function execute(a, b, c, d): its result, or COROUTINE_SUSPENDED. */
    Object execute(Object a, Object b, Object c, Object d, kotlin.coroutines.Continuation<Object> continuation);
}
