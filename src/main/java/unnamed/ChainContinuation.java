/*
 * Saved-state frame for a suspended CoroutineHelpers.resumeChain call: on resume it stores the
 * result and re-enters that function with this frame.
 */
package unnamed;

public final class ChainContinuation extends Continuation2 {
    public ResultState resultHolder;
    public Object value;
    public int currentState;

    public ChainContinuation(ContinuationFrame continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // Setting the sign bit marks the frame as resuming rather than new.
        this.currentState |= Integer.MIN_VALUE;
        return CoroutineHelpers.resumeChain(null, null, this);
    }
}
