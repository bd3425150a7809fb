/*
 * Locks a vault once a session's idle window has run out, and keeps at most one delayed check
 * posted on an Android Handler until then. rescheduleLock reads the session's pending flag and
 * idle timer. It then cancels the task kept in the queue's pending slot, replaces it, or locks at
 * once when the time is already up. lockIfIdle does the actual lock. The lockScheduled flag,
 * guarded by the controller's monitor, lets lockIfIdle lock at most once until rescheduleLock
 * clears it. Where both monitors are held, the controller's monitor is always taken before the
 * queue's.
 */
package unnamed;

import android.os.Handler;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AutoLockController {

    /**
     * Sentinel that rescheduleLock compares by identity to learn, after leaving its monitor, that
     * it must lock now.
     */
    public static final Object LOCK_MARKER = new Object();
    /**
     * Set by lockIfIdle just before it locks and cleared only by rescheduleLock; it stays set even
     * when the lock call throws.
     */
    public boolean lockScheduled;
    public final IdleConnectionGuard session;
    public final TaskQueue handlerHolder;
    public final KeyBindingStore vault;
    public final Function1 logger;

    public AutoLockController(IdleConnectionGuard session, TaskQueue handlerHolder, KeyBindingStore vault, Function1 logger) {
        // Null check: a null logger throws here before any field is assigned.
        logger.getClass();
        this.session = session;
        this.handlerHolder = handlerHolder;
        this.vault = vault;
        this.logger = logger;
        // Registers an adapter of kind 1 wrapping this controller as the session's connection
        // action.
        session.setConnectionAction(new ActionAdapter(this, (byte) 1));
    }

    public final void lockIfIdle() {
        synchronized (this) {
            // A lock already went through since the last reschedule, so repeated calls do nothing.
            if (this.lockScheduled) {
                return;
            }
            IdleConnectionGuard session = this.session;
            // Locks only when the session is pending and its timer has expired; either condition
            // failing leaves the flag untouched.
            if (!session.getPending() || !session.getTimer().isExpired()) {
                return;
            }
            this.lockScheduled = true;
        }
        this.logger.invoke("autolock: idle window expired \u2192 locking vault");
        Object outcome;
        // The lock runs outside the monitor; any Throwable it throws is caught, only its simple
        // class name is logged, and nothing is rethrown.
        try {
            vault.lock();
            outcome = Unit.INSTANCE;
        } catch (Throwable e) {
            outcome = new Result.Failure(e);
        }
        Throwable failure = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
        if (failure != null) {
            Function1 logger = this.logger;
            logger.invoke("autolock: lock action failed (" + failure.getClass().getSimpleName() + ")");
        }
    }

    public final void rescheduleLock() {
        Object marker = null;
        synchronized (this) {
            // Clearing the flag first lets a later lockIfIdle lock again.
            this.lockScheduled = false;
            // Not pending: cancel any posted check and empty the slot, so nothing fires later.
            if (!session.getPending()) {
                TaskQueue queue = this.handlerHolder;
                synchronized (queue) {
                    PostedTask pending = (PostedTask) queue.pending;
                    if (pending != null) {
                        ((Handler) queue.handler).removeCallbacks(pending);
                    }
                    queue.pending = null;
                }
            } else if (session.getTimer().isExpired()) {
                marker = LOCK_MARKER;
            } else {
                IdleTimer timer = session.getTimer();
                boolean paused;
                // The timer state is read under the timer's own monitor.
                synchronized (timer) {
                    paused = timer.state == IdleState.PAUSED;
                }
                TaskQueue queue = this.handlerHolder;
                // A paused timer gets no posted check, and any earlier one is cancelled.
                if (paused) {
                    synchronized (queue) {
                        PostedTask pending = (PostedTask) queue.pending;
                        if (pending != null) {
                            ((Handler) queue.handler).removeCallbacks(pending);
                        }
                        queue.pending = null;
                    }
                } else {
                    // A negative remaining time is clamped when posting, e.g. -50 ms is posted
                    // with a delay of 0.
                    long delay = session.getTimer().remainingMillis();
                    ActionAdapter action = new ActionAdapter(this, (byte) 0);
                    synchronized (queue) {
                        PostedTask pending = (PostedTask) queue.pending;
                        if (pending != null) {
                            ((Handler) queue.handler).removeCallbacks(pending);
                        }
                        // The old task is removed before the new one is stored in pending, so only
                        // one check is ever posted and a later call can cancel it.
                        PostedTask task = new PostedTask(queue, action, (byte) 5);
                        queue.pending = task;
                        ((Handler) queue.handler).postDelayed(task, delay < 0L ? 0L : delay);
                    }
                }
            }
        }
        // the idle window already ran out: lock right away, outside the monitor
        if (marker == LOCK_MARKER) {
            lockIfIdle();
        }
    }
}
