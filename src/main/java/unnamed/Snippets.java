package unnamed;

import java.util.Map;

import kotlinx.serialization.json.JsonElementKt;

/** Shared steps of the JSON writers. */
public final class Snippets {
    private Snippets() {
    }

    /** Puts value under key as a JSON string. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void putString(String value, Map map, String key) {
        map.put(key, JsonElementKt.JsonPrimitive(value));
    }
}
