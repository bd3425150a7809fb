/*
 * Holds the saved state of a suspended WebDavResetter.reset call. When resumed, it stores the
 * result, marks label as resumed and calls reset again with itself; target keeps a WebDavTarget
 * between steps.
 */
package unnamed;

public final class DispatchContinuation extends ContinuationImpl {

    public final WebDavResetter resetter;

    public WebDavTarget target;

    public Object result;

    public int label;

    public DispatchContinuation(WebDavResetter resetter, ContinuationImpl continuation) {
        super(continuation);
        this.resetter = resetter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.resetter.reset(this);
    }
}
