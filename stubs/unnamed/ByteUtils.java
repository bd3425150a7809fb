// Adapter: ByteUtils stands for kotlin.collections.ArraysKt (byte-array copyOfRange and plus).
package unnamed;

import kotlin.collections.ArraysKt;

public final class ByteUtils {
    private ByteUtils() {
    }

    /** ArraysKt.copyOfRange(array, from, to). */
    public static byte[] slice(byte[] array, int from, int to) {
        return ArraysKt.copyOfRange(array, from, to);
    }

    /** ArraysKt.plus(first, second): the two arrays one after the other. */
    public static byte[] combine(byte[] first, byte[] second) {
        return ArraysKt.plus(first, second);
    }
}
