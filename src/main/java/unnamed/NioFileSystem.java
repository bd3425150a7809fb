/*
 * Implements BaseFileSystem over java.nio. getMetadata reads a path's basic attributes without
 * following symlinks and maps them to FileInfo. move renames atomically, replacing the target.
 * Checked exceptions are rethrown unchanged through sneakyThrow, so callers can receive
 * IOExceptions that the signatures do not declare.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.nio.file.FileSystemException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;

public final class NioFileSystem extends BaseFileSystem {
    /**
     * The epoch itself (0 ms) counts as no timestamp and gives null, while 1000 ms stays 1000.
     */
    public static Long toEpochMillisOrNull(FileTime fileTime) {
        long millis = fileTime.toMillis();
        Long value = Long.valueOf(millis);
        if (millis == 0) {
            return null;
        }
        return value;
    }

    @Override
    public final FileInfo getMetadata(FilePath filePath) {
        try {
            Path path = Paths.get(filePath.raw.asString());
            BasicFileAttributes attributes;
            try {
                // FileSystemException includes NoSuchFileException, so a missing path yields null
                // rather than an error.
                attributes = Files.readAttributes(path, BasicFileAttributes.class, LinkOption.NOFOLLOW_LINKS);
            } catch (FileSystemException e) {
                return null;
            }
            // For a symlink the attributes describe the link itself, so isRegularFile and
            // isDirectory are both false.
            Path symlinkTarget = attributes.isSymbolicLink() ? Files.readSymbolicLink(path) : null;
            boolean isRegularFile = attributes.isRegularFile();
            boolean isDirectory = attributes.isDirectory();
            if (symlinkTarget != null) {
                String separator = FilePath.SEPARATOR;
                EngineFactory.parse(symlinkTarget.toString());
            }
            Long size = Long.valueOf(attributes.size());
            FileTime creationTime = attributes.creationTime();
            // Each time is null when the platform supplies none or when it equals the epoch.
            Long createdAt = creationTime != null ? toEpochMillisOrNull(creationTime) : null;
            FileTime lastModifiedTime = attributes.lastModifiedTime();
            Long modifiedAt = lastModifiedTime != null ? toEpochMillisOrNull(lastModifiedTime) : null;
            FileTime lastAccessTime = attributes.lastAccessTime();
            return new FileInfo(isRegularFile, isDirectory, size, createdAt, modifiedAt, lastAccessTime != null ? toEpochMillisOrNull(lastAccessTime) : null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void move(FilePath filePath, FilePath filePath2) {
        try {
            try {
                Path path = Paths.get(filePath.raw.asString());
                Path path2 = Paths.get(filePath2.raw.asString());
                // REPLACE_EXISTING overwrites an existing target, and ATOMIC_MOVE requests a
                // single atomic rename.
                Files.move(path, path2, StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
            } catch (NoSuchFileException e) {
                // Converted so callers get the java.io missing-file type; the outer catch then
                // rethrows it unchanged.
                throw new FileNotFoundException(e.getMessage());
            } catch (UnsupportedOperationException e) {
                // Logged first, then rethrown as is.
                DebugLog.reportError("atomic move not supported");
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toString() {
        return "NioSystemFileSystem";
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
