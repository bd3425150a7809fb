/*
 * A continuation frame for owner.execute. It holds the context, state and step across a suspension
 * and keeps the resume value in result.
 */
package unnamed;

public final class ResultContinuation extends n80 {
    public ContextHolder context;
    public StateHolder2 state;
    public StepHolder step;
    public Object result;
    public int stateBits;
    public final Owner owner;

    public ResultContinuation(Owner owner, n80 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        // The sign bit is set before owner.execute is re-entered with this frame and all other
        // arguments null.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, null, null, this);
    }
}
