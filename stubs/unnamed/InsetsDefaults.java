// Stand-in: InsetsDefaults are the insets that apply before the window reports any: none on every side.
package unnamed;

import android.graphics.Insets;

public final class InsetsDefaults {
    public final Insets none = Insets.NONE;
}
