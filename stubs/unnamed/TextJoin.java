// Adapter: TextJoin stands for Texts' outlined string concatenation (Texts.concatWithInt) under
// DeletionsFetcher's name.
package unnamed;

public final class TextJoin {
    private TextJoin() {
    }

    /** Texts.concatWithInt: prefix + middle + suffix + number. */
    public static String concat(String prefix, int number, String middle, String suffix) {
        return Texts.concatWithInt(prefix, number, middle, suffix);
    }
}
