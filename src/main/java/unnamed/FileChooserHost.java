package unnamed;

import android.content.Intent;

/**
 * Opens the system file chooser for the editor page's file inputs (MainActivity's ActivityCallback 1).
 * onResult gets the chosen URIs, or null when the chooser was cancelled, gave nothing or could not start.
 */
public interface FileChooserHost {
    void openFileChooser(Intent intent, TaggedCallback onResult);
}
