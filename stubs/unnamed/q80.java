// Stand-in: q80 is an unbounded request queue (a coroutine channel's trySend as the renamed code calls it):
// a(request) enqueues and returns whether it was taken.
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class q80 {
    public final ConcurrentLinkedQueue<zk0> queue = new ConcurrentLinkedQueue<>();

    public Object a(zk0 request) {
        return Boolean.valueOf(queue.offer(request));
    }
}
