// Stand-in: AbstractContinuation is kotlinx's CancellableContinuationImpl(delegate, resumeMode) as seen by its subclasses:
// getFailure(job) is getContinuationCancellationCause(parent) and name() is nameString().
package unnamed;

public abstract class AbstractContinuation {
    public final int resumeMode;
    public final Continuation delegate;

    public AbstractContinuation(int resumeMode, Continuation delegate) {
        this.resumeMode = resumeMode;
        this.delegate = delegate;
    }

    /** The cause to resume with when the parent job is cancelled. */
    public abstract Throwable getFailure(Job job);

    /** The name used in toString. */
    public abstract String name();

    @Override
    public String toString() {
        return name() + "(" + delegate + ")@" + Integer.toHexString(System.identityHashCode(this));
    }
}
