/*
 * Updates a selection handle's rectangle from a drag position. The position is turned into a text
 * offset and the bounds of the character there are looked up. Those bounds are packed as two-float
 * vectors, their top-left corner is passed through the transformer, and the rectangle rebuilt from
 * corner and size goes to the handle's sink. The sink is updated only when the handle is the one
 * its owner marks active.
 */
package unnamed;

import android.graphics.Rect;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.peltelio.core.sync.SyncSummary;
import com.xp.peltelio.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class CoreUtils {

    public static void applySelectionDrag(DragState dragState, LayoutMetrics layoutMetrics, TextSelector textSelector, Transformer transformer, SelectionHandle selectionHandle, boolean isActive, LayoutResult layoutResult) {
        if (isActive) {
            // When isActive is false, the call does nothing.
            int offsetForPosition = layoutResult.getOffsetForPosition(OffsetUtils.toOffset(dragState.position));

            String defaultText = LayoutMath.DEFAULT_TEXT;

            FloatRect boundsRect;
            // An offset at or past the text length uses the bounds of the character before it; for
            // example, with text length 5, offset 5 uses index 4. Offset 0 on empty text uses a
            // box 1 wide, as tall as the low 32 bits that LayoutMath.boundsOf packs.
            if (offsetForPosition < textSelector.content.model.text.length()) {
                boundsRect = textSelector.boundsAt(offsetForPosition);
            } else if (offsetForPosition != 0) {
                int idx = offsetForPosition - 1;
                boundsRect = textSelector.boundsAt(idx);
            } else {
                long boundsPacked = LayoutMath.boundsOf(layoutMetrics.width, layoutMetrics.height, layoutMetrics.scale);
                int h = (int) (boundsPacked & 0xFFFFFFFFL);
                boundsRect = new FloatRect(0.0f, 0.0f, 1.0f, (float) h);
            }

            float top = boundsRect.top;
            float left = boundsRect.left;
            // Packs left into the high 32 bits and top into the low 32 bits, as raw float bits;
            // for example, left 2.0f (0x40000000) and top 0.0f give 0x4000000000000000.
            long startVec = (((long) Float.floatToRawIntBits(left)) << 32)
                    | (Float.floatToRawIntBits(top) & 0xFFFFFFFFL);

            long transformedCoord = transformer.transformOffset(startVec);

            // The float round trip keeps the bits unchanged; the transformed x and y are repacked
            // as the rectangle's top-left corner.
            int transformedX = Float.floatToRawIntBits(Float.intBitsToFloat((int) (transformedCoord >> 32)));
            int transformedY = Float.floatToRawIntBits(Float.intBitsToFloat((int) (transformedCoord & 0xFFFFFFFFL)));
            long minVector = (((long) transformedX) << 32) | (transformedY & 0xFFFFFFFFL);

            // Width and height of the caret rectangle.
            int width = Float.floatToRawIntBits(boundsRect.right - left);
            int height = Float.floatToRawIntBits(boundsRect.bottom - top);
            // Width and height use the same high and low layout as the corner, and
            // Percentiles.rectOf takes both vectors.
            long sizeVector = (((long) width) << 32) | (height & 0xFFFFFFFFL);

            FloatRect bounds = Percentiles.rectOf(minVector, sizeVector);

            // Only the handle that the owner's active reference holds gets the new bounds; a drag
            // on any other handle changes nothing.
            boolean owned = Checks.isSameOwner((SelectionHandle) selectionHandle.owner.active.get(), selectionHandle);
            if (owned) {
                selectionHandle.sink.update(bounds);
            }
        }
    }
}
