// Stand-in: hs2 stands for the pre-draw listener of androidx.core.splashscreen.SplashScreen.Impl31 (AndroidX
// core-splashscreen is not served here).
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Asks the keep-on-screen condition before each draw of the content view: while it says keep, the draw is
 * cancelled (false), so the splash stays; once it says release, the listener removes itself and lets the
 * draw go ahead.
 */
public final class hs2 implements ViewTreeObserver.OnPreDrawListener {
    private final g71 holder;
    private final View content;

    public hs2(g71 holder, View content) {
        this.holder = holder;
        this.content = content;
    }

    @Override
    public boolean onPreDraw() {
        if (holder.f.shouldKeepOnScreen()) {
            return false;
        }
        content.getViewTreeObserver().removeOnPreDrawListener(this);
        if (holder.g == this) {
            holder.g = null;
        }
        return true;
    }
}
