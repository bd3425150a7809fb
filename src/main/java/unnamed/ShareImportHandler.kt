package unnamed

import android.content.Context
import android.content.Intent
import com.peltelio.core.local.FileLocalStore

/** How content comes into the app. */
enum class ImportMode {
    /** A share intent (拖拽收集, "drag-collect"): [ShareRepository.share]. */
    SHARE,
}

/** The outcome of a share import, as [ShareIntentHandler] reports it to the user. */
sealed class ShareResult

/** The share became the note [noteId]. */
data class ShareSuccess(val noteId: String) : ShareResult()

/** The share was refused or failed; [message] is shown to the user. */
data class ShareFailure(val code: String, val message: String) : ShareResult()

/** There was nothing to save. */
object ShareCancelled : ShareResult()

/**
 * R8 lambda group of the share import's callbacks. Tag 5: the E2EE sealer of the new note's body
 * (the container's E2EE manager, as the note store's own content step uses); null when it cannot seal.
 */
class ImportCallback(private val tag: Byte) : NoteCryptoStore.SealedCrypto {
    override fun invoke(plaintext: String): String? = when (tag.toInt()) {
        5 -> try {
            PelteLioContainer.getE2eeManager().sealContent(plaintext)
        } catch (e: Exception) {
            null
        }
        else -> error("ImportCallback: no lambda $tag")
    }
}

/** Imports a share intent as a new note: the intake of [ShareRepository.share] with the app's stores. */
object ShareImportHandler {
    suspend fun importShare(
        context: Context,
        intent: Intent,
        localStore: FileLocalStore,
        assetStore: AssetFetcher,
        deviceId: String,
        e2eeEnabled: Boolean,
        e2eeUnlocked: Boolean,
        crypto: NoteCryptoStore.SealedCrypto,
        mode: ImportMode,
    ): ShareResult {
        val result = when (mode) {
            ImportMode.SHARE -> ShareRepository.share(
                context,
                intent,
                localStore,
                assetStore,
                deviceId,
                e2eeEnabled,
                e2eeUnlocked,
                crypto,
                { System.currentTimeMillis() },
            )
        }
        return when (result) {
            is DragCollectReceiveResult.Created -> ShareSuccess(result.noteId)
            DragCollectReceiveResult.Cancelled -> ShareCancelled
            is DragCollectReceiveResult.Error -> ShareFailure(result.code, result.message)
        }
    }
}
