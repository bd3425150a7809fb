// Stand-in: WindowInsetsCompat is androidx.core.view.WindowInsetsCompat: platform WindowInsets
// behind an implementation (InsetsApi30Impl on API 30 and later).
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class WindowInsetsCompat {
    public final InsetsImplBase impl;

    public WindowInsetsCompat(WindowInsets insets) {
        this.impl = new InsetsApi30Impl(this, insets);
    }

    /** toWindowInsetsCompat(insets, view): wraps the platform insets; view, if given, is the root view. */
    public static WindowInsetsCompat ofInsets(View view, WindowInsets insets) {
        insets.getClass();
        WindowInsetsCompat compat = new WindowInsetsCompat(insets);
        if (view != null) {
            compat.impl.setRootView(view);
        }
        return compat;
    }

    public Insets getInsets(int typeMask) {
        return impl.getInsets(typeMask);
    }

    public boolean isVisible(int typeMask) {
        return impl.isVisible(typeMask);
    }

    public WindowInsets toWindowInsets() {
        return impl.platformInsets;
    }
}
