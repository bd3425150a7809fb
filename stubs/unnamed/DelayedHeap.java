// Stand-in: DelayedHeap is kotlinx's EventLoopImplBase.DelayedTaskQueue: a binary min-heap of DelayedTasks ordered by
// nanoTime (ThreadSafeHeap), with timeNow, the base time that enqueued tasks are moved up to. Callers lock it.
package unnamed;

import java.util.Arrays;

public class DelayedHeap implements HeapRef {
    /** The heap array: elements[0] is the earliest task; slots from the size on are null. */
    public DelayedTask[] elements;
    public long timeNow;
    private int size;

    public DelayedHeap(long timeNow) {
        this.timeNow = timeNow;
    }

    public synchronized int size() {
        return size;
    }

    /** ThreadSafeHeap.addImpl: appends the task, records its heap and index, and sifts it up. */
    public synchronized void add(DelayedTask task) {
        task.setHeap(this);
        if (elements == null) {
            elements = new DelayedTask[4];
        } else if (size >= elements.length) {
            elements = Arrays.copyOf(elements, size * 2);
        }
        int index = size++;
        elements[index] = task;
        task.heapIndex = index;
        siftUp(index);
    }

    /** ThreadSafeHeap.removeAtImpl: removes the task at index, keeps the heap order and returns the task. */
    public synchronized DelayedTask removeAt(int index) {
        DelayedTask[] a = elements;
        size--;
        if (index < size) {
            swap(index, size);
            int parent = (index - 1) / 2;
            if (index > 0 && a[index].compareTo(a[parent]) < 0) {
                swap(index, parent);
                siftUp(parent);
            } else {
                siftDown(index);
            }
        }
        DelayedTask result = a[size];
        result.setHeap(null);
        result.heapIndex = -1;
        a[size] = null;
        return result;
    }

    private void siftUp(int i) {
        while (i > 0) {
            int parent = (i - 1) / 2;
            if (elements[parent].compareTo(elements[i]) <= 0) {
                return;
            }
            swap(i, parent);
            i = parent;
        }
    }

    private void siftDown(int i) {
        while (true) {
            int j = 2 * i + 1;
            if (j >= size) {
                return;
            }
            if (j + 1 < size && elements[j + 1].compareTo(elements[j]) < 0) {
                j++;
            }
            if (elements[i].compareTo(elements[j]) <= 0) {
                return;
            }
            swap(i, j);
            i = j;
        }
    }

    private void swap(int i, int j) {
        DelayedTask ti = elements[i];
        DelayedTask tj = elements[j];
        elements[i] = tj;
        elements[j] = ti;
        tj.heapIndex = i;
        ti.heapIndex = j;
    }
}
