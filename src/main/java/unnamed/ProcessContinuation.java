package unnamed;

/**
 * Suspended-state frame for AuthRepository.loginWithCheck: it keeps the saved payload and, on
 * resume, stores the result and re-enters loginWithCheck with this frame.
 */
public final class ProcessContinuation extends Continuation2 {
    public AuthPayload payload;
    public Object value;
    public int label;
    public final AuthRepository owner;

    public ProcessContinuation(AuthRepository owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Setting the sign bit marks the frame as resuming rather than new.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loginWithCheck(null, this);
    }
}
