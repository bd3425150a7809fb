package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Readers see either the old or the new array, because growth publishes a fully filled copy
 * through the volatile field.
 */
public final class GrowableArray {
    private volatile AtomicReferenceArray<Object> array;

    public GrowableArray(int initialCapacity) {
        this.array = new AtomicReferenceArray<>(initialCapacity);
    }

    public final Object get(int index) {
        // The field is read once so the bounds check and the read use the same array.
        AtomicReferenceArray<Object> arr = this.array;
        // An index past the current length reads as null instead of throwing.
        if (index < arr.length()) {
            return arr.get(index);
        }
        return null;
    }

    public final int size() {
        return this.array.length();
    }

    /**
     * Growth is max(index + 1, capacity * 2). Capacity 4 and index 5 gives 8; capacity 4 and index
     * 10 gives 11.
     */
    public final void set(int index, Element element) {
        AtomicReferenceArray<Object> source = this.array;
        int capacity = source.length();

        // Fast path: direct update
        if (index < capacity) {
            source.set(index, element);
            return;
        }

        // Slow path: grow array (double capacity or jump to needed index)
        int newCapacity = Math.max(index + 1, capacity * 2);
        AtomicReferenceArray<Object> newArray = new AtomicReferenceArray<>(newCapacity);

        // Copy existing elements
        for (int i = 0; i < capacity; i++) {
            newArray.set(i, source.get(i));
        }

        // Set new element
        newArray.set(index, element);

        // Publish new array (volatile write)
        this.array = newArray;
    }
}
