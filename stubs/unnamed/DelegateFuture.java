// Stand-in: DelegateFuture is androidx.concurrent.futures.AbstractResolvableFuture (not served here): a Future whose value
// is set once, through ResolvableFutureBase.atomicHelper, to a result, NULL_VALUE, a failure or a cancellation.
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class DelegateFuture implements Future<Object> {
    /** Null while pending. */
    volatile Object value;

    /** setException(throwable): fails the future; false when it was already done. */
    public boolean setException(Throwable throwable) {
        // The throwable is not checked here, so a null becomes a Failure holding null; AndroidX's
        // AbstractResolvableFuture rejects a null with a NullPointerException first.
        if (ResolvableFutureBase.atomicHelper.compareAndSetValue(this, null, new ResolvableFutureBase.Failure(throwable))) {
            ResolvableFutureBase.complete(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public boolean isCancelled() {
        return value instanceof CancellationException;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // mayInterruptIfRunning is ignored in this stub, while AndroidX's AbstractResolvableFuture
        // keeps it in the cancellation and calls interruptTask() when it is true.
        if (ResolvableFutureBase.atomicHelper.compareAndSetValue(this, null, new CancellationException("Future.cancel() was called."))) {
            ResolvableFutureBase.complete(this);
            return true;
        }
        return false;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            while (value == null) {
                wait();
            }
        }
        return doneValue(value);
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (value == null) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return doneValue(value);
    }

    private static Object doneValue(Object value) throws ExecutionException {
        if (value instanceof CancellationException) {
            throw (CancellationException) new CancellationException("Task was cancelled.").initCause((CancellationException) value);
        }
        if (value instanceof ResolvableFutureBase.Failure) {
            throw new ExecutionException(((ResolvableFutureBase.Failure) value).exception);
        }
        return value == ResolvableFutureBase.NULL_VALUE ? null : value;
    }
}
