package unnamed

/**
 * A store of named assets (note images) under the base directory's assets/.
 *
 * The renamer gave the four members two sets of names: FileAssetStore implements them as
 * readAsset, writeAsset, listAssets and getAssetSize, and EncryptedAssetStore, which wraps it and
 * seals the bytes, as decryptAsset, storeAsset, fetchIndex and deleteAsset (that last one answers
 * the size, like getAssetSize). Each name forwards to its twin, so a caller may use either and an
 * implementation overrides one name of each pair.
 */
interface AssetFetcher {
    /** The asset's content, or null when it is missing or cannot be read. */
    suspend fun readAsset(name: String): ByteArray? = decryptAsset(name)

    /** The same as [readAsset]. */
    suspend fun decryptAsset(name: String): ByteArray? = readAsset(name)

    /** Stores the asset, replacing one of the same name. */
    suspend fun writeAsset(name: String, bytes: ByteArray): Unit = storeAsset(name, bytes)

    /** The same as [writeAsset]. */
    suspend fun storeAsset(name: String, bytes: ByteArray): Unit = writeAsset(name, bytes)

    /** The names of the stored assets. */
    suspend fun listAssets(): List<String> = fetchIndex()

    /** The same as [listAssets]. */
    suspend fun fetchIndex(): List<String> = listAssets()

    /** The stored size in bytes, or null when the asset is missing. */
    suspend fun getAssetSize(name: String): Long? = deleteAsset(name)

    /** The same as [getAssetSize] (the name is the renamer's). */
    suspend fun deleteAsset(name: String): Long? = getAssetSize(name)
}

/** Asset names name files in assets/, so a name must be one plain path segment. */
object AssetNames {
    private const val MAX_LENGTH = 255

    fun isValid(name: String): Boolean =
        name.isNotEmpty() && name.length <= MAX_LENGTH &&
            // A leading dot would hide the asset among temp files (listAssets skips dot-files),
            // and rules out "." and "..".
            !name.startsWith(".") &&
            name.none { it == '/' || it == '\\' || it == ':' || it < ' ' || it == '\u007f' }

    /** Throws IllegalArgumentException for a name that cannot name an asset file. */
    fun requireValid(name: String) {
        require(isValid(name)) { "invalid asset name: \"$name\"" }
    }
}
