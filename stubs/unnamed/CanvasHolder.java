// Stand-in: CanvasHolder holds Compose's shared platform canvas, the one a Canvas(image) is made from.
package unnamed;

import android.graphics.Canvas;

public final class CanvasHolder {
    public static final Canvas shared = new Canvas();

    private CanvasHolder() {
    }
}
