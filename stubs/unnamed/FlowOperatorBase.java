// Stand-in: FlowOperatorBase is kotlinx's ChannelFlowOperator: a ChannelFlow over an upstream flow.
package unnamed;

public abstract class FlowOperatorBase extends BufferedFlowBase {
    public final DataFlow flow;

    public FlowOperatorBase(DataFlow flow, ExecutionContext context, int capacity, OverflowPolicy onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        this.flow = flow;
    }

    /** The upstream flow (dropChannelOperators: the flow with no channel operator on it). */
    public abstract DataFlow getRootState();
}
