// Adapter: sh0 stands for kotlinx.coroutines.Dispatchers (its Default dispatcher).
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class sh0 {
    /** kotlinx.coroutines.Dispatchers.Default. */
    public static final CoroutineDispatcher a = Dispatchers.getDefault();

    private sh0() {
    }
}
