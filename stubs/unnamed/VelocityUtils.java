// Stand-in: VelocityUtils is, by its use in MainActivity (attach(activity) and current.resume(), only
// after privacy consent), the resume hook of a third-party lifecycle/analytics SDK that no registry here
// serves; R8 merged it with androidx.arch.core's TaskExecutor (TaskRunner extends it). This plain
// stand-in records the resume in the diagnostic log and sends nothing.
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * attach(activity) binds the current ResumeHandler to the activity; its resume() logs the resume
 * through the container's error sink. Only the consented activity attaches, so nothing runs before consent.
 */
public class VelocityUtils {
    /** The handler of the activity attached last, or null before the first attach. */
    public static volatile ResumeHandler current;

    public static void attach(Activity activity) {
        ResumeHandler handler = current;
        if (handler instanceof ActivityResumeHandler && ((ActivityResumeHandler) handler).activity.get() == activity) {
            return;
        }
        current = new ActivityResumeHandler(activity);
    }

    private static final class ActivityResumeHandler implements ResumeHandler {
        final WeakReference<Activity> activity;
        private int resumes;

        ActivityResumeHandler(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void resume() {
            Activity host = activity.get();
            if (host == null || host.isFinishing()) {
                return;
            }
            resumes++;
            PelteLioContainer.errorSink.log("lifecycle: resume " + host.getClass().getSimpleName() + " count=" + resumes);
        }
    }
}
