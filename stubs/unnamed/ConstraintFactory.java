// Adapter: ConstraintFactory.pack is androidx.compose.ui.unit.Constraints(minWidth, maxWidth, minHeight,
// maxHeight), packed by ConstraintsUtil.
package unnamed;

public final class ConstraintFactory {
    private ConstraintFactory() {
    }

    public static long pack(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return ConstraintsUtil.create(minWidth, maxWidth, minHeight, maxHeight, 0);
    }
}
