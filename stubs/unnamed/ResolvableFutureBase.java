// Stand-in: ResolvableFutureBase holds the statics of androidx.concurrent.futures.AbstractResolvableFuture (not served here):
// NULL_VALUE (a null result), atomicHelper (the compare-and-set of a future's value) and complete (wakes its waiters).
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ResolvableFutureBase {
    /** The value of a future completed with null, so that null still means "not done". */
    public static final Object NULL_VALUE = new Object();
    public static final AtomicHelper atomicHelper = new AtomicHelper();

    private ResolvableFutureBase() {
    }

    /** Wakes every thread blocked in the future's get(). */
    public static void complete(DelegateFuture future) {
        synchronized (future) {
            future.notifyAll();
        }
    }

    /** A failed future's value. */
    static final class Failure {
        final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    /** AbstractResolvableFuture.AtomicHelper over a field updater. */
    public static final class AtomicHelper {
        private static final AtomicReferenceFieldUpdater<DelegateFuture, Object> VALUE =
                AtomicReferenceFieldUpdater.newUpdater(DelegateFuture.class, Object.class, "value");

        /** Sets the future's value to update if it is still expect. */
        public boolean compareAndSetValue(DelegateFuture future, Object expect, Object update) {
            return VALUE.compareAndSet(future, expect, update);
        }
    }
}
