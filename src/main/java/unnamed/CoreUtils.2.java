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

/**
 * Static helpers for URL checks and formatting, header lists, clamping, text measurement,
 * selection geometry and sync summary text.
 */
public abstract class CoreUtils {

    /**
     * Resolves base's path text against path's text and turns backslashes into '/' before
     * re-rooting it under FileRoots.ROOT.
     */
    public static FilePath resolveSibling(FilePath path, FilePath base) {
        path.getClass();
        String childPath = base.bytes.utf8();
        FilePath root = FileRoots.ROOT;
        FileNode fileNode = path.bytes;
        String pathStr = fileNode.utf8();
        String joined = StringUtils.resolve(pathStr, childPath).replace('\\', '/');
        joined.getClass();
        return root.fromString(joined);
    }

    /**
     * The max width applies only when constraints are bounded and either the width must be
     * constrained or mode is 2, 4 or 5; otherwise the width is unbounded.
     */
    public static final long constrainSize(long constraints, boolean shouldConstrainWidth, int mode, float unconstrainedSize) {
        int maxWidth = (!shouldConstrainWidth && mode != 2 && mode != 4 && mode != 5) || !ConstraintMath.isBounded(constraints) ? Integer.MAX_VALUE : ConstraintMath.maxOf(constraints);
        // With a fixed width (min == max) that width is used as is; otherwise, with min 0 and max
        // 100, a size of 150.4 becomes 100.
        int width = ConstraintMath.minOf(constraints) != maxWidth ? clampInt(WorkOutcomes.roundToInt(unconstrainedSize), ConstraintMath.minOf(constraints), maxWidth) : maxWidth;
        int maxHeight = ConstraintMath.heightOf(constraints);
        return ConstraintFactory.pack(0, width, 0, maxHeight);
    }

    /**
     * Walks from the view up through its View ancestors and returns the first tagged
     * SavedStateOwner, or null once the parent is not a View.
     */
    public static final SavedStateOwner findSavedStateOwner(View view) {
        view.getClass();

        View current = view;

        while (current != null) {
            Object owner = current.getTag(R.id.view_tree_saved_state_registry_owner);
            SavedStateOwner found = owner instanceof SavedStateOwner
                    ? (SavedStateOwner) owner
                    : null;

            if (found != null) {
                return found;
            }

            ViewParent parentRaw = WorkOutcomes.parentOf(current);
            View parentView = parentRaw instanceof View ? (View) parentRaw : null;
            current = parentView;
        }

        return null;
    }

    /**
     * Names allow only visible ASCII 33..126, so space and control chars throw; an empty name goes
     * to DebugLog.fail.
     */
    public static final void checkHeaderName(String name) {
        name.getClass();
        if (name.length() > 0) {
            int length = name.length();
            for (int i = 0; i < length; i++) {
                char c = name.charAt(i);
                if (33 <= c && c < 127) {
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Unexpected char 0x");
                    StringTable.checkRadix(16);
                    String hexString = Integer.toString(c, 16);
                    hexString.getClass();
                    // Pads to two hex digits, so char 10 prints as "0a"; wider chars keep all
                    // their digits.
                    if (hexString.length() < 2) {
                        hexString = "0".concat(hexString);
                    }
                    sb.append(hexString);
                    sb.append(" at ");
                    sb.append(i);
                    sb.append(" in header name: ");
                    sb.append(name);
                    String message = sb.toString();
                    throw new IllegalArgumentException(message.toString());
                }
            }
        } else {
            DebugLog.fail("name is empty");
        }
    }

