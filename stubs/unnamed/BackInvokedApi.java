// Stand-in: BackInvokedApi holds appcompat's calls on the platform OnBackInvokedDispatcher (API 33+).
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class BackInvokedApi {
    private BackInvokedApi() {
    }

    /** Registers the callback at overlay priority, ahead of the activity's own handling. */
    public static void register(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

    /** The platform callback behind a handle returned by registration. */
    public static OnBackInvokedCallback unwrap(Object handle) {
        return (OnBackInvokedCallback) handle;
    }
}
