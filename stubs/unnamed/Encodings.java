// Adapter: Encodings stands for kotlin.text.Charsets (UTF_8), the charset that DavOperation reads
// response bodies with when the response names none.
package unnamed;

import java.nio.charset.Charset;
import kotlin.text.Charsets;

public final class Encodings {
    /** kotlin.text.Charsets.UTF_8. */
    public static final Charset defaultCharset = Charsets.UTF_8;

    private Encodings() {
    }
}
