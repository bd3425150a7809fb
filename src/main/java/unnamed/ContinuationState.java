/*
 * Suspension frame for NodeUtils.collectFlow that keeps the flow, the animation target and the
 * step label, and re-enters collectFlow with a null first argument and itself.
 */
package unnamed;

public final class ContinuationState extends Continuation2 {
		public ValueFlow flow;
		public AnimationTarget   receiver;
		public Object   result;
		public int      label;

		public ContinuationState(Continuation completion) {
			super(completion);
		}

		@Override
		public final Object invokeSuspend(Object obj) {
			this.result = obj;
			this.label |= Integer.MIN_VALUE;
			return NodeUtils.collectFlow(null, this);
		}
	}
