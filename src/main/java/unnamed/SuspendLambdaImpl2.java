/*
 * Continuation frame for SyncStep.run. On resume it stores the result, sets the top bit of label
 * and calls run(null, null, this).
 */
package unnamed;

public final class SuspendLambdaImpl2 extends Continuation2 {
    public int label;
    public final SyncStep owner;
    public Object result;
    public SyncHolder holder;

    public SuspendLambdaImpl2(SyncStep step, Continuation2 completion) {
        super(completion);
        this.owner = step;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, null, this);
    }
}
