// Stand-in: JsonSink is kotlinx.serialization's JSON tree encoder (AbstractJsonTreeEncoder) as its element consumer
// uses it: keys is the tag stack (the last is the current property name), putElement stores an element under a key,
// and result() is the JsonObject built so far.
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

public class JsonSink {
    public final List<String> keys = new ArrayList<>();
    public final Map<String, JsonElement> content = new LinkedHashMap<>();

    public void putElement(String key, JsonElement element) {
        content.put(key, element);
    }

    public JsonObject result() {
        return new JsonObject(new LinkedHashMap<>(content));
    }
}
