/*
 * Holds a lock, a volatile Handler field and, for each instance, a fixed pool of four threads made
 * by TaskThreadFactory.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskRunner extends VelocityUtils {
    public final Object lock = new Object();
    public volatile Handler mainHandler;
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new TaskThreadFactory());
}
