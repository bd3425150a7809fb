// Adapter: ExecutionContext stands for kotlin.coroutines.CoroutineContext, the context of a channel flow.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ExecutionContext extends CoroutineContext {
}
