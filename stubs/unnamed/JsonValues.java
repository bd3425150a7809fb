// Adapter: JsonValues is JsonFactory (kotlinx.serialization.json.JsonElementKt's JsonPrimitive
// factories) under another renamed name.
package unnamed;

public final class JsonValues extends JsonFactory {
    private JsonValues() {
    }
}
