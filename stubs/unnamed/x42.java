// Stand-in: x42 stands for androidx.compose.runtime.SnapshotMutableStateImpl (what mutableStateOf returns).
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Holds one value. A composition that reads it during a pass is remembered (weakly); setting a
 * value not equal to the current one (structural equality) asks each of them for a new pass.
 */
public final class x42 implements zv1, StateHolder {
    private volatile Object value;
    private final Set<i21> readers = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    x42(Object value) {
        this.value = value;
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
        if (Objects.equals(value, newValue)) {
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
