// Adapter: the name ru2 stands for R8-merged statics of kotlin-stdlib's kotlin.text.StringsKt (StringsJVM.kt).
package unnamed;

import kotlin.text.StringsKt;

public final class ru2 {
    private ru2() {
    }

    /** StringsKt.startsWith(text, prefix, ignoreCase). */
    public static boolean U(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** StringsKt.equals(a, b, ignoreCase = true); R8 folded the constant argument into the call. */
    public static boolean O(String a, String b) {
        return StringsKt.equals(a, b, true);
    }

    /** StringsKt.decodeToString(bytes): the bytes as UTF-8. */
    public static String L(byte[] bytes) {
        return StringsKt.decodeToString(bytes);
    }

    /** StringsKt.encodeToByteArray(text): the text as UTF-8. */
    public static byte[] M(String text) {
        return StringsKt.encodeToByteArray(text);
    }
}
