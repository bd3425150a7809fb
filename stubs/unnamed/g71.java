// Stand-in: g71 stands for androidx.core.splashscreen.SplashScreen.Impl31 (AndroidX core-splashscreen is not
// served here): the state that installSplashScreen()/setKeepOnScreenCondition() work on.
package unnamed;

import android.app.Activity;
import android.view.ViewTreeObserver;

public final class g71 {
    /** The activity. */
    public final Activity e;
    /** The keep-on-screen condition; until one is set the splash is not held. */
    public js2.KeepOnScreenCondition f = () -> false;
    /** The pre-draw listener installed on the content view (an hs2), or null. */
    public ViewTreeObserver.OnPreDrawListener g;
    /** The decor view's hierarchy listener, used below API 33. */
    public final gs2 h;

    public g71(Activity activity) {
        this.e = activity;
        this.h = new gs2(this);
    }
}
