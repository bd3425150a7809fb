// Stand-in: BackCallbackWrapper is the R8 lambda group of OnBackInvokedCallbacks; kind 1 (the one
// the code builds) runs the wrapped BackCallback.
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallbackWrapper implements OnBackInvokedCallback {
    public final BackCallback callback;
    public final byte kind;

    public BackCallbackWrapper(BackCallback callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onBackInvoked() {
        switch (kind) {
            case 1:
                callback.onBackPressed();
                return;
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
