// Stand-in: RectBorderDrawer draws a rectangular border: a rectangle at offset (packed floats) of size, filled or
// stroked, with the brush (tag 0).
package unnamed;

public final class RectBorderDrawer implements CacheScope.Drawer {
    public final PaintSource brush;
    public final long offset;
    public final long size;
    public final DrawStyle style;
    public final byte tag;

    public RectBorderDrawer(PaintSource brush, long offset, long size, DrawStyle style, byte tag) {
        this.brush = brush;
        this.offset = offset;
        this.size = size;
        this.style = style;
        this.tag = tag;
    }

    @Override
    public void draw(PaintScope scope) {
        float x = Float.intBitsToFloat((int) (offset >> 32));
        float y = Float.intBitsToFloat((int) (offset & 0xffffffffL));
        float w = Float.intBitsToFloat((int) (size >> 32));
        float h = Float.intBitsToFloat((int) (size & 0xffffffffL));
        scope.platformCanvas().drawRect(x, y, x + w, y + h, PaintScope.paint(brush, 1f, style));
    }
}
