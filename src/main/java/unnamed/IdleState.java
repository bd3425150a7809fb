package unnamed;

/**
 * State of an IdleTimer. IDLE: not started (or stopped); RUNNING: counting down to its deadline;
 * PAUSED: held, so it neither expires nor schedules a lock. IdleConnectionGuard names it TimerState.
 */
public enum IdleState {
    IDLE,
    RUNNING,
    PAUSED
}
