// Adapter: StartupTiming stands for unnamed.TimingRecord (one start-up timing record under several names).
package unnamed;

public class StartupTiming extends TimingEntry {
    public StartupTiming(long createdAt, Long start, int defaultsMask) {
        super(createdAt, start, defaultsMask);
    }
}
