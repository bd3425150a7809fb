// Stand-in: PolicyState is androidx.compose.runtime's SnapshotMutableStateImpl with a mutation policy (x42 is the one
// with structural equality): a set that the policy calls equivalent is dropped, any other one is kept and asks each
// composition that read the state for a new pass.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.BiPredicate;

public final class PolicyState implements zv1 {
    private volatile Object value;
    private final BiPredicate<Object, Object> equivalent;
    private final Set<i21> readers = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public PolicyState(Object value, BiPredicate<Object, Object> equivalent) {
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
