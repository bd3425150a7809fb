// Stand-in: LayeredDrawScope is Compose's CanvasDrawScope: a PaintScope over its params (the canvas they name and their
// size), with the DrawContext transform over the same params.
package unnamed;

import android.graphics.Canvas;

public final class LayeredDrawScope implements PaintScope {
    public final DrawParams params = new DrawParams();
    public final DrawTransform transform = new DrawTransform(params);

    @Override
    public long getSize() {
        return params.size;
    }

    @Override
    public Canvas platformCanvas() {
        return ((BitmapCanvas) params.canvas).canvas;
    }
}
