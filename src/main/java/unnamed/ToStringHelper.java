/*
 * Builds record text in steps: start opens the builder, appendAll extends it in place, finish ends
 * it.
 */
package unnamed;

/** toString steps of the cloud session records. */
public final class ToStringHelper {
    private ToStringHelper() {
    }

    public static StringBuilder start(String a, Object b, String c, Object d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static void appendAll(StringBuilder sb, Object a, String b, Object c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }

    /**
     * Appends the last value and suffix, then returns the whole text.
     */
    public static String finish(Object value, String suffix, StringBuilder sb) {
        return sb.append(value).append(suffix).toString();
    }
}
