// Adapter: bc0 stands for kotlinx.coroutines.scheduling.DefaultIoScheduler, i.e. kotlinx.coroutines.Dispatchers.IO.
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class bc0 {
    /** kotlinx.coroutines.Dispatchers.IO. */
    public static final CoroutineDispatcher g = Dispatchers.getIO();

    private bc0() {
    }
}
