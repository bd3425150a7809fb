// Adapter: the name StringsJVM stands for R8-merged static helpers of kotlin.text (kotlin.text.StringsKt, ...).
package unnamed;

import kotlin.text.StringsKt;

public final class StringsJVM {
    private StringsJVM() {
    }

    /** kotlin.text.StringsKt.trim(CharSequence): without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
