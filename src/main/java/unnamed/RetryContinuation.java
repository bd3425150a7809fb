/*
 * Keeps the saved state of a suspended SecretStore.fetch call between resumptions: a result, an
 * error, a key, an attempt count and sync dependencies. When resumed, it marks label as resumed
 * and calls fetch again with itself and a null first argument.
 */
package unnamed;

public final class RetryContinuation extends ContinuationImpl {

    public final SecretStore store;

    public Object result;

    public Throwable error;

    public String key;

    public int label;

    public int attempt;

    public SyncDependencies dependencies;

    public RetryContinuation(SecretStore store, ContinuationImpl continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.store.fetch(null, this);
    }
}
