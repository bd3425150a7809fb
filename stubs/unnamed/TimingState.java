// Adapter: TimingState stands for unnamed.TimingRecord (one start-up timing record under several names).
package unnamed;

public class TimingState extends StartupTiming {
    public TimingState(long createdAt, Long start, int defaultsMask) {
        super(createdAt, start, defaultsMask);
    }
}
