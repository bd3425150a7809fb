// Stand-in: BitmapCanvas is Compose's AndroidCanvas: a DrawCanvas over the platform canvas in canvas.
package unnamed;

import android.graphics.Canvas;

public final class BitmapCanvas implements DrawCanvas {
    public Canvas canvas;

    @Override
    public void save() {
        canvas.save();
    }

    @Override
    public void restore() {
        canvas.restore();
    }
}
