// Adapter: StringMatching stands for kotlin.text.StringsKt (equals/endsWith with ignoreCase).
package unnamed;

import kotlin.text.StringsKt;

public final class StringMatching {
    private StringMatching() {
    }

    /** Host names compare without regard to case: StringsKt.equals(a, b, ignoreCase = true). */
    public static boolean sameText(String a, String b) {
        return StringsKt.equals(a, b, true);
    }

    public static boolean endsWith(String s, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(s, suffix, ignoreCase);
    }
}
