// Stand-in: ValueChecks is a check on header texts: isEmpty tells whether a text has no characters.
package unnamed;

public final class ValueChecks {
    private ValueChecks() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text.length() == 0;
    }
}
