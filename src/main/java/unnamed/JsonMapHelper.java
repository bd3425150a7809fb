/*
 * Every public method forwards to one of five core steps: startBuilder, appendFields,
 * appendAndBuild, concat, or the mixInt, mixLong and mixBoolean folds. The other names are aliases
 * with identical results, so any of them can be swapped for its core method. A toString runs one
 * start call, then append calls on that same builder, then one finish call that returns the text.
 * A hashCode chains the mix calls, passing each result in as the next hash.
 */
package unnamed;

/**
 * Shared toString and hashCode steps of the data classes: a toString starts a builder with five
 * parts, appends four more and closes with a value and a suffix; a hashCode folds one field into
 * the running hash as (hash + field hash) * multiplier.
 */
public final class JsonMapHelper {
    private JsonMapHelper() {
    }

    /** Snippets.putString under BiometricStatusJob's name: value under key as a JSON string. */
    @SuppressWarnings("rawtypes")
    public static void putString(String value, java.util.Map map, String key) {
        // Only forwards, so how the value is written is decided by Snippets.putString.
        Snippets.putString(value, map, key);
    }

    /**
     * Appends the five parts in argument order; a null Object part is appended as the text "null",
     * not skipped.
     */
    public static StringBuilder startBuilder(String a, Object b, String c, Object d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder builderOf(String a, Object b, String c, Object d, String e) {
        // Alias of startBuilder, as are newBuilder, startToString and startPairs.
        return startBuilder(a, b, c, d, e);
    }

    public static StringBuilder newBuilder(String a, Object b, String c, Object d, String e) {
        return startBuilder(a, b, c, d, e);
    }

    public static StringBuilder startToString(String a, Object b, String c, Object d, String e) {
        return startBuilder(a, b, c, d, e);
    }

    public static StringBuilder startPairs(String a, Object b, String c, Object d, String e) {
        return startBuilder(a, b, c, d, e);
    }

    public static void appendFields(StringBuilder sb, Object a, String b, Object c, String d) {
        // Mutates sb in place and returns nothing, so the caller must keep its own reference to
        // the builder it started.
        sb.append(a).append(b).append(c).append(d);
    }

    public static void appendPairs(StringBuilder sb, Object a, String b, Object c, String d) {
        appendFields(sb, a, b, c, d);
    }

    public static void appendParts(StringBuilder sb, Object a, String b, Object c, String d) {
        appendFields(sb, a, b, c, d);
    }

    public static void appendAll(StringBuilder sb, Object a, String b, Object c, String d) {
        appendFields(sb, a, b, c, d);
    }

    public static void appendStringPair(StringBuilder sb, Object a, String b, Object c, String d) {
        appendFields(sb, a, b, c, d);
    }

    public static String appendAndBuild(Object value, String suffix, StringBuilder sb) {
        // Appends value then suffix and returns the whole text; sb still holds that text
        // afterwards, so it should not be reused for another string.
        return sb.append(value).append(suffix).toString();
    }

    public static String appendWithSuffix(Object value, String suffix, StringBuilder sb) {
        return appendAndBuild(value, suffix, sb);
    }

    public static String appendClosing(Object value, String suffix, StringBuilder sb) {
        return appendAndBuild(value, suffix, sb);
    }

    public static String finish(Object value, String suffix, StringBuilder sb) {
        return appendAndBuild(value, suffix, sb);
    }

    public static String finishBuilder(Object value, String suffix, StringBuilder sb) {
        return appendAndBuild(value, suffix, sb);
    }

    public static String concat(String a, Object b, String c) {
        // Plain concatenation in order; a null b becomes "null".
        return a + b + c;
    }

    public static String join(String a, Object b, String c) {
        return a + b + c;
    }

    public static int mixInt(int value, int hash, int multiplier) {
        // Integer.hashCode(value) is the value itself, so hash 3, value 5, multiplier 31 gives (3
        // + 5) * 31 = 248; int overflow wraps silently. The field value comes first here, unlike
        // mixBoolean.
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static int combineInt(int value, int hash, int multiplier) {
        return mixInt(value, hash, multiplier);
    }

    public static int combine(int value, int hash, int multiplier) {
        return mixInt(value, hash, multiplier);
    }

    public static int mixIntHash(int value, int hash, int multiplier) {
        return mixInt(value, hash, multiplier);
    }

    public static int hashInt(int value, int hash, int multiplier) {
        return mixInt(value, hash, multiplier);
    }

    public static int hashCombine(int value, int hash, int multiplier) {
        return mixInt(value, hash, multiplier);
    }

    public static int mixLong(long value, int hash, int multiplier) {
        // Long.hashCode folds the high 32 bits into the low ones (value ^ (value >>> 32)), so
        // value 1, hash 0, multiplier 31 gives 31.
        return (hash + Long.hashCode(value)) * multiplier;
    }

    public static int combineLong(long value, int hash, int multiplier) {
        return mixLong(value, hash, multiplier);
    }

    public static int mixHash(long value, int hash, int multiplier) {
        return mixLong(value, hash, multiplier);
    }

    public static int mixBoolean(int hash, int multiplier, boolean value) {
        // Boolean.hashCode is 1231 for true and 1237 for false, so true with hash 0 and multiplier
        // 31 gives 38161. The value is the last argument here.
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static int combineBoolean(int hash, int multiplier, boolean value) {
        // Alias of mixBoolean with the same argument order, as are hashBoolean, addBooleanHash and
        // hashWith.
        return mixBoolean(hash, multiplier, value);
    }

    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return mixBoolean(hash, multiplier, value);
    }

    public static int addBooleanHash(int hash, int multiplier, boolean value) {
        return mixBoolean(hash, multiplier, value);
    }

    public static int hashWith(int hash, int multiplier, boolean value) {
        return mixBoolean(hash, multiplier, value);
    }
}
