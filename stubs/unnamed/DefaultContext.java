// Adapter: DefaultContext stands for kotlin.coroutines.EmptyCoroutineContext; instance is its INSTANCE.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class DefaultContext {
    public static final CoroutineContext instance = EmptyCoroutineContext.INSTANCE;

    private DefaultContext() {
    }
}
