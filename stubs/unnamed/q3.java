// Adapter: q3 stands for androidx.activity.result.ActivityResultCallback (the stand-in in stubs/androidx), with
// onActivityResult under the renamed name a.
package unnamed;

import androidx.activity.result.ActivityResultCallback;

public interface q3 extends ActivityResultCallback {
    /** onActivityResult(result). */
    void a(Object result);

    @Override
    default void onActivityResult(Object result) {
        a(result);
    }
}
