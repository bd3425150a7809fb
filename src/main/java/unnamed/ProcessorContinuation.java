package unnamed;

/**
 * Suspended-state frame for ForwardingChannel.sendAll: on resume it stores the result and
 * re-enters sendAll with this frame, which carries its state.
 */
public final class ProcessorContinuation extends Continuation2 {
    public Object value;
    public int label;
    public final ForwardingChannel owner;

    public ProcessorContinuation(ForwardingChannel forwardingChannel, ContinuationFrame continuation) {
        super(continuation);
        this.owner = forwardingChannel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Setting the sign bit marks the frame as resuming rather than new.
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendAll(this);
    }
}
