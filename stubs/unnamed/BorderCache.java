// Stand-in: BorderCache is Compose's BorderCache: the reused path, image, canvas and draw scope of a border.
package unnamed;

public final class BorderCache {
    public ShapePath path;
    public ImageHandle image;
    public BitmapCanvas canvas;
    public LayeredDrawScope drawScope;
}
