// Stand-in: DrawCallback is an R8 lambda group of border draws: tag 8 fills a path outline's path, tag 7 fills a
// border path, with the brush.
package unnamed;

public final class DrawCallback implements CacheScope.Drawer {
    public final Object shape;
    public final PaintSource brush;
    public final byte tag;

    public DrawCallback(Object shape, PaintSource brush, byte tag) {
        this.shape = shape;
        this.brush = brush;
        this.tag = tag;
    }

    @Override
    public void draw(PaintScope scope) {
        ShapePath path = tag == 8 ? ((PathOutline) shape).path : (ShapePath) shape;
        scope.platformCanvas().drawPath(path.path, PaintScope.paint(brush, 1f, FillStyle.INSTANCE));
    }
}
