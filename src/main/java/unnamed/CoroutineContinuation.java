/*
 * Suspension frame for BiometricVault.readBinding that keeps envelope, result and label between
 * suspensions. On resume it stores the result, sets label's top bit and calls readBinding again
 * with itself.
 */
package unnamed;

public final class CoroutineContinuation extends ContinuationFrame {
    public ValidEnvelope envelope;
    public Object result;
    public int label;
    public final BiometricVault vault;

    public CoroutineContinuation(BiometricVault vault, ContinuationFrame completion) {
        super(completion);
        this.vault = vault;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws VaultException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.vault.readBinding(this);
    }
}
