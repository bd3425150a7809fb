// Stand-in: fi3 stands for androidx.core.view.WindowInsetsControllerCompat.Impl35 (AndroidX core is not served
// here): from API 35 only the WindowInsetsController appearance is set, not the old system-UI flags.
package unnamed;

import android.view.Window;

public final class fi3 extends g12 {
    public fi3(Window window) {
        super(window);
    }

    @Override
    public void o(boolean isLight) {
        setLightStatusBarAppearance(isLight);
    }
}
