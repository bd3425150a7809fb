/*
 * Keeps named assets as files in an "assets" directory under the given base path, on the system
 * okio file system, and creates that directory on construction. Reading, listing, size lookup and
 * writing all run under one shared mutex, so file access through one instance is serialized. Apart
 * from listing, each call first checks the name with AssetNames. An IOException during read, list
 * or size lookup is logged and becomes null or an empty list, but write errors reach the caller.
 */
package unnamed

import java.io.IOException
import kotlinx.coroutines.sync.withLock
import okio.Path.Companion.toPath
import kotlinx.coroutines.sync.Mutex
import okio.FileSystem

class FileAssetStore(
    basePath: String,
    private val logger: Logger,
) : AssetFetcher {
    private val fileSystem: FileSystem = FileSystem.SYSTEM
    private val root = basePath.toPath().resolve("assets")
    /**
     * One lock for all operations, so a read can never see a write that is only half done within
     * this instance.
     */
    private val mutex = Mutex()

    init {
        fileSystem.createDirectories(root)
    }

    override suspend fun readAsset(name: String): ByteArray? {
        AssetNames.requireValid(name)
        return mutex.withLock {
            try {
                val path = root.resolve(name)
                // A missing file gives null rather than an exception, the same as a failed read.
                if (!fileSystem.exists(path)) return@withLock null
                fileSystem.read(path) { readByteArray() }
            } catch (e: IOException) {
                logger.warn("[FileAssetStore] 读取 asset 失败，跳过 $name: ${e.message}")
                null
            }
        }
    }

    override suspend fun listAssets(): List<String> {
        return mutex.withLock {
            val entries = try {
                fileSystem.list(root)
            } catch (e: IOException) {
                logger.warn("[FileAssetStore] 列 assets 目录失败：${e.message}")
                // withLock is inline, so this returns from listAssets itself, and the lock is
                // still released.
                null
            } ?: return emptyList()
            entries.asSequence()
                .filterNot { it.name.startsWith(".") }
                .filterNot { fileSystem.metadata(it)?.isDirectory == true }
                .map { it.name }
                .filter { it.isNotEmpty() }
                .toList()
        }
    }

    override suspend fun getAssetSize(name: String): Long? {
        AssetNames.requireValid(name)
        return mutex.withLock {
            try {
                // Directories have no asset size.
                fileSystem.metadata(root.resolve(name))?.takeIf { !it.isDirectory }?.let { meta ->
                    meta.size
                }
            } catch (e: IOException) {
                logger.warn("[FileAssetStore] 读取 asset 大小失败，忽略 $name: ${e.message}")
                null
            }
        }
    }

    override suspend fun writeAsset(name: String, bytes: ByteArray) {
        AssetNames.requireValid(name)
        mutex.withLock {
            val path = root.resolve(name)
            // Overwrites any existing file of that name; an IOException here is not caught.
            fileSystem.write(path) { write(bytes) }
        }
    }
}

/** The stored bytes as they are on disk (sealed or not): FileAssetStore.readAsset. */
internal suspend fun FileAssetStore.readRawAsset(name: String): ByteArray? = readAsset(name)
