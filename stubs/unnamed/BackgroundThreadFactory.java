// Stand-in: BackgroundThreadFactory is androidx.core's RequestExecutor.DefaultThreadFactory for font
// requests: threads named "fonts-androidx" that run at background priority.
package unnamed;

import android.os.Process;
import java.util.concurrent.ThreadFactory;

public final class BackgroundThreadFactory implements ThreadFactory {
    public final String threadName;
    public final int priority;

    public BackgroundThreadFactory() {
        this("fonts-androidx", Process.THREAD_PRIORITY_BACKGROUND);
    }

    public BackgroundThreadFactory(String threadName, int priority) {
        this.threadName = threadName;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(() -> {
            Process.setThreadPriority(priority);
            runnable.run();
        }, threadName);
    }
}
