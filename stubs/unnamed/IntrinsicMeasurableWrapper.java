// Stand-in: IntrinsicMeasurableWrapper stands for Compose's DefaultIntrinsicMeasurable (kind 0): a
// child wrapped so that measuring it gives its intrinsic size on one side.
package unnamed;

public final class IntrinsicMeasurableWrapper implements MeasurableItem {
    public final MeasurableItem measurable;
    public final IntrinsicBound bound;
    public final IntrinsicDimension dimension;
    public final byte kind;

    public IntrinsicMeasurableWrapper(MeasurableItem measurable, IntrinsicBound bound, IntrinsicDimension dimension, byte kind) {
        this.measurable = measurable;
        this.bound = bound;
        this.dimension = dimension;
        this.kind = kind;
    }

    @Override
    public int minIntrinsicWidth(int height) {
        return measurable.minIntrinsicWidth(height);
    }

    @Override
    public int maxIntrinsicWidth(int height) {
        return measurable.maxIntrinsicWidth(height);
    }

    @Override
    public int minIntrinsicHeight(int width) {
        return measurable.minIntrinsicHeight(width);
    }

    @Override
    public int maxIntrinsicHeight(int width) {
        return measurable.maxIntrinsicHeight(width);
    }

    /**
     * The wrapped child's intrinsic size on the asked side, for the other side's maximum; the other
     * side is that maximum when bounded, else ConstraintsUtil.INFINITY.
     */
    @Override
    public LayoutResult measure(long constraints) {
        final int width;
        final int height;
        if (dimension == IntrinsicDimension.Width) {
            int maxHeight = ConstraintsUtil.maxHeight(constraints);
            width = bound == IntrinsicBound.Max ? measurable.maxIntrinsicWidth(maxHeight) : measurable.minIntrinsicWidth(maxHeight);
            height = maxHeight;
        } else {
            int maxWidth = ConstraintsUtil.maxWidth(constraints);
            height = bound == IntrinsicBound.Max ? measurable.maxIntrinsicHeight(maxWidth) : measurable.minIntrinsicHeight(maxWidth);
            width = maxWidth;
        }
        return new LayoutResult() {
            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }
        };
    }
}
