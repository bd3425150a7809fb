// Stand-in: DirectedMeasureScope stands for Compose's IntrinsicsMeasureScope: a measure scope with
// another scope's density and a given layout direction.
package unnamed;

public final class DirectedMeasureScope implements LayoutMeasureScope {
    private final Density density;
    private final LayoutDirection layoutDirection;

    public DirectedMeasureScope(IntrinsicScope density, LayoutDirection layoutDirection) {
        this.density = density;
        this.layoutDirection = layoutDirection;
    }

    @Override
    public float getDensity() {
        return density.getDensity();
    }

    @Override
    public float getFontScale() {
        return density.getFontScale();
    }

    @Override
    public LayoutDirection getLayoutDirection() {
        return layoutDirection;
    }
}
