// Stand-in: wo0 is emoji2's EmojiCompat: a() the instance, c() the load state (0 loading, 1 succeeded, 2 failed,
// 3 default), h registers an init callback, told when loading ends (at once if it has ended).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class wo0 {
    private static final wo0 INSTANCE = new wo0();

    private int loadState = 3;
    private final List<zb0> callbacks = new ArrayList<>();

    public static wo0 a() {
        return INSTANCE;
    }

    public synchronized int c() {
        return loadState;
    }

    public void h(zb0 callback) {
        int state;
        synchronized (this) {
            state = loadState;
            if (state != 1 && state != 2) {
                callbacks.add(callback);
                return;
            }
        }
        tell(callback, state);
    }

    /** Ends loading with state 1 (succeeded) or 2 (failed) and tells the waiting callbacks. */
    public void finishLoading(boolean succeeded) {
        List<zb0> waiting;
        int state = succeeded ? 1 : 2;
        synchronized (this) {
            loadState = state;
            waiting = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (zb0 callback : waiting) {
            tell(callback, state);
        }
    }

    private static void tell(zb0 callback, int state) {
        if (state == 1) {
            callback.a();
        } else {
            callback.b(new IllegalStateException("emoji loading failed"));
        }
    }
}
