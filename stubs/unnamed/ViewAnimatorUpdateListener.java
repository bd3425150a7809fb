// Stand-in: ViewAnimatorUpdateListener is the proxy listener of androidx
// ViewPropertyAnimatorCompatSet: it tells the group's listener once when the first animator starts
// and once when the last one ends, then lets the group start again.
package unnamed;

import android.view.View;

public final class ViewAnimatorUpdateListener implements ViewAnimatorListener {
    public final ViewAnimatorGroup group;
    private boolean proxyStarted;
    private int proxyEndCount;

    public ViewAnimatorUpdateListener(ViewAnimatorGroup group) {
        this.group = group;
    }

    @Override
    public void onAnimationStart(View view) {
        if (proxyStarted) {
            return;
        }
        proxyStarted = true;
        ViewAnimatorListener listener = group.listener;
        if (listener != null) {
            listener.onAnimationStart(null);
        }
    }

    @Override
    public void onAnimationEnd(View view) {
        if (++proxyEndCount == group.animators.size()) {
            ViewAnimatorListener listener = group.listener;
            if (listener != null) {
                listener.onAnimationEnd(null);
            }
            proxyEndCount = 0;
            proxyStarted = false;
            group.started = false;
        }
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
