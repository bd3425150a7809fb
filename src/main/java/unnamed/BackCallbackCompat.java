/*
 * Static helpers over the platform's back-invoked dispatcher. They get the dispatcher from an
 * activity, register a wrapped BackCallback on it, and later unregister the callback when given
 * back the object that registration returned.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackCallbackCompat {
    public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    /**
     * A null callback fails before anything is registered. The returned wrapper is the handle that
     * unregisterBackCallback needs.
     */
    public static OnBackInvokedCallback registerBackCallback(Object obj, BackCallback backCallback) {
        Objects.requireNonNull(backCallback);
        BackCallbackWrapper backCallbackWrapper = new BackCallbackWrapper(backCallback, (byte) 1);
        BackInvokedApi.register((OnBackInvokedDispatcher) obj, backCallbackWrapper);
        return backCallbackWrapper;
    }

    public static void unregisterBackCallback(Object obj, Object obj2) {
        OnBackInvokedCallback callback = BackInvokedApi.unwrap(obj2);
        ((OnBackInvokedDispatcher) obj).unregisterOnBackInvokedCallback(callback);
    }
}
