// Stand-in: DimensionMath holds Compose's Dp.equals: two dimensions are equal when their floats compare equal.
package unnamed;

public final class DimensionMath {
    private DimensionMath() {
    }

    public static boolean isEqual(float a, float b) {
        return Float.compare(a, b) == 0;
    }
}
