// Stand-in: gs2 stands for the hierarchy listener of androidx.core.splashscreen.SplashScreen.Impl31 (AndroidX
// core-splashscreen is not served here), set on the decor view below API 33.
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.window.SplashScreenView;

/** Waits for the platform's SplashScreenView to join the decor view, then unhooks itself. */
public final class gs2 implements ViewGroup.OnHierarchyChangeListener {
    private final g71 holder;

    public gs2(g71 holder) {
        this.holder = holder;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (child instanceof SplashScreenView) {
            ((ViewGroup) holder.e.getWindow().getDecorView()).setOnHierarchyChangeListener(null);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
