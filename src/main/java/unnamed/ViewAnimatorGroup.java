/*
 * Groups ViewAnimator instances and starts or cancels them together, applying a shared delay,
 * interpolator and update listener at start. The started flag makes start do nothing while the
 * group runs, and makes cancel do nothing until the group has started.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public final class ViewAnimatorGroup {
    public Interpolator interpolator;
    public ViewAnimatorListener listener;
    public boolean started;
    public final ArrayList animators = new ArrayList<>();
    /**
     * -1 means there is no shared delay. Any value of 0 or more is applied to each animator at
     * start.
     */
    public long startDelay = -1L;
    public final ViewAnimatorUpdateListener updateListener = new ViewAnimatorUpdateListener(this);

    public final void cancel() {
        if (this.started) {
            ArrayList list = this.animators;
            int count = list.size();
            for (int j = 0; j < count; j++) {
                ((ViewAnimator) list.get(j)).cancel();
            }
            this.started = false;
        }
    }

    public final void start() {
        if (this.started) {
            return;
        }
        ArrayList list = this.animators;
        int count = list.size();
        for (int j = 0; j < count; j++) {
            ViewAnimator viewAnimator = (ViewAnimator) list.get(j);
            long delay = this.startDelay;
            if (delay >= 0L) {
                viewAnimator.setStartDelay(delay);
            }
            Interpolator interpolator = this.interpolator;
            if (interpolator != null) {
                // The view is held through a reference that may have been cleared. A missing view
                // skips the interpolator and the start for that animator, but the loop continues.
                View view = (View) viewAnimator.view.get();
                if (view != null) {
                    view.animate().setInterpolator(interpolator);
                }
            }
            // The shared update listener is attached only when a group listener is set.
            if (this.listener != null) {
                viewAnimator.setUpdateListener(this.updateListener);
            }
            View view = (View) viewAnimator.view.get();
            if (view != null) {
                view.animate().start();
            }
        }
        this.started = true;
    }
}
