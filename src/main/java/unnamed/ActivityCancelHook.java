package unnamed;

import com.peltelio.android.MainActivity;

import kotlin.Unit;

/**
 * R8 lambda group of cancellation handlers. Tag 3: awaitCreateDocument's caller was cancelled, so the
 * pending create-document callback is dropped and a later save can start.
 */
public final class ActivityCancelHook implements i11 {
    private final MainActivity activity;
    private final byte tag;

    public ActivityCancelHook(MainActivity activity, byte tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public Object k(Object cause) {
        if (tag == 3) {
            activity.pendingCreateDocument = null;
            return Unit.INSTANCE;
        }
        throw new IllegalStateException("ActivityCancelHook: no lambda " + tag);
    }
}
