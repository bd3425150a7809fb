// Stand-in: BorderNode is Compose's BorderModifierNode: border width (dp), the shape that gives the outline, the brush,
// and its cache.
package unnamed;

public class BorderNode {
    /** Compose's Shape: the outline for a size (packed floats) in a layout direction and density. */
    public interface Shape {
        ShapeOutline createOutline(long size, LayoutDir layoutDirection, ScaleContext density);
    }

    public float width;
    public Shape shape;
    public PaintSource brush;
    public BorderCache cache;

    public BorderNode(float width, Shape shape, PaintSource brush) {
        this.width = width;
        this.shape = shape;
        this.brush = brush;
    }
}
