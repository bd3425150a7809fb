// Adapter: FlowSource stands for kotlin.jvm.functions.Function0.
package unnamed;

import kotlin.jvm.functions.Function0;

public interface FlowSource extends Function0<Object> {
    /** invoke(): a clock's time in milliseconds, as ActivationManager reads it. */
    default long now() {
        return (Long) invoke();
    }

    /** invoke(): the next value of a source that gives null when it has no more (RepositoryPurgeCollector). */
    default Object next() {
        return invoke();
    }
}
