// Adapter: okio's Path and FileSystem members under the names that SyncIndexStore uses
// (EngineFactory.create = String.toPath, child = resolve, path = toString, writeUtf8 = write).
package unnamed

import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath

// R8 gave the name EngineFactory to a lambda group as well: SpacingTokens builds its kinds 23 and 24,
// whose bodies are not in the first commit and on which nothing is called. So EngineFactory is a
// class that holds its kind, with okio's Path.Companion function in its companion.
class EngineFactory(@JvmField val kind: Byte) {
    companion object {
        fun create(path: String): Path = path.toPath()
    }
}

fun Path.child(name: String): Path = resolve(name)

fun Path.path(): String = toString()

fun FileSystem.writeUtf8(path: Path, text: String) {
    write(path) { writeUtf8(text) }
}
