package unnamed

import android.net.Uri
import com.peltelio.android.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [FilePicker] that asks [MainActivity] for a document on the main thread and pairs
 * the returned [Uri] with the activity. A cancelled pick (null) is not an error and
 * returns null.
 */
internal class DocumentPicker(private val activity: MainActivity) : FilePicker {

  override suspend fun openDocument(input: String): ActivityUriPair? {
    // The picker is launched from the main thread. A cancelled pick gives null here, and no pair
    // is built.
    val uri: Uri = withContext(Dispatchers.Main.immediate) {
      activity.launchActivityForUri(input)
    } ?: return null
    return ActivityUriPair(activity, uri)
  }
}

/** MainActivity.awaitCreateDocument under the name used above: the chosen document, or null. */
private suspend fun MainActivity.launchActivityForUri(suggestedName: String): Uri? =
  awaitCreateDocument(suggestedName) as Uri?
