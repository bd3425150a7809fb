// Adapter: CoroutineDispatcher stands for kotlinx.coroutines.CoroutineDispatcher under the renamer's name: it hands each
// block to the kotlinx dispatcher it wraps; DEFAULT wraps Dispatchers.Default.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

public final class CoroutineDispatcher extends kotlinx.coroutines.CoroutineDispatcher {
    /** Dispatchers.Default. */
    public static final CoroutineDispatcher DEFAULT = new CoroutineDispatcher(Dispatchers.getDefault());

    private final kotlinx.coroutines.CoroutineDispatcher delegate;

    public CoroutineDispatcher(kotlinx.coroutines.CoroutineDispatcher delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return delegate.isDispatchNeeded(context);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        delegate.dispatch(context, block);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        delegate.dispatchYield(context, block);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
