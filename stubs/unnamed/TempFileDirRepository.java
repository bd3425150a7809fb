// Stand-in: TempFileDirRepository is the app's temporary-file folder, under the application's cache folder;
// SettingsRepository holds it as its fileManager.
package unnamed;

import android.content.Context;

import java.io.File;

public final class TempFileDirRepository {
    public final Context context;

    public TempFileDirRepository(Context context) {
        this.context = context;
    }

    public File dir() {
        File dir = new File(context.getCacheDir(), "tmp");
        dir.mkdirs();
        return dir;
    }
}
