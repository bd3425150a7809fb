// Adapter: AbstractContinuation stands for kotlinx.coroutines.CancellableContinuationImpl(delegate, resumeMode), with
// getContinuationCancellationCause(parent) under the name getFailure and nameString() under the name name.
package unnamed;

import kotlinx.coroutines.CancellableContinuationImpl;

public abstract class AbstractContinuation extends CancellableContinuationImpl<Object> {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public AbstractContinuation(int resumeMode, Continuation delegate) {
        super(delegate, resumeMode);
    }

    /** getContinuationCancellationCause(parent): the cause to resume with when the parent job is cancelled. */
    public abstract Throwable getFailure(Job job);

    /** nameString(): the name that toString starts with. */
    public abstract String name();

    /** A parent that is an unnamed.Job goes to getFailure; any other parent gets kotlinx's own answer. */
    @Override
    public Throwable getContinuationCancellationCause(kotlinx.coroutines.Job parent) {
        return parent instanceof Job ? getFailure((Job) parent) : super.getContinuationCancellationCause(parent);
    }

    @Override
    protected String nameString() {
        return name();
    }
}