    /**
     * Values allow tab and chars 32..126.
     */
    public static final void checkHeaderValue(String value, String name) {
        value.getClass();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c != '\t' && (' ' > c || c >= 127)) {
                StringBuilder sb = new StringBuilder();
                sb.append("Unexpected char 0x");
                StringTable.checkRadix(16);
                String hexString = Integer.toString(c, 16);
                hexString.getClass();
                if (hexString.length() < 2) {
                    hexString = "0".concat(hexString);
                }
                sb.append(hexString);
                sb.append(" at ");
                sb.append(i);
                sb.append(" in ");
                sb.append(name);
                sb.append(" value");
                sb.append(ValueChecks.isEmpty(name) ? "" : ": ".concat(value));
                String message = sb.toString();
                throw new IllegalArgumentException(message.toString());
            }
        }
    }

    /**
     * Interpolates position, alpha and both float halves of packedSize (x high, y low), then
     * repacks them.
     */
    public static final PaintState lerpPaintState(PaintState start, PaintState end, float fraction) {
        Object paintStateCompanion = PaintState.DEFAULT;

        long lerpPosition = FloatUtils.lerpLong(fraction, start.position, end.position);

        long startPacked = start.packedSize;
        long endPacked = end.packedSize;

        float startX = Float.intBitsToFloat((int)(startPacked >> 32));
        float startY = Float.intBitsToFloat((int)(startPacked & 0xFFFFFFFFL));

        float endX = Float.intBitsToFloat((int)(endPacked >> 32));
        float endY = Float.intBitsToFloat((int)(endPacked & 0xFFFFFFFFL));

        float lerpedX = Urls.lerp(startX, endX, fraction);
        float lerpedY = Urls.lerp(startY, endY, fraction);

        int packedXInt = Float.floatToRawIntBits(lerpedX);
        int packedYInt = Float.floatToRawIntBits(lerpedY);
        // The mask stops y's sign extension from overwriting x in the high bits.
        long packedSize = ((long)packedXInt << 32) | (packedYInt & 0xFFFFFFFFL);

        float startAlpha = start.alpha;
        float alpha = Urls.lerp(startAlpha, end.alpha, fraction);

        return new PaintState(alpha, lerpPosition, packedSize);
    }

    public static void applySelectionDrag(DragState dragState, LayoutMetrics layoutMetrics, TextSelector textSelector, Transformer transformer, SelectionHandle selectionHandle, boolean isActive, LayoutResult layoutResult) {
        if (isActive) {
            // Only runs while active; an offset at the text end uses the previous char's bounds.
            int offsetForPosition = layoutResult.getOffsetForPosition(OffsetUtils.toOffset(dragState.position));

            String defaultText = LayoutMath.DEFAULT_TEXT;

            FloatRect boundsRect;
            if (offsetForPosition < textSelector.content.model.text.length()) {
                boundsRect = textSelector.boundsAt(offsetForPosition);
            } else if (offsetForPosition != 0) {
                int idx = offsetForPosition - 1;
                boundsRect = textSelector.boundsAt(idx);
            } else {
                // Empty text uses a 1-wide rect whose height comes from the low 32 bits of
                // boundsOf.
                long boundsPacked = LayoutMath.boundsOf(layoutMetrics.width, layoutMetrics.height, layoutMetrics.scale);
                int h = (int) (boundsPacked & 0xFFFFFFFFL);
                boundsRect = new FloatRect(0.0f, 0.0f, 1.0f, (float) h);
            }

            float top = boundsRect.top;
            float left = boundsRect.left;
            long startVec = (((long) Float.floatToRawIntBits(left)) << 32)
                    | (Float.floatToRawIntBits(top) & 0xFFFFFFFFL);

            // Only the top-left corner is transformed; the size is kept as it was.
            long transformedCoord = transformer.transformOffset(startVec);

            int transformedX = Float.floatToRawIntBits(Float.intBitsToFloat((int) (transformedCoord >> 32)));
            int transformedY = Float.floatToRawIntBits(Float.intBitsToFloat((int) (transformedCoord & 0xFFFFFFFFL)));
            long minVector = (((long) transformedX) << 32) | (transformedY & 0xFFFFFFFFL);

            // Width and height of the caret rectangle.
            int width = Float.floatToRawIntBits(boundsRect.right - left);
            int height = Float.floatToRawIntBits(boundsRect.bottom - top);
            long sizeVector = (((long) width) << 32) | (height & 0xFFFFFFFFL);

            FloatRect bounds = Percentiles.rectOf(minVector, sizeVector);

            // Only the handle that owns the active slot pushes the new bounds.
            boolean owned = Checks.isSameOwner((SelectionHandle) selectionHandle.owner.active.get(), selectionHandle);
            if (owned) {
                selectionHandle.sink.update(bounds);
            }
        }
    }
}
