// Adapter: n80 stands for kotlin.coroutines.jvm.internal.ContinuationImpl, with invokeSuspend under
// the renamed name s.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class n80 extends ContinuationImpl {
    public n80(Continuation<Object> completion) {
        super(completion);
    }

    /** invokeSuspend(result). */
    public abstract Object s(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return s(result);
    }
}
