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
}
