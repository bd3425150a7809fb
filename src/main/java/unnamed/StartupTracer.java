package unnamed;

/**
 * Holds the process-wide start-up timings. startClock is the monotonic clock
 * (SystemClock.elapsedRealtime, SerializerFactory tag 28) that every mark uses; clock is the wall
 * clock (tag 29) that stamps createdAt. The callback reports through the diagnostic sink.
 */
public final class StartupTracer {
    public static final RequestTimings timings =
            new RequestTimings(new SerializerFactory((byte) 28), new SerializerFactory((byte) 29), new CallbackLambda((byte) 25));

    private StartupTracer() {
    }
}
