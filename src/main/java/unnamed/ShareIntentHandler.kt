/*
 * Imports content shared into MainActivity through an Intent and shows the outcome. invoke accepts
 * only kind 1, which calls run. run moves importIntent onto the IO dispatcher, where it collects
 * stores and flags from PelteLioContainer and passes them with the intent to
 * ShareImportHandler.importShare. Back in the caller's context, a success opens the new note in
 * the activity's WebView. A failure or thrown exception becomes a long toast, and a cancelled
 * share shows nothing.
 */
package unnamed

import android.content.Intent
import android.widget.Toast
import com.peltelio.android.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.PelteLioContainer as LibraryStoreProvider

/**
 * 处理外部分享通过 Intent 传入的内容。
 */
class ShareIntentHandler(private val activity: MainActivity, private val intent: Intent, @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?, private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    /**
     * The suspend-lambda group body that MainActivity launches on its main-thread scope: kind 1 imports
     * the share intent ([run]).
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Any kind other than 1 throws IllegalStateException through error.
        when (kind.toInt()) {
            1 -> run()
            else -> error("ShareIntentHandler: no lambda $kind")
        }
    }

    /**
     * 执行导入；由 [run] 在 IO dispatcher 上调用。
     */
    private suspend fun importIntent(): ShareResult {
        val ctx = activity.applicationContext
        val store = LibraryStoreProvider.libraryStore
        val assetStore = LibraryStoreProvider.encryptedAssetStore
        val encryption = LibraryStoreProvider.deviceId
        val keyBytes = LibraryStoreProvider.e2eeManager.isEnabled()
        val keyId = LibraryStoreProvider.e2eeManager.isKeyLoaded()

        return ShareImportHandler.importShare(
            ctx,
            intent,
            store,
            assetStore,
            encryption,
            keyBytes,
            keyId,
            ImportCallback(5.toByte()),
            ImportMode.SHARE
        )
    }

    suspend fun run() {
        val result = try {
            withContext(Dispatchers.IO) { importIntent() }
        } catch (e: Exception) {
            // Cancellation is rethrown so that a cancelled scope stops instead of being reported
            // as a failed import.
            if (e is CancellationException) throw e
            // A thrown exception is reported with a toast here, then becomes null, which reaches
            // the silent branch below.
            Toast.makeText(activity, "${e.message ?: e.javaClass.simpleName}\uff0c分享内容未保存", Toast.LENGTH_LONG).show()
            null
        }
        when (result) {
            is ShareSuccess -> {
                // The note id is set on the activity before any attempt to open it, even when
                // there is no WebView.
                activity.setCurrentNoteId(result.noteId)
                val wv = activity.webView
                wv?.let {
                    val client = it.webViewClient as? AssetInterceptingWebViewClient
                    // Without the intercepting client the note opens at once. With it, the note
                    // opens only once pageFinished is true; otherwise the id is stored in
                    // pendingUrl instead.
                    if (client == null) {
                        FolderMetaFactory.openNote(it, result.noteId)
                    } else if (client.pageFinished) {
                        FolderMetaFactory.openNote(it, result.noteId)
                    } else {
                        client.pendingUrl = result.noteId
                    }
                }
            }
            is ShareFailure -> {
                Toast.makeText(activity, "${result.message}\uff0c分享内容未保存", Toast.LENGTH_LONG).show()
            }
            ShareCancelled -> {
                // 无需提示
            }
            null -> { }
        }
    }
}
