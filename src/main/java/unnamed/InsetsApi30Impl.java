/*
 * Answers inset queries straight from the platform WindowInsets. Each type mask is converted by
 * InsetsTypes.toPlatformType and the platform result wrapped by Insets.of, so no root view is
 * needed and setRootView does nothing.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class InsetsApi30Impl extends InsetsImplBase {
    /**
     * One shared compat wrapper around the platform's WindowInsets.CONSUMED, attached to no view.
     */
    public static final WindowInsetsCompat CONSUMED_INSETS = WindowInsetsCompat.ofInsets(null, WindowInsets.CONSUMED);

    public InsetsApi30Impl(WindowInsetsCompat windowInsetsCompat, InsetsApi30Impl insetsApi30Impl) {
        super(windowInsetsCompat, insetsApi30Impl);
    }

    public InsetsApi30Impl(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public final void setRootView(View view) {
    }

    @Override
    public Insets getInsets(int i) {
        return Insets.of(this.platformInsets.getInsets(InsetsTypes.toPlatformType(i)));
    }

    @Override
    public Insets getInsetsIgnoringVisibility(int i) {
        return Insets.of(this.platformInsets.getInsetsIgnoringVisibility(InsetsTypes.toPlatformType(i)));
    }

    @Override
    public boolean isVisible(int i) {
        return this.platformInsets.isVisible(InsetsTypes.toPlatformType(i));
    }
}
