/*
 * Completes a GuardedFuture's delegate, by value or by exception, at most once. After a successful
 * set it drops tag, future and cancellationFuture; if it is garbage collected with the future
 * still pending, finalize fails that future.
 */
package unnamed;

public final class FutureCompleter {
    public Object tag;
    public GuardedFuture future;
    public ResultSlot cancellationFuture;
    /**
     * Set by either completion call, even when the future had already finished or been dropped.
     */
    public boolean attemptedSetting;

    public final void complete(Object obj) {
        this.attemptedSetting = true;
        GuardedFuture guardedFuture = this.future;
        if (guardedFuture != null) {
            DelegateFuture delegate = guardedFuture.delegate;
            // A null result is stored as NULL_VALUE, so that the compare-and-set against null can
            // tell set from unset.
            if (obj == null) {
                obj = ResolvableFutureBase.NULL_VALUE;
            }
            // Succeeds only while the delegate holds no value; a second complete, or one after
            // another result, changes nothing and keeps the references.
            if (ResolvableFutureBase.atomicHelper.compareAndSetValue(delegate, null, obj)) {
                ResolvableFutureBase.complete(delegate);
                this.tag = null;
                this.future = null;
                this.cancellationFuture = null;
            }
        }
    }

    public final void completeExceptionally(Throwable th) {
        this.attemptedSetting = true;
        GuardedFuture guardedFuture = this.future;
        if (guardedFuture != null && guardedFuture.delegate.setException(th)) {
            this.tag = null;
            this.future = null;
            this.cancellationFuture = null;
        }
    }

    @Override
    public final void finalize() {
        GuardedFuture guardedFuture = this.future;
        if (guardedFuture != null && !guardedFuture.delegate.isDone()) {
            guardedFuture.delegate.setException(new FutureFailure("The completer object was garbage collected - this future would otherwise never complete. The tag was: " + this.tag, (byte) 1));
        }
        // cancellationFuture is signalled only when neither complete nor completeExceptionally was
        // ever called.
        if (!this.attemptedSetting && this.cancellationFuture != null) {
            this.cancellationFuture.set(null);
        }
    }
}
