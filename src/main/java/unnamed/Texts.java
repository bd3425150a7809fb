package unnamed;

import kotlin.text.StringsKt;

/** Shared string steps. */
public final class Texts {
    private Texts() {
    }

    /** True when s is empty or holds only white space. */
    public static boolean isBlank(String s) {
        return StringsKt.isBlank(s);
    }
}
