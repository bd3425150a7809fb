// Adapter: ContinuationImpl stands for kotlin.coroutines.jvm.internal.ContinuationImpl, the frame of
// a suspend function's state machine (super(completion); invokeSuspend re-enters the function).
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationImpl(Continuation<Object> completion) {
        super(completion);
    }
}
