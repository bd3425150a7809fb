// Stand-in: FileRoots.ROOT is the file system's root path "/", under which CoreUtils.resolveSibling
// roots a resolved path.
package unnamed;

public final class FileRoots {
    public static final FilePath ROOT = new FilePath("/");

    private FileRoots() {
    }
}
