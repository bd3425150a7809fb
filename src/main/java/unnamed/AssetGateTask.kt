package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Suspend lambda group over a NoteGateway and an asset name (c9 and o in the renamed code), run
 * as a `suspend CoroutineScope.() -> Any?` block. The (gateway, name, completion, tag)
 * constructor is the shape the callers use.
 * - tag 1: the asset's bytes through the gateway's asset store (decrypted), or null if missing;
 * - tag 2: the notes that reference the asset (NoteGateway.findReferencingNotes).
 */
class AssetGateTask(
    private val gateway: NoteGateway,
    private val assetName: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val tag: Byte,
) : Function2<Any?, Continuation<Any?>, Any?> {
    override fun invoke(scope: Any?, completion: Continuation<Any?>): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(completion)

    private suspend fun run(): Any? =
        when (tag.toInt()) {
            1 -> gateway.keyStore.decryptAsset(assetName)
            2 -> gateway.findReferencingNotes(assetName)
            else -> throw IllegalArgumentException("AssetGateTask: unknown tag $tag")
        }
}

/**
 * The notes that reference an asset (y8 in the renamed code): their folder names, and whether
 * some encrypted note could not be read, so ownership is undetermined.
 */
data class AssetReferences(
    val folderNames: List<String?>,
    val undetermined: Boolean,
)

/**
 * A decrypted title or snippet in NoteGateway's caches (a9 and z8 in the renamed code), with the
 * note's updatedAt it was decrypted from.
 */
data class CachedText(
    val text: String,
    val version: Long,
)
