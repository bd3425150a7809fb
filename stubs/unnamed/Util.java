// Adapter: the name Util stands for R8-merged statics of kotlin-stdlib (kotlin.collections.SetsKt, ArraysKt).
package unnamed;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;

public final class Util {
    private Util() {
    }

    /** SetsKt.setOf(elements). */
    public static <T> Set<T> setOf(T[] elements) {
        return SetsKt.setOf(elements);
    }

    /** ArraysKt.contains(chars, c). */
    public static boolean containsChar(char[] chars, char c) {
        return ArraysKt.contains(chars, c);
    }
}
