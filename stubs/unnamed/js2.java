// Stand-in: js2 stands for androidx.core.splashscreen.SplashScreen (AndroidX core-splashscreen is not served
// here). The renamed code inlines installSplashScreen() and setKeepOnScreenCondition(); js2.a is its Impl31.
package unnamed;

import android.app.Activity;

public final class js2 {
    /** The API 31+ implementation that holds the activity, the condition and the listeners. */
    public final g71 a;

    public js2(Activity activity) {
        this.a = new g71(activity);
    }

    /** SplashScreen.KeepOnScreenCondition: asked before each draw while the splash is held. */
    public interface KeepOnScreenCondition {
        boolean shouldKeepOnScreen();
    }
}
