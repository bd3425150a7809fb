/*
 * A one-argument function that starts an animation transition from a Long. It reads the start
 * point and value from the scheduler and wraps the clock in a ClockCallback. It then builds an
 * AnimationTransition with the target and retry policy, starts it through AnimationRunner with the
 * stored scale, scheduler, clock and frame callback, records it as animationState's current
 * transition, and returns Unit.
 */
package unnamed;

public final class SyncJobInvoker implements Function1 {

    public final AnimationState animationState;

    public final Object target;

    public final TaskScheduler scheduler;

    public final RetryPolicy retryPolicy;

    public final Clock clock;

    public final float scale;

    public final Function1 onFrame;

    public SyncJobInvoker(AnimationState animationState, Object target, TaskScheduler scheduler, RetryPolicy retryPolicy, Clock clock, float scale, Function1 onFrame) {
        this.animationState = animationState;
        this.target = target;
        this.scheduler = scheduler;
        this.retryPolicy = retryPolicy;
        this.clock = clock;
        this.scale = scale;
        this.onFrame = onFrame;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Long or this cast throws. Its value fills two positions of the
        // transition and is also passed to AnimationRunner.start.
        long jLongValue = ((Long) obj).longValue();
        TaskScheduler taskScheduler = this.scheduler;
        StartPoint start = taskScheduler.getStart();
        Object value = taskScheduler.getValue();
        Clock clock = this.clock;
        ClockCallback callback = new ClockCallback(clock, (byte) 1);
        Object target = this.target;
        RetryPolicy retryPolicy = this.retryPolicy;
        AnimationTransition animationTransition = new AnimationTransition(target, start, retryPolicy, jLongValue, value, jLongValue, callback);
        AnimationRunner.start(animationTransition, jLongValue, this.scale, taskScheduler, clock, this.onFrame);
        // Set only after AnimationRunner.start returns, so if start throws, animationState keeps
        // its previous transition.
        this.animationState.current = animationTransition;
        return Unit.INSTANCE;
    }
}
