// Adapter: y90 stands for kotlinx.coroutines.CoroutineScope.
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public interface y90 extends CoroutineScope {
}
