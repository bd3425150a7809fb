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

    /**
     * The outlined concatenation of "VERB " + path + " -> " + status: prefix + middle + suffix +
     * number.
     */
    public static String concatWithInt(String prefix, int number, String middle, String suffix) {
        return prefix + middle + suffix + number;
    }

    /** The outlined concatenation of three strings. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
