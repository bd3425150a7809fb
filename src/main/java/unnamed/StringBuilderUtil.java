/*
 * Static helpers that build record text and fold field hashes: the builder helpers return or
 * extend a StringBuilder for the caller to finish, the concat helpers return finished strings, and
 * every hash helper delegates to combine, so they give equal results for equal arguments.
 */
package unnamed;

/**
 * toString and hashCode steps of the settings and sync records: builders of five parts, four
 * appends, string concatenation, and (hash + field hash) * multiplier folds of one field.
 */
public final class StringBuilderUtil {
    private StringBuilderUtil() {
    }

    /**
     * Returns the builder still open; the caller appends the remaining fields and calls toString.
     */
    public static StringBuilder start(String a, Object b, String c, Object d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /**
     * Extends sb in place and returns nothing, so parts land in call order.
     */
    public static void appendFields(StringBuilder sb, Object a, String b, Object c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }

    public static void appendIntPair(StringBuilder sb, int a, String b, int c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }

    public static String concat(String a, Object b, String c) {
        return a + b + c;
    }

    public static String concat(String a, Object b, String c, Object d, String e) {
        return a + b + c + d + e;
    }

    public static String concatParts(String a, Object b, String c, Object d, String e) {
        return a + b + c + d + e;
    }

    /**
     * The prefix goes first even though it is passed second.
     */
    public static String prefixed(Object value, String prefix) {
        return prefix + value;
    }

    /**
     * A null value counts as 0, and int overflow wraps; for example hash 1, value "a" (hash 97)
     * and multiplier 31 give (1 + 97) * 31 = 3038.
     */
    public static int combine(int hash, Object value, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int combineHash(int hash, Object value, int multiplier) {
        return combine(hash, value, multiplier);
    }

    public static int hashCombine(int hash, Object value, int multiplier) {
        return combine(hash, value, multiplier);
    }

    public static int hashStep(int hash, Object value, int multiplier) {
        return combine(hash, value, multiplier);
    }

    public static int hashString(int hash, Object value, int multiplier) {
        return combine(hash, value, multiplier);
    }

    public static int mixHash(int hash, Object value, int multiplier) {
        return combine(hash, value, multiplier);
    }

    public static int addHash(int hash, Object value, int multiplier) {
        return combine(hash, value, multiplier);
    }

    /** new StringBuilder(a).append(b).append(c), as the sync summary text starts. */
    public static StringBuilder startParts(String a, Object b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /**
     * Same text as start with five parts, built by extending the three-part builder.
     */
    public static StringBuilder startParts(String a, Object b, String c, Object d, String e) {
        return startParts(a, b, c).append(d).append(e);
    }
}
