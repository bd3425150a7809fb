// Stand-in: hd2 is okhttp's RealConnectionPool: f the pooled connections (fd2), d its cleanup queue (a() cancels
// the pending cleanup), c the per-address policies.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

public final class hd2 {
    /** The pool's cleanup queue: a() cancels the scheduled cleanup. */
    public static final class CleanupQueue {
        public volatile boolean scheduled;

        public void a() {
            scheduled = false;
        }
    }

    public final z13 taskRunner;
    public final TimeUnit unit;
    public final yi2 spec;
    public final z50 settings;
    public final Map<Object, Object> c = new ConcurrentHashMap<>();
    public final CleanupQueue d = new CleanupQueue();
    public final ConcurrentLinkedQueue<fd2> f = new ConcurrentLinkedQueue<>();

    public hd2(z13 taskRunner, TimeUnit unit, yi2 spec, z50 settings) {
        this.taskRunner = taskRunner;
        this.unit = unit;
        this.spec = spec;
        this.settings = settings;
    }
}
