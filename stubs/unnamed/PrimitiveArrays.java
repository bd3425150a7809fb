// Stand-in: shared empty primitive arrays.
package unnamed;

public final class PrimitiveArrays {
    private PrimitiveArrays() {
    }

    public static final long[] EMPTY_LONG_ARRAY = new long[0];
}
