// Stand-in: hk0 holds the brush draws of Compose's DrawScope in their $default forms: t is drawOutline (mask bit 4
// takes alpha 1, bit 8 the fill style) and U is drawRect with a brush (bit 2 takes the origin, bit 4 the scope's size
// less the offset, bit 8 alpha 1, bit 16 the fill style).
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class hk0 {
    private hk0() {
    }

    /** drawOutline(outline, brush, alpha, style): fills (or strokes) the outline with the brush. */
    public static void t(PaintScope scope, ja outline, po brush, float alpha, DrawStyle style, int defaults) {
        float a = (defaults & 4) != 0 ? 1.0f : alpha;
        DrawStyle s = (defaults & 8) != 0 ? null : style;
        Canvas canvas = scope.platformCanvas();
        if (outline instanceof RectangleOutline) {
            Bounds r = ((RectangleOutline) outline).rect;
            canvas.drawRect(r.left, r.top, r.right, r.bottom, paint(brush, r.right - r.left, r.bottom - r.top, a, s));
        } else if (outline instanceof RoundRectOutline) {
            RoundRect r = ((RoundRectOutline) outline).rect;
            Path path = new Path();
            path.addRoundRect(new RectF(r.left, r.top, r.right, r.bottom), r.radii(), Path.Direction.CW);
            canvas.drawPath(path, paint(brush, r.right - r.left, r.bottom - r.top, a, s));
        } else if (outline instanceof PathOutline) {
            ShapePath path = ((PathOutline) outline).path;
            Bounds b = path.bounds();
            canvas.drawPath(path.path, paint(brush, b.right - b.left, b.bottom - b.top, a, s));
        } else {
            throw new IllegalArgumentException("Unknown outline: " + outline);
        }
    }

    /** drawRect(brush, topLeft, size, alpha, style): a rectangle at topLeft of size (packed floats), filled with the brush. */
    public static void U(PaintScope scope, po brush, long topLeft, long size, float alpha, DrawStyle style, int defaults) {
        long origin = (defaults & 2) != 0 ? 0L : topLeft;
        float x = Float.intBitsToFloat((int) (origin >> 32));
        float y = Float.intBitsToFloat((int) origin);
        float width;
        float height;
        if ((defaults & 4) != 0) {
            long full = scope.getSize();
            width = Float.intBitsToFloat((int) (full >> 32)) - x;
            height = Float.intBitsToFloat((int) full) - y;
        } else {
            width = Float.intBitsToFloat((int) (size >> 32));
            height = Float.intBitsToFloat((int) size);
        }
        float a = (defaults & 8) != 0 ? 1.0f : alpha;
        DrawStyle s = (defaults & 16) != 0 ? null : style;
        scope.platformCanvas().drawRect(x, y, x + width, y + height, paint(brush, width, height, a, s));
    }

    /** A paint for the brush over an area of width by height: its colour, or its shader made for that size. */
    private static Paint paint(po brush, float width, float height, float alpha, DrawStyle style) {
        if (brush instanceof PaintSource) {
            return PaintScope.paint((PaintSource) brush, alpha, style);
        }
        Paint paint = PaintScope.paint(null, alpha, style);
        if (brush instanceof BrushSource) {
            long size = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
            paint.setShader(((BrushSource) brush).createShader(new PackedSize(size)));
        }
        return paint;
    }
}
