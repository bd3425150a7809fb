/*
 * Lets one class stand in for three MainActivity callback interfaces, with the tag picking the
 * role. Each interface method forwards to the matching MainActivity accessor, and calling a method
 * that does not belong to the instance's tag throws IllegalStateException.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.peltelio.android.MainActivity;

/**
 * R8 lambda group: MainActivity's single-method callbacks. Tag 0: the file chooser's
 * ActivityResultCallback; 1: the FileChooserHost; 2: the create-document ActivityResultCallback;
 * 3: the splash's KeepOnScreenCondition.
 */
public final class ActivityCallback implements ActivityResultCallback, FileChooserHost, js2.KeepOnScreenCondition {
    private final MainActivity activity;
    /**
     * Set once at construction; it decides which single interface method this instance may serve.
     */
    private final byte tag;

    public ActivityCallback(MainActivity activity, byte tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (tag) {
            case 0:
                // The result is cast to the type the launcher delivers: p3 here and Uri for tag 2.
                // A result of any other type fails with ClassCastException.
                MainActivity.access$fileChooserLauncher$lambda$0(activity, (p3) result);
                return;
            case 2:
                MainActivity.access$createDocumentLauncher$lambda$0(activity, (Uri) result);
                return;
            default:
                throw new IllegalStateException("ActivityCallback " + tag + " is not an ActivityResultCallback");
        }
    }

    @Override
    public void openFileChooser(Intent intent, TaggedCallback onResult) {
        if (tag != 1) {
            throw new IllegalStateException("ActivityCallback " + tag + " is not a FileChooserHost");
        }
        MainActivity.access$fileChooserHost$lambda$0(activity, intent, onResult);
    }

    @Override
    public boolean shouldKeepOnScreen() {
        if (tag != 3) {
            throw new IllegalStateException("ActivityCallback " + tag + " is not a KeepOnScreenCondition");
        }
        return MainActivity.access$holdStartupSplash$lambda$0(activity);
    }
}
