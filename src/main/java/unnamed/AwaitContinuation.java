/*
 * A continuation that works out its failure from the state of the job it holds.
 */
package unnamed;

public final class AwaitContinuation extends AbstractContinuation {
    public final Job job;

    public AwaitContinuation(Continuation continuation, Job job) {
        super(1, continuation);
        this.job = job;
    }

    @Override
    public final Throwable getFailure(Job job) {
        Object state = this.job.getState();
        if (state instanceof ExceptionHolder) {
            Throwable cause = ((ExceptionHolder) state).getCause();
            if (cause != null) {
                return cause;
            }
        }
        if (state instanceof CompletedValue) {
            return ((CompletedValue) state).cause;
        }
        return job.getCancellationException();
    }

    @Override
    public final String name() {
        return "AwaitContinuation";
    }
}
