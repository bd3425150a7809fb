package unnamed;

/**
 * Holds the start-up splash until the first release. The hold start (holdStartedAt, also read as
 * shownAt) is set once by MainActivity; the first release wins and later ones are ignored.
 */
public final class StartupSplashGate {
    /** SystemClock.uptimeMillis() when the hold began, or null before it. */
    public Long holdStartedAt;
    /** The release, or null while the splash is held. */
    public SplashGateRecord releaseRecord;

    /** The hold start under its other name. */
    public Long getShownAt() {
        return holdStartedAt;
    }

    /**
     * Records the release for reason at uptime unless a release is already recorded. waitedMs counts
     * from holdStartedAt (0 without a hold start, never negative).
     */
    public void release(SplashReleaseReason reason, long uptime) {
        if (releaseRecord != null) {
            return;
        }
        Long startedAt = holdStartedAt;
        long waited = startedAt != null ? Math.max(0L, uptime - startedAt) : 0L;
        releaseRecord = new SplashGateRecord(reason, uptime, waited);
    }
}
