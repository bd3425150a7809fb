package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Where ImageExporter gets the system "Save as" from: MainActivity.saveDocumentLauncher(). */
fun interface FileSaver {
    /** The save dialog, or null when there is none (no activity). */
    fun filePicker(): FilePicker?
}

/**
 * ImageExporter's save dialog step, run as a `suspend CoroutineScope.() -> ActivityUriPair?`
 * block: asks [picker] for a document named [fileName]; null when the user cancels. The
 * (…, completion, tag) constructor is the shape the caller uses; tag 2 is the only one built.
 */
class SaveDialogTask(
    private val picker: FilePicker,
    private val fileName: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") tag: Int,
) : suspend (CoroutineScope) -> ActivityUriPair? {
    override suspend fun invoke(scope: CoroutineScope): ActivityUriPair? = picker.openDocument(fileName)
}

/**
 * ImageExporter's write step, run as a `suspend CoroutineScope.() -> Unit` block: writes [bytes]
 * into the document that the save dialog granted. Tag 4 is the only one built.
 */
class WriteBytesTask(
    private val grant: ActivityUriPair,
    private val bytes: ByteArray,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") tag: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = grant.activity.writeDocument(grant.uri, bytes)
}
