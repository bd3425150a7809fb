// Adapter: ConstraintMath is androidx.compose.ui.unit.Constraints' accessors (hasBoundedWidth, minWidth,
// maxWidth, maxHeight) over ConstraintsUtil's packed long.
package unnamed;

public final class ConstraintMath {
    private ConstraintMath() {
    }

    /** hasBoundedWidth: maxWidth is not Constraints.Infinity. */
    public static boolean isBounded(long constraints) {
        return ConstraintsUtil.maxWidth(constraints) != ConstraintsUtil.INFINITY;
    }

    /** minWidth. */
    public static int minOf(long constraints) {
        return ConstraintsUtil.minWidth(constraints);
    }

    /** maxWidth. */
    public static int maxOf(long constraints) {
        return ConstraintsUtil.maxWidth(constraints);
    }

    /** maxHeight. */
    public static int heightOf(long constraints) {
        return ConstraintsUtil.maxHeight(constraints);
    }
}
