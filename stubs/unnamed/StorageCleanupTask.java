// Adapter: StorageCleanupTask stands for VaultMaintenanceTask, the suspend lambda group of the vault
// upkeep, under the name and (arity, completion, tag) shape that LocalSyncTask's kind 7 builds it by
// (tag 3, the auto-lock: the vault locked, the host store's caches dropped, the session revoked).
package unnamed;

import kotlin.coroutines.Continuation;

public class StorageCleanupTask extends VaultMaintenanceTask {
    public StorageCleanupTask(int arity, Continuation<?> completion, byte tag) {
        super(arity, completion, tag);
    }
}
