// Stand-in: DrawParams are Compose's CanvasDrawScope.DrawParams: density, layout direction, canvas and size (packed
// floats).
package unnamed;

public final class DrawParams {
    public ScaleContext density;
    public LayoutDir direction = LayoutDir.Ltr;
    public DrawCanvas canvas;
    public long size;
}
