package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * AutoLockController's main-thread handler and the lock task it has posted (at most one). The
 * controller reads and replaces pending while holding this object's monitor.
 */
public final class TaskQueue {
    public final Object handler = new Handler(Looper.getMainLooper());
    public Object pending;
}
