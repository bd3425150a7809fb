// Adapter: TimingsHolder.timings stands for unnamed.StartupTracer.timings.
package unnamed;

public final class TimingsHolder {
    public static final RequestTimings timings = StartupTracer.timings;

    private TimingsHolder() {
    }
}
