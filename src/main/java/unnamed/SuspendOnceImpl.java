/*
 * Continuation frame for DelayProvider.delay. On resume it stores the result, sets the top bit of
 * label and calls delay(0L, this).
 */
package unnamed;

public final class SuspendOnceImpl extends Continuation2 {
    public int label;
    public final DelayProvider owner;
    public Object result;

    public SuspendOnceImpl(DelayProvider provider, Continuation2 completion) {
        super(completion);
        this.owner = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.delay(0L, this);
    }
}
