// Stand-in: u3 stands for androidx.activity.result.ActivityResultLauncher (AndroidX activity is not served here).
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

public final class u3 {
    private final Activity activity;
    private final int requestCode;
    private final t3 contract;
    private final ActivityResultCallback callback;

    u3(Activity activity, int requestCode, t3 contract, ActivityResultCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    /** launch(input): starts the contract's intent for a result (throws ActivityNotFoundException with no taker). */
    public void a(Object input) {
        activity.startActivityForResult(contract.createIntent(activity, input), requestCode);
    }

    void dispatchResult(int resultCode, Intent data) {
        callback.onActivityResult(contract.parseResult(resultCode, data));
    }
}
