// Stand-in: ResultSlot is androidx.concurrent.futures.ResolvableFuture: a DelegateFuture completed by set(value).
package unnamed;

public final class ResultSlot extends DelegateFuture {
    /** set(value): completes the future with value (null included); false when it was already done. */
    public boolean set(Object result) {
        if (ResolvableFutureBase.atomicHelper.compareAndSetValue(this, null, result == null ? ResolvableFutureBase.NULL_VALUE : result)) {
            ResolvableFutureBase.complete(this);
            return true;
        }
        return false;
    }
}
