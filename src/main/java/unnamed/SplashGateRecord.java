package unnamed;

/** The release of the start-up splash: the reason, the uptime of the release and how long the splash was held. */
public final class SplashGateRecord {
    public final SplashReleaseReason reason;
    /** SystemClock.uptimeMillis() at the release. */
    public final long uptime;
    /** Milliseconds from the start of the hold to the release. */
    public final long waitedMs;

    public SplashGateRecord(SplashReleaseReason reason, long uptime, long waitedMs) {
        this.reason = reason;
        this.uptime = uptime;
        this.waitedMs = waitedMs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SplashGateRecord)) {
            return false;
        }
        SplashGateRecord record = (SplashGateRecord) other;
        return reason == record.reason && uptime == record.uptime && waitedMs == record.waitedMs;
    }

    @Override
    public int hashCode() {
        return (reason.hashCode() * 31 + Long.hashCode(uptime)) * 31 + Long.hashCode(waitedMs);
    }

    @Override
    public String toString() {
        return "SplashGateRecord(reason=" + reason + ", uptime=" + uptime + ", waitedMs=" + waitedMs + ")";
    }
}
