// Stand-in: PaintScope is Compose's DrawScope as the border code uses it: its size and centre (packed floats), the
// platform canvas it draws on, and drawRect / drawPath (the $default forms: the mask's bit 4 takes alpha 1, bit 8 the
// fill style).
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public interface PaintScope {
    long getSize();

    Canvas platformCanvas();

    default long getCenter() {
        long size = getSize();
        float x = Float.intBitsToFloat((int) (size >> 32)) / 2f;
        float y = Float.intBitsToFloat((int) (size & 0xffffffffL)) / 2f;
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    /** Fills (0, 0, size) with color, replacing the pixels there (so a transparent colour clears them). */
    static void drawRect(PaintScope scope, long color, long size, int defaults) {
        Paint paint = new Paint();
        paint.setColor((int) color);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        scope.platformCanvas().drawRect(0f, 0f, Float.intBitsToFloat((int) (size >> 32)),
                Float.intBitsToFloat((int) (size & 0xffffffffL)), paint);
    }

    static void drawPath(PaintScope scope, ShapePath path, PaintSource brush, float alpha, StrokeStyle style, int defaults) {
        scope.platformCanvas().drawPath(path.path, paint(brush, (defaults & 4) != 0 ? 1f : alpha, (defaults & 8) != 0 ? null : style));
    }

    /** A paint for the brush's colour at alpha, filling, or stroking with style. */
    static Paint paint(PaintSource brush, float alpha, DrawStyle style) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (brush != null) {
            paint.setColor((int) brush.value);
        }
        paint.setAlpha(Math.round(paint.getAlpha() * Math.max(0f, Math.min(1f, alpha))));
        if (style instanceof StrokeStyle) {
            StrokeStyle stroke = (StrokeStyle) style;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke.width);
            paint.setStrokeMiter(stroke.miter);
        } else {
            paint.setStyle(Paint.Style.FILL);
        }
        return paint;
    }
}
