// Stand-in: SuspendTask is an R8 suspend lambda group over a node and its bounds, run as a
// `suspend CoroutineScope.() -> Unit` block; tag 8 (CaseDispatcher 17) asks a RequesterNode to bring the bounds into
// view.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SuspendTask implements Function2<Object, Continuation<? super Unit>, Object> {
    public final AttachableNode node;
    public final Bounds bounds;
    public final byte tag;

    public SuspendTask(AttachableNode node, Bounds bounds, Continuation<?> completion, byte tag) {
        this.node = node;
        this.bounds = bounds;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> completion) {
        switch (tag) {
            case 8:
                ((RequesterNode) node).bringIntoView(bounds);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("SuspendTask: unknown tag " + tag);
        }
    }
}
