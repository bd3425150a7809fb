/*
 * Flow operator that reports its source flow as its root state, and whose create builds another
 * operator over that same root with a new context, index and policy.
 */
package unnamed;

public final class SubcomposeNode extends FlowOperatorBase {
	@Override
	public final DataFlow getRootState() {
		return flow;
	}

	@Override
	public final BufferedFlowBase create(ExecutionContext intrinsics, int index, OverflowPolicy state) {
		DataFlow hosting = getRootState();
		return new SubcomposeNode(hosting, intrinsics, index, state);
	}

	public SubcomposeNode(DataFlow source, ExecutionContext intrinsics, int index, OverflowPolicy state) {
		super(source, intrinsics, index, state);
	}
}
