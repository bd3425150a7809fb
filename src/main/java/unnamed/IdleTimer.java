package unnamed;

/**
 * The auto-lock idle window: start(duration) sets the deadline duration ms from now. The fields
 * are guarded by this object's monitor, which IdleConnectionGuard and AutoLockController take
 * when they read or reset them together.
 */
public final class IdleTimer {
    public final TimerClock clock;
    public IdleState state = IdleState.IDLE;
    public long durationMillis;
    public long deadlineMillis;

    public IdleTimer(TimerClock clock) {
        this.clock = clock;
    }

    public synchronized void start(long durationMillis) {
        this.durationMillis = durationMillis;
        this.deadlineMillis = clock.now() + durationMillis;
        this.state = IdleState.RUNNING;
    }

    /** True while the window runs or is paused, i.e. until it is stopped. */
    public synchronized boolean isActive() {
        return state != IdleState.IDLE;
    }

    /** True when a running window has reached its deadline. */
    public synchronized boolean isExpired() {
        return state == IdleState.RUNNING && clock.now() >= deadlineMillis;
    }

    /** Milliseconds until the deadline; negative once it has passed. */
    public synchronized long remainingMillis() {
        return deadlineMillis - clock.now();
    }
}
