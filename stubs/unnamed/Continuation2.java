// Adapter: Continuation2 stands for kotlin.coroutines.jvm.internal.ContinuationImpl, the frame of
// a suspend function's state machine (super(completion); invokeSuspend re-enters the function).
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class Continuation2 extends ContinuationImpl {
    /** The frame's completion (BaseContinuationImpl.completion, private there): null for a lambda not yet created. */
    public final Continuation<Object> completion;

    public Continuation2(Continuation<Object> completion) {
        super(completion);
        this.completion = completion;
    }
}
