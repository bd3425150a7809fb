// Stand-in: BufferedFlowBase is kotlinx's ChannelFlow: a flow run through a channel with a context, a capacity and an overflow policy.
package unnamed;

public abstract class BufferedFlowBase {
    public final ExecutionContext context;
    public final int capacity;
    public final OverflowPolicy onBufferOverflow;

    public BufferedFlowBase(ExecutionContext context, int capacity, OverflowPolicy onBufferOverflow) {
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    /** A copy of this flow with another context, capacity and overflow policy. */
    public abstract BufferedFlowBase create(ExecutionContext context, int capacity, OverflowPolicy onBufferOverflow);
}
