// Stand-in: ShapePath is Compose's AndroidPath over an android.graphics.Path (path), with the RectF it reuses for
// rectangles (rectF).
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

public class ShapePath {
    public final Path path = new Path();
    public RectF rectF;

    public Bounds bounds() {
        RectF r = new RectF();
        path.computeBounds(r, true);
        return new Bounds(r.left, r.top, r.right, r.bottom);
    }

    public void reset() {
        path.reset();
    }

    /** Sets this path to first op second; operation 0 is Difference, 1 Intersect, 2 Union, 3 Xor. */
    public boolean combine(ShapePath first, ShapePath second, int operation) {
        Path.Op op;
        switch (operation) {
            case 0:
                op = Path.Op.DIFFERENCE;
                break;
            case 1:
                op = Path.Op.INTERSECT;
                break;
            case 2:
                op = Path.Op.UNION;
                break;
            default:
                op = Path.Op.XOR;
                break;
        }
        return path.op(first.path, second.path, op);
    }

    /** Adds a round rectangle, counter-clockwise. */
    public static void addRoundRect(ShapePath target, RoundRect rect) {
        target.path.addRoundRect(new RectF(rect.left, rect.top, rect.right, rect.bottom), rect.radii(), Path.Direction.CCW);
    }
}
