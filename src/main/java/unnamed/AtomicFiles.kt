package unnamed

import okio.FileSystem
import okio.Path
import java.io.IOException

/**
 * Replaces [target] with [text] (UTF-8) so that a reader sees either the old or the new content,
 * never a part of it.
 *
 * The text goes to a temp file `.tmp-<name>-<nanos>` beside the target, is flushed to the disk,
 * and is then renamed over the target. Where the file system cannot rename over an existing file,
 * the old file is first moved to `<name>.bak` and deleted once the new one is in place; a reader
 * that finds the target missing can recover the old content from that `.bak` (FileLocalStore does
 * so for local-state.json). A failed write leaves the target as it was and removes the temp file.
 */
fun FileSystem.writeTextAtomic(target: Path, text: String) {
    val parent = target.parent ?: error("目标路径缺少父目录：$target")
    createDirectories(parent)
    val temp = parent.resolve(".tmp-${target.name}-${System.nanoTime()}")
    val bytes = text.encodeToByteArray()
    try {
        openReadWrite(temp, mustCreate = true, mustExist = false).use { handle ->
            handle.write(0L, bytes, 0, bytes.size)
            // On the JVM a FileHandle flush is an fsync, so the bytes are on the disk before the
            // rename makes them visible under the target name.
            handle.flush()
        }
        try {
            atomicMove(temp, target)
        } catch (e: IOException) {
            if (!exists(target)) throw e
            val backup = parent.resolve(target.name + ".bak")
            delete(backup, mustExist = false)
            atomicMove(target, backup)
            try {
                atomicMove(temp, target)
            } catch (retry: IOException) {
                // Put the old file back, so the target is never left missing by a failed write.
                runCatching { atomicMove(backup, target) }
                throw retry
            }
            delete(backup, mustExist = false)
        }
    } catch (e: Throwable) {
        runCatching { delete(temp, mustExist = false) }
        throw e
    }
}

/** Writes a whole text file atomically; see [writeTextAtomic]. */
fun writeTextFile(fileSystem: FileSystem, path: Path, text: String) {
    fileSystem.writeTextAtomic(path, text)
}
