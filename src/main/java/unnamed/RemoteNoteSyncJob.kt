/*
 * Wraps one of two note operations as a suspend function of a coroutine scope. Each public
 * constructor packs its arguments into untyped fields tagged by a variant byte, and invoke casts
 * them back according to that tag.
 */
package unnamed

import com.peltelio.core.sync.RemoteNoteLocation
import kotlinx.coroutines.CoroutineScope

internal class RemoteNoteSyncJob private constructor(
    private val variant: Byte,
    private val flag: Boolean,
    private val source: Any,
    private val location: Any
) : suspend (CoroutineScope) -> Any? {

    /** Syncer variant: syncs the given [RemoteNoteLocation]. */
    constructor(syncer: NoteSyncer, location: RemoteNoteLocation, force: Boolean) : this(
        1,
        force,
        syncer,
        location
    )

    /** Downloader variant: runs [block] through the given downloader. */
    constructor(block: suspend () -> Any?, downloader: NoteDownloader, force: Boolean) : this(
        0,
        force,
        downloader,
        block
    )

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Variant 0 holds the downloader in source and the block in location. The force flag is
        // passed both to runTask and to the wrapping DownloadCoroutine.
        return if (variant == 0.toByte()) {
            val downloader = source as NoteDownloader
            @Suppress("UNCHECKED_CAST")
            val block = location as suspend () -> Any?
            downloader.runTask(flag, DownloadCoroutine(null, block, downloader, flag))
        } else {
            val syncer = source as NoteSyncer
            val location = this.location as RemoteNoteLocation
            syncer.sync(location, flag)
        }
    }
}
