/*
 * Suspended state of CloudActivationService.execute. On resumption it stores the result, sets the
 * label's top bit and calls execute again with null arguments and itself.
 */
package unnamed;

public final class ParentTaskContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CloudActivationService owner;

    public ParentTaskContinuation(CloudActivationService cloudActivationService, ContinuationImpl completion) {
        super(completion);
        this.owner = cloudActivationService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.execute(null, null, this);
    }
}
