// Stand-in: AttachableNode is Compose's Modifier.Node as its traversals and requests read it: attached while it is in
// a tree, and the coroutine scope of its work, on the main thread, cancelled when the node detaches.
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public class AttachableNode {
    public volatile boolean attached;
    private CoroutineScope scope;

    /** The node's scope, made on first use. */
    public synchronized CoroutineScope coroutineScope() {
        if (scope == null) {
            scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));
        }
        return scope;
    }

    /** Detaches the node: its scope's work is cancelled. */
    public synchronized void detach() {
        attached = false;
        if (scope != null) {
            CoroutineScopeKt.cancel(scope, null);
            scope = null;
        }
    }
}
