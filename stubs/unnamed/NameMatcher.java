// Adapter: NameMatcher stands for kotlin.text.StringsKt and the string equality
// (kotlin.jvm.internal.Intrinsics.areEqual) that the renamed code calls through it.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NameMatcher {
    private NameMatcher() {
    }

    public static boolean matches(String a, String b) {
        return Intrinsics.areEqual(a, b);
    }

    /** StringsKt.encodeToByteArray(s): the UTF-8 bytes of s. */
    public static byte[] toBytes(String s) {
        return kotlin.text.StringsKt.encodeToByteArray(s);
    }

    /** StringsKt.encodeToByteArray(s) under the envelope codec's name. */
    public static byte[] encodeUtf8(String s) {
        return toBytes(s);
    }

    /** StringsKt.replace(s, oldValue, newValue, ignoreCase = false): every occurrence replaced. */
    public static String replace(String s, String oldValue, String newValue) {
        return kotlin.text.StringsKt.replace(s, oldValue, newValue, false);
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(s, prefix, ignoreCase);
    }

    public static boolean endsWith(String s, String suffix, boolean ignoreCase) {
        return kotlin.text.StringsKt.endsWith(s, suffix, ignoreCase);
    }

    /** StringsKt.toIntOrNull(s, radix), with the radix first as the renamed code passes it. */
    public static Integer toIntOrNull(int radix, String s) {
        return kotlin.text.StringsKt.toIntOrNull(s, radix);
    }

    public static Long toLongOrNull(String s) {
        return kotlin.text.StringsKt.toLongOrNull(s);
    }

    /** StringsKt.decodeToString(bytes): the bytes read as UTF-8, malformed input replaced. */
    public static String decodeBytes(byte[] bytes) {
        return kotlin.text.StringsKt.decodeToString(bytes);
    }

    /** StringsKt.decodeToString(bytes) under the envelope codec's name. */
    public static String decodeUtf8(byte[] bytes) {
        return decodeBytes(bytes);
    }

    /** StringsKt.decodeToString(bytes) under the session store's name. */
    public static String decodeToString(byte[] bytes) {
        return kotlin.text.StringsKt.decodeToString(bytes);
    }

    /** StringsKt.endsWith(s, suffix, ignoreCase) under the renamed name endsWithIgnoreCase. */
    public static boolean endsWithIgnoreCase(String s, String suffix, boolean ignoreCase) {
        return kotlin.text.StringsKt.endsWith(s, suffix, ignoreCase);
    }

    /** StringsKt.endsWith(name, suffix, ignoreCase): whether name ends with the marker suffix. */
    public static boolean matches(String name, String suffix, boolean ignoreCase) {
        return kotlin.text.StringsKt.endsWith(name, suffix, ignoreCase);
    }
}
