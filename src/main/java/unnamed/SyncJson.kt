package unnamed

import kotlinx.serialization.json.Json

/**
 * The Json of the documents on the WebDAV server (notes, meta/folders.json,
 * meta/deletions.json, meta/e2ee.json). Other devices and app versions read these files, so
 * unknown keys are ignored on reading and defaults are written out: e2ee.json always carries
 * its marker and version.
 */
object SyncJson {
    @JvmField
    val json: Json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }
}
