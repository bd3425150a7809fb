// Adapter: ContinuationFrame stands for kotlin.coroutines.jvm.internal.ContinuationImpl, the frame
// of a suspend function's state machine (super(completion); invokeSuspend re-enters the function).
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class ContinuationFrame extends ContinuationImpl {
    public ContinuationFrame(Continuation<Object> completion) {
        super(completion);
    }
}
