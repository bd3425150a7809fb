// Adapter: JsonFormat stands for kotlinx.serialization.json.Json; the renamed code calls
// decodeFromString with the text first.
package unnamed;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.json.Json;

public final class JsonFormat {
    private final Json json;

    JsonFormat(Json json) {
        this.json = json;
    }

    public Object decodeFromString(String text, DeserializationStrategy deserializer) {
        return json.decodeFromString(deserializer, text);
    }
}
