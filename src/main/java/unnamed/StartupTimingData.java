/*
 * Immutable record of one startup's timing values plus a js string, with value-based equals,
 * hashCode and toString. Two instances are equal when every one of the seven fields matches.
 */
package unnamed;

public final class StartupTimingData {
    public final long at;
    public final long processStartMs;
    /**
     * The four Long timings may be null; at and processStartMs are primitives and always present.
     */
    public final Long webViewCreateMs;
    public final Long pageStartMs;
    public final Long commitMs;
    public final Long firstPaintSignalMs;
    public final String js;

    public StartupTimingData(long at, long processStartMs, Long webViewCreateMs, Long pageStartMs, Long commitMs, Long firstPaintSignalMs, String js) {
        this.at = at;
        this.processStartMs = processStartMs;
        this.webViewCreateMs = webViewCreateMs;
        this.pageStartMs = pageStartMs;
        this.commitMs = commitMs;
        this.firstPaintSignalMs = firstPaintSignalMs;
        this.js = js;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StartupTimingData)) {
            return false;
        }
        StartupTimingData startupTimingData = (StartupTimingData) other;
        if (this.at != startupTimingData.at) {
            return false;
        }
        if (this.processStartMs != startupTimingData.processStartMs) {
            return false;
        }
        // The nullable fields go through Checks.isEqual, while the two primitive longs are
        // compared with !=.
        if (!Checks.isEqual(this.webViewCreateMs, startupTimingData.webViewCreateMs)) {
            return false;
        }
        if (!Checks.isEqual(this.pageStartMs, startupTimingData.pageStartMs)) {
            return false;
        }
        if (!Checks.isEqual(this.commitMs, startupTimingData.commitMs)) {
            return false;
        }
        if (!Checks.isEqual(this.firstPaintSignalMs, startupTimingData.firstPaintSignalMs)) {
            return false;
        }
        if (!Checks.isEqual(this.js, startupTimingData.js)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step adds a field's hash and multiplies by 31, and the js hash is added last
        // without a multiply. The processStartMs step is delegated to JsonMapHelper.mixHash with
        // the running value and 31.
        int hashCode = Long.hashCode(this.at) * 31;
        int withStart = JsonMapHelper.mixHash(this.processStartMs, hashCode, 31);
        Long webViewCreate = this.webViewCreateMs;
        // A null field contributes 0. For example, if all four Longs and js are null, each of the
        // last four multiply steps just scales the running value by 31 and the final return adds
        // 0.
        int hashCode2 = (withStart + (webViewCreate == null ? 0 : webViewCreate.hashCode())) * 31;
        Long pageStart = this.pageStartMs;
        int hashCode3 = (hashCode2 + (pageStart == null ? 0 : pageStart.hashCode())) * 31;
        Long commit = this.commitMs;
        int hashCode4 = (hashCode3 + (commit == null ? 0 : commit.hashCode())) * 31;
        Long firstPaint = this.firstPaintSignalMs;
        int hashCode5 = (hashCode4 + (firstPaint == null ? 0 : firstPaint.hashCode())) * 31;
        String jsText = this.js;
        return hashCode5 + (jsText != null ? jsText.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Null Longs and a null js print as "null" through string concatenation.
        return "StartupTimingData(at=" + this.at + ", processStartMs=" + this.processStartMs + ", webViewCreateMs=" + this.webViewCreateMs + ", pageStartMs=" + this.pageStartMs + ", commitMs=" + this.commitMs + ", firstPaintSignalMs=" + this.firstPaintSignalMs + ", js=" + this.js + ")";
    }
}
