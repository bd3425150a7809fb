/*
 * A Runnable that is due at nanoTime and kept in a DelayedHeap ordered by that time. tryEnqueue
 * adds the task to a heap while holding the task lock and then the heap lock, and returns 0. It
 * returns 2 if the task is disposed, or 1 if the state is completed. remove takes the task out of
 * its heap and marks it disposed. After that, setHeap fails its requirement check and tryEnqueue
 * keeps returning 2.
 */
package unnamed;

public abstract class DelayedTask implements Runnable, Comparable, HeapEntry {

    public long nanoTime;
    /**
     * Holds null, the DelayedHeap that contains this task, or CommonUtils.DISPOSED. It is volatile
     * so that reads see the latest write.
     */
    private volatile Object _heap;
    /**
     * The task's position in the heap array, -1 until the heap sets it. remove uses it to delete
     * the task in place.
     */
    public int heapIndex;

    public DelayedTask(long longValue) {
        this.nanoTime = longValue;
        this.heapIndex = -1;
    }

    @Override
    public final void remove() {
        // The task lock is taken before the heap lock, the same order that tryEnqueue uses.
        synchronized (this) {
            Object heapRef = this._heap;
            if (heapRef == CommonUtils.DISPOSED) {
                return;
            }
            DelayedHeap heap = heapRef instanceof DelayedHeap ? (DelayedHeap) heapRef : null;
            if (heap != null) {
                synchronized (heap) {
                    HeapRef ref = this._heap instanceof HeapRef ? (HeapRef) this._heap : null;
                    if (ref != null) {
                        heap.removeAt(this.heapIndex);
                    }
                    // Whichever branch runs, the task ends up disposed, so a later remove returns
                    // at once.
                    this._heap = CommonUtils.DISPOSED;
                }
            } else {
                this._heap = CommonUtils.DISPOSED;
            }
        }
    }

    public final int tryEnqueue(long currentTime, DelayedHeap heap, TaskState state) {
        synchronized (this) {
            if (this._heap == CommonUtils.DISPOSED) {
                return 2;
            }
            synchronized (heap) {
                DelayedTask[] elements = heap.elements;
                DelayedTask top = elements != null ? elements[0] : null;
                int stateIndex = TaskState.stateIndex;
                // a completed task state accepts no more tasks
                if (UnsafeAccess.unsafe.getIntVolatile(state, TaskState.completedOffset) == 1) {
                    return 1;
                }
                // The heap's timeNow never moves backwards. currentTime is lowered to the top
                // task's time if that time is earlier, and then raised to timeNow if it is not
                // later.
                if (top == null) {
                    heap.timeNow = currentTime;
                } else {
                    long nextTime = top.nanoTime;
                    // Times are compared through the sign of a difference rather than directly,
                    // which keeps the order correct when nano times wrap around.
                    if (nextTime - currentTime < 0L) {
                        currentTime = nextTime;
                    }
                    long heapTime = heap.timeNow;
                    if (currentTime - heapTime > 0L) {
                        heap.timeNow = currentTime;
                    } else {
                        currentTime = heapTime;
                    }
                }
                // A task that is already overdue is moved up to currentTime. Example: with timeNow
                // 100, top 90 and current 120, current becomes 90 and then 100, so a task due at
                // 95 is set to 100.
                if (this.nanoTime - currentTime < 0L) {
                    this.nanoTime = currentTime;
                }
                heap.add(this);
                return 0;
            }
        }
    }

    public final void setHeap(DelayedHeap delayedPolledHeap) {
        if (this._heap != CommonUtils.DISPOSED) {
            this._heap = delayedPolledHeap;
            return;
        }
        DebugLog.failRequirement("Failed requirement.");
    }

    @Override
    public final int compareTo(Object other) {
        DelayedTask that = (DelayedTask) other;
        long diff = this.nanoTime - that.nanoTime;
        if (diff > 0) {
            return 1;
        }
        return diff < 0 ? -1 : 0;
    }

    @Override
    public String toString() {
        String s = "Delayed[nanos=";
        return s + this.nanoTime + ']';
    }
}
