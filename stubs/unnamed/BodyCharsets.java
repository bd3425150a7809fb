// Adapter: BodyCharsets stands for kotlin.text.Charsets (UTF_8), the charset that the sync helpers
// read response bodies with when the response names none.
package unnamed;

import java.nio.charset.Charset;
import kotlin.text.Charsets;

public final class BodyCharsets {
    /** kotlin.text.Charsets.UTF_8 (DeletionsFetcher). */
    public static final Charset primary = Charsets.UTF_8;

    /** kotlin.text.Charsets.UTF_8 (E2eeFetcher). */
    public static final Charset fallback = Charsets.UTF_8;

    private BodyCharsets() {
    }
}
