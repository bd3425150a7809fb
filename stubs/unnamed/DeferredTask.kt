// Adapter: DeferredTask stands for LocalSyncTask, the suspend lambda group of the background tasks,
// under the name and (arity, completion, kind) shape that DependencyProvider builds it by; as a
// Reactivator it is the suspend () -> Any? that RepositoryPurger runs.
package unnamed

import kotlin.coroutines.Continuation

class DeferredTask(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    kind: Byte,
) : LocalSyncTask(kind), Reactivator
