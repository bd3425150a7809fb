// Stand-in: x42 stands for androidx.compose.runtime.SnapshotMutableStateImpl (what mutableStateOf returns),
// with structural equality as its mutation policy unless it is given another.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.BiPredicate;

/**
 * Holds one value. A composition that reads it during a pass is remembered (weakly); setting a
 * value that the policy doesn't call equivalent to the current one asks each of them for a new
 * pass.
 */
public final class x42 implements zv1, StateHolder {
    private volatile Object value;
    private final Set<i21> readers = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private final BiPredicate<Object, Object> equivalent;

    x42(Object value) {
        this(value, Objects::equals);
    }

    public x42(Object value, BiPredicate<Object, Object> equivalent) {
        this.value = value;
        this.equivalent = equivalent;
    }

    @Override
    public Object getValue() {
        i21 composing = i21.current();
        if (composing != null) {
            readers.add(composing);
        }
        return value;
    }

    @Override
    public void setValue(Object newValue) {
        if (equivalent.test(value, newValue)) {
            return;
        }
        value = newValue;
        List<i21> toNotify;
        synchronized (readers) {
            toNotify = new ArrayList<>(readers);
        }
        for (i21 composition : toNotify) {
            composition.invalidate();
        }
    }

    @Override
    public String toString() {
        return "MutableState(value=" + value + ")";
    }
}
