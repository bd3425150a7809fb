/*
 * Exposes the app's colorError theme attribute id to code that resolves it against a theme.
 */
package unnamed;

import com.xp.peltelio.R;

public abstract class ThemeAttrs {
    public static int getColorErrorAttr() {
        return R.attr.colorError;
    }
}
