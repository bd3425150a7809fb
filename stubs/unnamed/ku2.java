// Adapter: the name ku2 stands for R8-merged statics of kotlin-stdlib's kotlin.text.StringsKt (Strings.kt).
package unnamed;

import kotlin.text.StringsKt;

public final class ku2 {
    private ku2() {
    }

    /** StringsKt.contains(text, other, ignoreCase). */
    public static boolean Y(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** StringsKt.take(text, n): the first n chars (R8 moved the count first). */
    public static String D0(int n, String text) {
        return StringsKt.take(text, n);
    }

    /** StringsKt.trim(text). */
    public static CharSequence E0(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** StringsKt.isBlank(text). */
    public static boolean j0(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
