// Stand-in: ViewAnimator is androidx ViewPropertyAnimatorCompat: a weak reference to a view and
// calls on that view's ViewPropertyAnimator (view.animate()).
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import java.lang.ref.WeakReference;

/**
 * Only cancel, a start delay and the listener reach the view's animator in this stub, while
 * androidx's compat class also forwards alpha, translation, duration, interpolator, end actions
 * and start.
 */
public final class ViewAnimator {
    public final WeakReference<View> view;

    public ViewAnimator(View view) {
        this.view = new WeakReference<>(view);
    }

    public void cancel() {
        View v = view.get();
        if (v != null) {
            v.animate().cancel();
        }
    }

    public ViewAnimator setStartDelay(long delay) {
        View v = view.get();
        if (v != null) {
            v.animate().setStartDelay(delay);
        }
        return this;
    }

    /** setListener: the view's animator reports start, end and cancel to listener (null removes it). */
    public ViewAnimator setUpdateListener(ViewAnimatorListener listener) {
        View v = view.get();
        if (v != null) {
            if (listener == null) {
                v.animate().setListener(null);
            } else {
                v.animate().setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        listener.onAnimationStart(v);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        listener.onAnimationEnd(v);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        listener.onAnimationCancel(v);
                    }
                });
            }
        }
        return this;
    }
}
