// Stand-in for kotlin-stdlib's kotlin.collections.builders.SetBuilder (what buildSet { add(..) } fills):
// the renamed code reads its backing map as `map`, which the real class keeps private.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NameIndex {
    /** The set's elements as keys (each mapped to TRUE), in insertion order. */
    public final Map<String, Boolean> map = new LinkedHashMap<>();
    boolean built;

    /** Adds an element while building; false when it was already there. */
    public boolean add(String element) {
        if (built) {
            throw new UnsupportedOperationException("NameIndex is read-only once built");
        }
        return map.put(element, Boolean.TRUE) == null;
    }
}
