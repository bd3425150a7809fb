package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * R8-merged statics: the coroutine-scope factory of kotlinx-coroutines (served library, forwarded)
 * and the app's device id.
 */
public final class FloatUtils {
    private static final Object DEVICE_ID_LOCK = new Object();

    private FloatUtils() {
    }

    /** kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context). */
    public static CoroutineScope createScope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /**
     * The id of this installation, written on every note and deletion record it makes. Created
     * once as a random UUID and kept in the private preferences "peltelio_device", so it stays the
     * same across starts until the app's data is cleared.
     */
    public static String readDeviceId(Context context) {
        synchronized (DEVICE_ID_LOCK) {
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("peltelio_device", Context.MODE_PRIVATE);
            String id = prefs.getString("device_id", null);
            if (id == null || id.trim().isEmpty()) {
                id = UUID.randomUUID().toString();
                // commit, not apply: the id must be on disk before any note carries it.
                prefs.edit().putString("device_id", id).commit();
            }
            return id;
        }
    }

    /** ktor's HttpStatusCode.isSuccess(): the status is 2xx. */
    public static boolean isSuccess(io.ktor.http.HttpStatusCode status) {
        return io.ktor.http.HttpStatusCodeKt.isSuccess(status);
    }

    /** kotlinx.coroutines.CoroutineScope(context), as a Scope. */
    public static Scope create(CoroutineContext context) {
        return new Scope(CoroutineScopeKt.CoroutineScope(context));
    }

    /** kotlinx.coroutines.CoroutineScopeKt.cancel(scope, cause). */
    public static void close(Scope scope, java.util.concurrent.CancellationException cause) {
        CoroutineScopeKt.cancel(scope, cause);
    }

    /** Linear interpolation of two longs: start at fraction 0, stop at 1, rounded to the nearest long. */
    public static long lerpLong(float fraction, long start, long stop) {
        return start + Math.round((stop - start) * (double) fraction);
    }
}
