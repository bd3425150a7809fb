/*
 * Collects startup timing marks in a TimingState made on first use and turns them into a
 * StartupTimingData summary of the gaps between successive marks. A recorded JSON body is kept in
 * the same record. clock supplies the time stamped on a new record.
 */
package unnamed;

import kotlin.Result;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonObject;

public final class RequestTimings {
    public TimingState timings;
    public final SerializerFactory startClock;
    public final SerializerFactory clock;
    public final CallbackLambda callback;

    public RequestTimings(SerializerFactory serializerFactory, SerializerFactory serializerFactory2, CallbackLambda callbackLambda) {
        this.startClock = serializerFactory;
        this.clock = serializerFactory2;
        this.callback = callbackLambda;
    }

    /**
     * Gap from l to l2, clamped at 0 and null if either mark is missing: 100 and 250 give 150,
     * while 250 and 100 give 0.
     */
    public static Long diff(Long l, Long l2) {
        if (l != null && l2 != null) {
            long longValue = l2.longValue() - l.longValue();
            return Long.valueOf(longValue < 0 ? 0L : longValue);
        }
        return null;
    }

    /**
     * Renders 150 as "150ms" and a missing value as "-".
     */
    public static String formatMs(Long l) {
        if (l != null) {
            return l + "ms";
        }
        return "-";
    }

    public final TimingRecord getOrCreate() {
        TimingState record = this.timings;
        if (record == null) {
            // The first call creates the record, stamped with clock's current reading; later calls
            // reuse the same record.
            record = new TimingState(((Number) this.clock.create()).longValue(), null, 4194302);
            this.timings = record;
        }
        return record;
    }

    /** MainActivity's name for getOrCreate. */
    public final TimingState current() {
        // Forces creation first, so the result is never null.
        getOrCreate();
        return this.timings;
    }

    /** The WebViewClient's name for getOrCreate. */
    public final TimingState getTimings() {
        getOrCreate();
        return this.timings;
    }

    public final void recordJsonBody(String str) {
        String obj;
        JsonObject cVar = null;
        if (str != null) {
            obj = StringUtils.trim(str).toString();
        } else {
            obj = null;
        }
        if (obj == null) {
            obj = "";
        }
        // Only a trimmed body of 1 to 4096 chars is parsed; null, blank or longer input leaves the
        // record untouched and does not create it.
        if (obj.length() != 0 && obj.length() <= 4096) {
            Object parsed;
            try {
                parsed = Json.Default.parseToJsonElement(obj);
            } catch (Throwable e) {
                parsed = new Result.Failure(e);
            }
            if (parsed instanceof Result.Failure) {
                parsed = null;
            }
            // Arrays, primitives and unparsable text are dropped; only a JSON object is stored.
            if (parsed instanceof JsonObject) {
                cVar = (JsonObject) parsed;
            }
            if (cVar != null) {
                // Stored as the object's re-serialized text, so the input's original spacing is
                // not kept.
                getOrCreate().jsonBody = cVar.toString();
            }
        }
    }

    public final StartupTimingData buildSummary() {
        TimingRecord record = this.timings;
        StartupTimingData startupTimingData = null;
        if (record != null) {
            Long l = record.start;
            Long l2 = record.startedAt;
            Long l3 = record.readyAt;
            Long l4 = record.pageStartedAt;
            Long l5 = record.commitVisibleAt;
            Long l6 = record.fifthMark;
            String str = record.jsonBody;
            // Returns null when there is no record, or when it holds none of the five marks and no
            // body.
            if (l2 != null || l3 != null || l4 != null || l5 != null || l6 != null || str != null) {
                long j = 0;
                // The first figure, start to startedAt, is 0 rather than null when either end is
                // missing or the difference is negative.
                if (l2 != null && l != null) {
                    long longValue = l2.longValue() - l.longValue();
                    if (longValue >= 0) {
                        j = longValue;
                    }
                }
                // The remaining figures are gaps between successive marks, e.g. readyAt 300 and
                // pageStartedAt 420 give 120; each is null when either end is missing.
                startupTimingData = new StartupTimingData(record.createdAt, j, diff(l2, l3), diff(l3, l4), diff(l4, l5), diff(l5, l6), str);
            }
        }
        return startupTimingData;
    }
}
