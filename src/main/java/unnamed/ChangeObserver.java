/*
 * Android content observer that offers Unit.INSTANCE to an update channel on every change,
 * ignoring the selfChange flag and the changed Uri.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class ChangeObserver extends ContentObserver {

    public final UpdateChannel target;

    public ChangeObserver(UpdateChannel target, Handler handler) {
        super(handler);
        this.target = target;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        this.target.offer(Unit.INSTANCE);
    }
}
