// Stand-in: ez0 stands for androidx.activity.ComponentActivity (AndroidX activity is not served here), on
// android.app.Activity: activity-result launchers that go through startActivityForResult/onActivityResult,
// and an OnBackPressedDispatcher that gets the activity's back presses; it is the view tree's SavedStateOwner.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultCallback;

public class ez0 extends Activity implements OnBackPressedDispatcher.Lifecycle, SavedStateOwner {
    /** AndroidX starts its generated request codes above the 16-bit range apps use themselves. */
    private static final int FIRST_REQUEST_CODE = 0x10000;

    private final SparseArray<u3> launchers = new SparseArray<>();
    private final OnBackPressedDispatcher onBackPressedDispatcher =
            new OnBackPressedDispatcher(ez0.super::onBackPressed);
    private boolean started;
    private boolean destroyed;

    /**
     * registerForActivityResult(contract, callback): a launcher whose launch starts the contract's intent
     * for a result; the result comes back through onActivityResult, is parsed by the contract and handed
     * to the callback.
     */
    public final u3 registerForActivityResult(t3 contract, ActivityResultCallback callback) {
        int requestCode = FIRST_REQUEST_CODE + launchers.size();
        u3 launcher = new u3(this, requestCode, contract, callback);
        launchers.put(requestCode, launcher);
        return launcher;
    }

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 33) {
            onBackPressedDispatcher.setOnBackInvokedDispatcher(getOnBackInvokedDispatcher());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
        onBackPressedDispatcher.updateEnabledCallbacks();
    }

    @Override
    protected void onStop() {
        started = false;
        onBackPressedDispatcher.updateEnabledCallbacks();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        onBackPressedDispatcher.removeOwner(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        u3 launcher = launchers.get(requestCode);
        if (launcher != null) {
            launcher.dispatchResult(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** Back goes to the dispatcher: an enabled callback handles it, or else the activity finishes. */
    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        onBackPressedDispatcher.onBackPressed();
    }

    @Override
    public boolean isStartedForBack() {
        return started;
    }

    @Override
    public boolean isDestroyedForBack() {
        return destroyed;
    }
}
