// Adapter: the name Dispatchers2 stands for kotlin.text.Charsets in the renamed code.
package unnamed;

import java.nio.charset.Charset;
import kotlin.text.Charsets;

public final class Dispatchers2 {
    /** kotlin.text.Charsets.UTF_8. */
    public static final Charset UTF_8 = Charsets.UTF_8;

    private Dispatchers2() {
    }
}
