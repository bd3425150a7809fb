// Stand-in: InsetsMap maps each insets type to its InsetsState.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class InsetsMap {
    public final Map<InsetsType, InsetsState> states = new LinkedHashMap<>();

    public Object get(Object type) {
        return states.get(type);
    }
}
