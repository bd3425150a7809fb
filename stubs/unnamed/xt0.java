// Adapter: the name xt0 stands for kotlin-stdlib's kotlin.io.FilesKt (FileReadWrite.kt).
package unnamed;

import java.io.File;

import kotlin.io.FilesKt;

public final class xt0 {
    private xt0() {
    }

    /** FilesKt.writeBytes(file, bytes): replaces the file's content with bytes. */
    public static void R(File file, byte[] bytes) {
        FilesKt.writeBytes(file, bytes);
    }
}
