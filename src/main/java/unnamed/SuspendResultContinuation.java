/*
 * Resumption frame for SuspendOwner.execute. It keeps the resumed result in value, sets the sign
 * bit of labelBits and calls execute again with itself.
 */
package unnamed;

public final class SuspendResultContinuation extends Continuation2 {

    public Object value;
    public int labelBits;
    public final SuspendOwner owner;

    public SuspendResultContinuation(SuspendOwner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        value = result;
        labelBits |= Integer.MIN_VALUE;
        return owner.execute(this);
    }
}
