// Adapter: DeferredAction stands for VaultMaintenanceTask, the suspend lambda group of the vault
// upkeep, under the name that DependencyProvider builds it by.
package unnamed;

import kotlin.coroutines.Continuation;

public final class DeferredAction extends VaultMaintenanceTask {
    public DeferredAction(int arity, Continuation<?> completion, byte tag) {
        super(arity, completion, tag);
    }
}
