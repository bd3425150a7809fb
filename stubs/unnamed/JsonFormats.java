// Adapter: JsonFormats.json stands for the app's configured kotlinx Json (AppJson.json), through
// which the cloud code reads stored sessions and error bodies.
package unnamed;

public final class JsonFormats {
    public static final JsonFormat json = new JsonFormat(AppJson.json);

    private JsonFormats() {
    }
}
