/*
 * Snapshot observer that hands out one cached ContinuationLambda per observed scope and batches
 * removals: operations queue in changes, and applyPending replays them into pendingBuffer under
 * the lock. The constructor registers a callback in the global apply-observer list and keeps its
 * handle so reset can dispose of it.
 */
package unnamed;

import java.util.ArrayList;

public final class PointerInputManager extends SnapshotObserverBase {
    
    public final HashStore pendingBuffer = VelocityUtils.newStore();
    
    public final ArrayList changes = new ArrayList();

    public final HashStore nodeCache = new HashStore();
    
    public final ObserverHandle cleanupHook;

    @Override
    public final void enqueueRemoval(ObservedScope changes) {
        this.changes.add(new RemoveOp(changes));
    }

    @Override
    public final void applyPending() {
        synchronized (lock) {
            int i = 0;

            // Replays the queued operations in order, applying puts and removes to pendingBuffer
            // and throwing on any other operation type.
            for (int count = this.changes.size(); i < count; ++i) {
                PendingOp change = (PendingOp) this.changes.get(i);
                if (!(change instanceof PutOp)) {
                    if (!(change instanceof RemoveOp)) {
                        throw new UnmatchedBranchException();
                    }

                    VelocityUtils.remove(pendingBuffer, ((RemoveOp) change).key);
                } else {
                    VelocityUtils.put(pendingBuffer, ((PutOp) change).key, ((PutOp) change).value);
                }
            }
        }
        // The queue is cleared outside the lock, after the replay.
        changes.clear();
    }

    @Override
    public final void reset() {
        cleanupHook.dispose();
        changes.clear();
        nodeCache.clear();
        synchronized (lock) {
            pendingBuffer.clear();
        }
    }

    @Override
    public final Logger getOrCreate(ObservedScope pointerInputChange) {
        HashStore cache = nodeCache;
        Logger existing = (Logger) cache.get(pointerInputChange);
        // On a miss, the new lambda is written straight into the store's key and value arrays at
        // the slot reported by findInsertIndex.
        if (existing == null) {
            existing = new ContinuationLambda(this, pointerInputChange, (byte) 20);
            int index = cache.findInsertIndex(pointerInputChange);
            // a negative index is the complement of the free slot
            if (index < 0) {
                // For example, -4 becomes 3.
                index ^= 0xffffffff;
            }
            Object[] values = cache.values;
            Object previous = values[index];
            cache.keys[index] = pointerInputChange;
            values[index] = existing;
        }
        return existing;
    }

    @Override
    public final void release(ObservedNode pointerChange) {
        // Drops the cached lambda, then queues a removal from pendingBuffer and applies it at
        // once.
        nodeCache.remove(pointerChange);
        enqueueRemoval(pointerChange);
        applyPending();
    }

    public PointerInputManager() {
        super((byte)1);
        DispatchingCallback hook = new DispatchingCallback(this, (byte) 15);
        // Takes a checkpoint of the current snapshot before the observer list is changed.
        SnapshotRegistry.checkpoint(SnapshotRegistry.current);
        // register the callback with the global observer list
        synchronized (SnapshotRegistry.lock) {
            SnapshotRegistry.applyObservers = ListOps.plus(SnapshotRegistry.applyObservers, hook);
        }
        this.cleanupHook = new ObserverHandle(hook);
    }
}
