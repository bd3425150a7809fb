// Stand-in: RoundBorderDrawer draws a simple round-rect border: the whole target filled when the stroke covers it,
// else a round rect inset by half the stroke, its radius shrunk by that much, stroked.
package unnamed;

public final class RoundBorderDrawer implements CacheScope.Drawer {
    public final boolean fillArea;
    public final PaintSource brush;
    public final long radius;
    public final float halfStroke;
    public final float strokeWidth;
    public final long strokeOffset;
    public final long insetSize;
    public final StrokeStyle stroke;

    public RoundBorderDrawer(boolean fillArea, PaintSource brush, long radius, float halfStroke, float strokeWidth,
            long strokeOffset, long insetSize, StrokeStyle stroke) {
        this.fillArea = fillArea;
        this.brush = brush;
        this.radius = radius;
        this.halfStroke = halfStroke;
        this.strokeWidth = strokeWidth;
        this.strokeOffset = strokeOffset;
        this.insetSize = insetSize;
        this.stroke = stroke;
    }

    @Override
    public void draw(PaintScope scope) {
        float rx = Float.intBitsToFloat((int) (radius >> 32));
        float ry = Float.intBitsToFloat((int) (radius & 0xffffffffL));
        if (fillArea) {
            long size = scope.getSize();
            scope.platformCanvas().drawRoundRect(0f, 0f, Float.intBitsToFloat((int) (size >> 32)),
                    Float.intBitsToFloat((int) (size & 0xffffffffL)), rx, ry, PaintScope.paint(brush, 1f, FillStyle.INSTANCE));
            return;
        }
        float x = Float.intBitsToFloat((int) (strokeOffset >> 32));
        float y = Float.intBitsToFloat((int) (strokeOffset & 0xffffffffL));
        float w = Float.intBitsToFloat((int) (insetSize >> 32));
        float h = Float.intBitsToFloat((int) (insetSize & 0xffffffffL));
        // Both radii shrink by half the stroke, floored at zero, and the result is always drawn as
        // a stroked round rect, whereas Compose's border fills a clipped round rect when the
        // corner x radius is under half the stroke.
        scope.platformCanvas().drawRoundRect(x, y, x + w, y + h, Math.max(0f, rx - halfStroke), Math.max(0f, ry - halfStroke),
                PaintScope.paint(brush, 1f, stroke));
    }
}
