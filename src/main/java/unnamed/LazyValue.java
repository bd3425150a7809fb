/*
 * Computes a value on first read from a FlowSource and returns it on later reads. Concurrent
 * readers may each run the initializer, but only the first result published by compare-and-set is
 * kept, and every caller gets that value.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;

public final class LazyValue implements Lazy, Serializable {

    /**
     * Updater over the volatile field f, which holds UNINITIALIZED_VALUE until a value is
     * published.
     */
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LazyValue.class, Object.class,
            "f");
    public volatile FlowSource initializer;
    public volatile Object f;

    public LazyValue(FlowSource initializer) {
        this.initializer = initializer;
        this.f = UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public final boolean isInitialized() {
        return f != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public final Object getValue() {
        Object value = this.f;
        UNINITIALIZED_VALUE marker = UNINITIALIZED_VALUE.INSTANCE;
        if (value != marker) {
            return value;
        }
        FlowSource initializer = this.initializer;
        if (initializer != null) {
            // The initializer runs without a lock, so under contention it may run more than once,
            // with the extra results discarded.
            Object created = initializer.invoke();
            AtomicReferenceFieldUpdater updater = VALUE_UPDATER;
            do {
                // Only the thread whose compare-and-set wins clears the initializer, so the
                // initializer can be collected; the loop repeats only while f still holds the
                // marker.
                if (updater.compareAndSet(this, marker, created)) {
                    this.initializer = null;
                    return created;
                }
            } while (updater.get(this) == marker);
        }
        // Reached when another thread published first, or when the initializer was already
        // cleared, which happens only after f was set.
        return this.f;
    }

    @Override
    public final String toString() {
        if (isInitialized()) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
