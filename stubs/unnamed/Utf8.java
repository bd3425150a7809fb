// Adapter: Utf8 stands for kotlin.text.StringsKt's UTF-8 conversions (encodeToByteArray,
// decodeToString).
package unnamed;

import kotlin.text.StringsKt;

public final class Utf8 {
    private Utf8() {
    }

    public static byte[] encode(String s) {
        return StringsKt.encodeToByteArray(s);
    }

    public static String decode(byte[] bytes) {
        return StringsKt.decodeToString(bytes);
    }
}
