// Stand-in: PropertySink is Compose's SemanticsPropertyReceiver: a map of property keys to values.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class PropertySink {
    public final Map<PropertyKey, Object> values = new LinkedHashMap<>();

    public void set(PropertyKey key, Object value) {
        values.put(key, value);
    }

    public Object get(PropertyKey key) {
        return values.get(key);
    }
}
