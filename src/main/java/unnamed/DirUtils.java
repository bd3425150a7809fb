package unnamed;

import java.io.File;

import kotlin.jvm.functions.Function1;

/**
 * Directory helpers of the storage layer.
 */
public final class DirUtils {
    private DirUtils() {
    }

    /**
     * Creates dir and its parents when missing. A failure is reported through log and does not
     * throw: the stores built on the path report their own errors when they use it.
     */
    public static boolean ensureDirectory(File dir, Function1 log) {
        if (dir.isDirectory()) {
            return true;
        }
        // isDirectory is checked again: mkdirs is false when another thread created it first.
        if (dir.mkdirs() || dir.isDirectory()) {
            return true;
        }
        log.invoke("storage: cannot create directory " + dir.getAbsolutePath());
        return false;
    }
}
