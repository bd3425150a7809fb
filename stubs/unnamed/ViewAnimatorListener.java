// Stand-in: ViewAnimatorListener is androidx ViewPropertyAnimatorListener: told when a view's
// property animation starts, ends or is cancelled.
package unnamed;

import android.view.View;

public interface ViewAnimatorListener {
    void onAnimationStart(View view);

    void onAnimationEnd(View view);

    void onAnimationCancel(View view);
}
