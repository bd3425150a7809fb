package unnamed

/**
 * Where things lie on the WebDAV server. Under the server URL, each account (the sync folder)
 * has its own directory:
 *
 *     <server>/<account>/notes/<id>.json           notes of the default folder
 *     <server>/<account>/notes/<folder>/<id>.json  notes of a named folder
 *     <server>/<account>/meta/                     folders.json, deletions.json, e2ee.json
 *     <server>/<account>/history/                  kept older versions, pruned by name order
 *
 * Directory URLs end with '/'. Path segments are percent-encoded as UTF-8; '/' inside a
 * folder name or path separates segments.
 */
object WebDavPaths {
    /** The account's directory: [rootPath] (the server URL) plus the encoded [account]. */
    fun root(rootPath: String, account: String): String {
        val base = rootPath.trimEnd('/')
        val dir = account.trim('/')
        return if (dir.isEmpty()) "$base/" else "$base/${encode(dir)}/"
    }

    /** [root] under WebDavResetter's name: the URL of the sync folder [syncFolder] on [serverUrl]. */
    fun folderUrl(serverUrl: String, syncFolder: String): String = root(serverUrl, syncFolder)

    /** The directory of [folder]'s notes; the default folder "" is notes/ itself. */
    fun folderDir(rootPath: String, account: String, folder: String): String {
        val notes = root(rootPath, account) + "notes/"
        val name = folder.trim('/')
        return if (name.isEmpty()) notes else notes + encode(name) + "/"
    }

    /** The file of note [id] in [folder]. */
    fun notePath(rootPath: String, account: String, folder: String, id: String): String =
        folderDir(rootPath, account, folder) + encode(id) + ".json"

    /** The directory of kept older versions. */
    fun historyDir(rootPath: String, account: String): String =
        root(rootPath, account) + "history/"

    /**
     * Percent-encodes each '/'-separated segment of [path] as UTF-8, keeping only the
     * unreserved characters (letters, digits, '-', '.', '_', '~') as they are.
     */
    fun encode(path: String): String =
        path.split('/').joinToString("/") { segment ->
            val out = StringBuilder(segment.length)
            for (byte in segment.encodeToByteArray()) {
                val b = byte.toInt() and 0xFF
                val c = b.toChar()
                if (c in 'a'..'z' || c in 'A'..'Z' || c in '0'..'9' || c == '-' || c == '.' || c == '_' || c == '~') {
                    out.append(c)
                } else {
                    out.append('%').append(HEX[b shr 4]).append(HEX[b and 0x0F])
                }
            }
            out.toString()
        }

    private const val HEX = "0123456789ABCDEF"
}
