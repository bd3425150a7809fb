// Stand-in: FileSlotStore is the app's store of named file slots, under the application's files folder.
package unnamed;

import android.content.Context;

import java.io.File;

public final class FileSlotStore {
    public final Context context;

    public FileSlotStore(Context context) {
        this.context = context;
    }

    public File slot(String name) {
        File dir = new File(context.getFilesDir(), "slots");
        dir.mkdirs();
        return new File(dir, name);
    }
}
