// Adapter: StringUtils stands for kotlin.text.StringsKt (and, merged in by R8, kotlin.io's File.resolve on path texts).
package unnamed;

import kotlin.text.StringsKt;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean hasPrefix(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    public static CharSequence trim(CharSequence s) {
        return StringsKt.trim(s);
    }

    public static String trimEnd(String s, char... chars) {
        return StringsKt.trimEnd(s, chars);
    }

    /** substringBefore(delimiter) with the missing-delimiter value defaulted to the string itself. */
    public static String substringBefore(String s, char delimiter) {
        return StringsKt.substringBefore(s, delimiter, s);
    }

    /** indexOf$default: the last argument is the R8 default mask and is not needed here. */
    public static int indexOf(CharSequence s, String other, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(s, other, startIndex, ignoreCase);
    }

    public static CharSequence replaceRange(CharSequence s, int startIndex, int endIndex, CharSequence replacement) {
        return StringsKt.replaceRange(s, startIndex, endIndex, replacement);
    }

    /** StringsKt.take(s, n), with the count first as the renamed code passes it. */
    public static String take(int n, String s) {
        return StringsKt.take(s, n);
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    /** StringsKt.startsWith(s, c, ignoreCase = false). */
    public static boolean startsWith(CharSequence s, char c) {
        return StringsKt.startsWith(s, c, false);
    }

    /** StringsKt.endsWith(s, c, ignoreCase = false). */
    public static boolean endsWith(CharSequence s, char c) {
        return StringsKt.endsWith(s, c, false);
    }

    /** StringsKt.contains(s, c, ignoreCase = false). */
    public static boolean containsChar(CharSequence s, char c) {
        return StringsKt.contains(s, c, false);
    }

    public static boolean containsString(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }

    /**
     * indexOf$default(s, other, startIndex, ignoreCase, mask): bit 2 of the R8 default mask takes
     * startIndex as 0 and bit 4 ignoreCase as false.
     */
    public static int indexOfString(CharSequence s, String other, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(s, other, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    /** indexOf$default(s, c, startIndex, mask): bit 2 of the mask takes startIndex as 0. */
    public static int indexOfChar(CharSequence s, char c, int startIndex, int mask) {
        return StringsKt.indexOf(s, c, (mask & 2) != 0 ? 0 : startIndex, false);
    }

    /** lastIndexOf$default(s, c, startIndex, mask): bit 2 of the mask takes startIndex as the last index. */
    public static int lastIndexOfChar(CharSequence s, char c, int startIndex, int mask) {
        return StringsKt.lastIndexOf(s, c, (mask & 2) != 0 ? StringsKt.getLastIndex(s) : startIndex, false);
    }

    /** substringAfterLast(delimiter) with the missing-delimiter value defaulted to the string itself. */
    public static String substringAfterLast(String s, char delimiter) {
        return StringsKt.substringAfterLast(s, delimiter, s);
    }

    public static String removePrefix(String s, String prefix) {
        return StringsKt.removePrefix(s, prefix);
    }

    public static String removeSuffix(String s, String suffix) {
        return StringsKt.removeSuffix(s, suffix);
    }

    public static boolean contains(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }

    /** CharSequence.isEmpty(). */
    public static boolean isEmpty(CharSequence s) {
        return s.length() == 0;
    }

    public static boolean isBlank(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    /** kotlin.text.StringsKt.split(text, *delimiters): the parts between any of the delimiter chars. */
    public static java.util.List<String> split(CharSequence text, char[] delimiters) {
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }

    /** kotlin.io's File(path).resolve(child), as text: a rooted child stays as it is, else it goes under path. */
    public static String resolve(String path, String child) {
        return kotlin.io.FilesKt.resolve(new java.io.File(path), child).getPath();
    }
}
