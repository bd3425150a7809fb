/*
 * A continuation frame for a suspending ki1.x call. It keeps the session, context, step and error
 * across a suspension and stores the resume value in input.
 */
package unnamed;

public final class FlowContinuation2 extends n80 {
    public FlowSession session;
    public ContextHolder context;
    public FlowStep step;
    public Throwable error;
    public Object input;
    public int stateBits;

    @Override
    public final Object s(Object obj) {
        this.input = obj;
        // The sign bit of stateBits is set before ki1.x is re-entered with this frame and every
        // other argument null.
        this.stateBits |= Integer.MIN_VALUE;
        return ki1.x(null, null, null, null, null, this);
    }

    public FlowContinuation2(m80 continuation) {
        super(continuation);
    }
}
