// Adapter: iq1 stands for kotlinx.coroutines.internal.MainDispatcherLoader: iq1.a is its dispatcher
// (Dispatchers.Main, the main Looper's HandlerContext with kotlinx-coroutines-android) and .j that
// dispatcher's immediate form.
package unnamed;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class iq1 {
    /** MainDispatcherLoader.dispatcher. */
    public static final iq1 a = new iq1(Dispatchers.getMain());

    /** Dispatchers.Main.immediate. */
    public final MainCoroutineDispatcher j;

    private iq1(MainCoroutineDispatcher dispatcher) {
        this.j = dispatcher.getImmediate();
    }
}
