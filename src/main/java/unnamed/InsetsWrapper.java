/*
 * Subclass that adds nothing; both constructors, one from another wrapper and one from platform
 * WindowInsets, pass straight to InsetsApi30Impl.
 */
package unnamed;

import android.view.WindowInsets;

public class InsetsWrapper extends InsetsApi30Impl {
    public InsetsWrapper(InsetsCompat host, InsetsWrapper other) {
        super(host, other);
    }

    public InsetsWrapper(InsetsCompat host, WindowInsets insets) {
        super(host, insets);
    }
}
