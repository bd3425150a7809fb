// Stand-in: j62 stands for androidx.compose.runtime.CompositionLocalMap (PersistentCompositionLocalMap).
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** An immutable map of provided composition locals, as seen at one point of the composition. */
public final class j62 {
    static final j62 EMPTY = new j62(Collections.emptyMap());

    private final Map<CompositionLocal, Object> values;

    private j62(Map<CompositionLocal, Object> values) {
        this.values = values;
    }

    public boolean contains(CompositionLocal local) {
        return values.containsKey(local);
    }

    /** The provided value; only meaningful when {@link #contains} is true. */
    public Object get(CompositionLocal local) {
        return values.get(local);
    }

    /** A map that provides value for local, and everything this map provides otherwise. */
    public j62 plus(CompositionLocal local, Object value) {
        Map<CompositionLocal, Object> copy = new HashMap<>(values);
        copy.put(local, value);
        return new j62(Collections.unmodifiableMap(copy));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof j62 && ((j62) other).values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
