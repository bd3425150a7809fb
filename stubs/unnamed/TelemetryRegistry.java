// Adapter: TelemetryRegistry.requestTimings stands for unnamed.StartupTracer.timings.
package unnamed;

public final class TelemetryRegistry {
    public static final RequestTimings requestTimings = StartupTracer.timings;

    private TelemetryRegistry() {
    }
}
