// Stand-in: InsetsImplBase is androidx WindowInsetsCompat.Impl20: the implementation behind a
// WindowInsetsCompat (host), holding the platform WindowInsets (platformInsets).
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class InsetsImplBase {
    public final WindowInsetsCompat host;
    public final WindowInsets platformInsets;

    public InsetsImplBase(WindowInsetsCompat host, WindowInsets insets) {
        this.host = host;
        this.platformInsets = insets;
    }

    /** A copy of other's platform insets for a new host. */
    public InsetsImplBase(WindowInsetsCompat host, InsetsImplBase other) {
        this(host, new WindowInsets(other.platformInsets));
    }

    /** The root view the insets were dispatched to. */
    public abstract void setRootView(View view);

    /** The insets of the given compat types (InsetsTypes bits). */
    public abstract Insets getInsets(int typeMask);

    public abstract Insets getInsetsIgnoringVisibility(int typeMask);

    public abstract boolean isVisible(int typeMask);
}
