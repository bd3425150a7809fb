package unnamed;

/**
 * The start-up marks of one process (a Kotlin data class with a defaults mask in the original).
 * createdAt is wall-clock time; start and every mark are SystemClock.elapsedRealtime values, so
 * RequestTimings.buildSummary can subtract them. A mark stays null until its event happens.
 * The same record is read under the names TimingEntry, StartupTiming and TimingState.
 */
public class TimingRecord {
    public final long createdAt;
    /** Process start, stamped by PelteLioApp.onCreate. */
    public Long start;
    /** MainActivity.onCreate. */
    public Long startedAt;
    /** The activity's first pre-draw. */
    public Long readyAt;
    /** The editor page started loading (WebViewClient.onPageStarted). */
    public Long pageStartedAt;
    /** The editor page's first commit became visible. */
    public Long commitVisibleAt;
    /** The page signalled its first paint. */
    public Long fifthMark;
    /** The page's own timing report, a JSON object as text. */
    public String jsonBody;

    /**
     * Kotlin's defaults constructor: bit 1 of defaultsMask set means start was not given and is
     * null; the later fields are always defaulted to null.
     */
    public TimingRecord(long createdAt, Long start, int defaultsMask) {
        this.createdAt = createdAt;
        this.start = (defaultsMask & 2) != 0 ? null : start;
    }

    @Override
    public String toString() {
        return "TimingRecord(createdAt=" + createdAt + ", start=" + start + ", startedAt=" + startedAt + ", readyAt=" + readyAt
                + ", pageStartedAt=" + pageStartedAt + ", commitVisibleAt=" + commitVisibleAt + ", fifthMark=" + fifthMark
                + ", jsonBody=" + jsonBody + ")";
    }
}
