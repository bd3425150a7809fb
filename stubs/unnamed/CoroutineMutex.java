// Adapter: CoroutineMutex stands for kotlinx.coroutines.sync.Mutex (the lock that a suspend frame keeps).
package unnamed;

import kotlinx.coroutines.sync.Mutex;

public interface CoroutineMutex extends Mutex {
}
