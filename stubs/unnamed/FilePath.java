// Stand-in: FilePath is a file path whose name ValueTransformer's default kind checks for temp, backup and corrupt
// markers; a java.io.File.
package unnamed;

import java.io.File;

public class FilePath extends File {
    public FilePath(String path) {
        super(path);
    }
}
