/*
 * A continuation frame for Flows.collect. It keeps the flow across a suspension and stores the
 * resume value in input.
 */
package unnamed;

public final class StateContinuation extends n80 {
    public FlowHolder flow;
    public Object input;
    public int stateBits;

    @Override
    public final Object s(Object obj) {
        this.input = obj;
        // stateBits gets its sign bit before collection resumes with this frame.
        this.stateBits |= Integer.MIN_VALUE;
        return Flows.collect(null, this);
    }

    public StateContinuation(m80 continuation) {
        super(continuation);
    }
}
