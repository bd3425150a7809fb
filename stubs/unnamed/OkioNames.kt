// Adapter: okio's Path and FileSystem members under the names that SyncIndexStore uses
// (EngineFactory.create = String.toPath, child = resolve, path = toString, writeUtf8 = write).
package unnamed

import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath

object EngineFactory {
    fun create(path: String): Path = path.toPath()
}

fun Path.child(name: String): Path = resolve(name)

fun Path.path(): String = toString()

fun FileSystem.writeUtf8(path: Path, text: String) {
    write(path) { writeUtf8(text) }
}
