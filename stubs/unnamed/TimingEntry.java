// Adapter: TimingEntry stands for unnamed.TimingRecord (one start-up timing record under several names).
package unnamed;

public class TimingEntry extends TimingRecord {
    public TimingEntry(long createdAt, Long start, int defaultsMask) {
        super(createdAt, start, defaultsMask);
    }
}
