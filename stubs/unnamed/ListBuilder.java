// Stand-in: ListBuilder is a persistent-list builder (kotlinx.collections.immutable
// PersistentList.Builder as Compose uses it): add values, then build a read-only list.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListBuilder {
    private final ArrayList<Object> values = new ArrayList<>();

    public boolean add(Object value) {
        return values.add(value);
    }

    /** A read-only copy of the values added so far. */
    @SuppressWarnings("rawtypes")
    public List build() {
        return Collections.unmodifiableList(new ArrayList<>(values));
    }
}
