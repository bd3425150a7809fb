/*
 * Continuation frame for SecretStore.read. On resume it stores the result, sets the top bit of
 * label and calls read again with itself.
 */
package unnamed;

public final class SuspendLambdaImpl extends Continuation2 {
    public int label;
    public final SecretStore owner;
    public Object result;
    public Lock holder;

    public SuspendLambdaImpl(SecretStore store, Continuation2 completion) {
        super(completion);
        this.owner = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.read(this);
    }
}
