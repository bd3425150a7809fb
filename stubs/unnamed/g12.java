// Stand-in: g12 stands for androidx.core.view.WindowInsetsControllerCompat.Impl30 (AndroidX core is not served
// here), working on the platform WindowInsetsController.
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class g12 {
    protected final Window window;
    protected final WindowInsetsController insetsController;

    public g12(Window window) {
        this.window = window;
        this.insetsController = window.getInsetsController();
    }

    /** setAppearanceLightStatusBars(isLight): dark status-bar icons on a light background when true. */
    @SuppressWarnings("deprecation")
    public void o(boolean isLight) {
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(isLight
                ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setLightStatusBarAppearance(isLight);
    }

    protected final void setLightStatusBarAppearance(boolean isLight) {
        insetsController.setSystemBarsAppearance(
                isLight ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
