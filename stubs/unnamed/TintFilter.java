// Stand-in: TintFilter is Compose's ColorFilter.tint(color, blendMode): blend mode 5 is SrcIn; as a platform filter it
// is a PorterDuffColorFilter.
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public final class TintFilter {
    public final int blendMode;
    public final long color;

    public TintFilter(int blendMode, long color) {
        this.blendMode = blendMode;
        this.color = color;
    }

    public PorterDuffColorFilter toPlatform() {
        PorterDuff.Mode mode = blendMode == 5 ? PorterDuff.Mode.SRC_IN : PorterDuff.Mode.SRC_OVER;
        return new PorterDuffColorFilter((int) color, mode);
    }
}
