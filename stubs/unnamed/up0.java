// Adapter: up0 stands for kotlin.coroutines.EmptyCoroutineContext (up0.e = EmptyCoroutineContext.INSTANCE).
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class up0 {
    public static final CoroutineContext e = EmptyCoroutineContext.INSTANCE;

    private up0() {
    }
}
