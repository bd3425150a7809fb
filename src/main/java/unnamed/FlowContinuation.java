/*
 * Holds the saved state of a suspended CloudActivationService.signOut call. When resumed, it
 * stores the result, marks label as resumed and calls signOut again with itself; holder keeps a
 * FlagHolder between steps.
 */
package unnamed;

public final class FlowContinuation extends ContinuationImpl {

    public final CloudActivationService service;

    public FlagHolder holder;

    public Object result;

    public int label;

    public FlowContinuation(CloudActivationService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.signOut(this);
    }
}
