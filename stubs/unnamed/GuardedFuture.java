// Stand-in: GuardedFuture is CallbackToFutureAdapter.SafeFuture (androidx.concurrent, not served here): the future handed
// out for a completer, whose delegate (a DelegateFuture) holds the result.
package unnamed;

public final class GuardedFuture {
    public final DelegateFuture delegate;

    public GuardedFuture(DelegateFuture delegate) {
        this.delegate = delegate;
    }
}
