package unnamed

import android.content.Intent
import android.net.Uri

/** Typed reads of a share intent's EXTRA_STREAM (the API 33+ forms of getParcelable*Extra). */
object IntentExtras {
    /** ACTION_SEND_MULTIPLE: the shared URIs, or null. */
    fun parcelableUriList(intent: Intent): List<Uri>? =
        intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)

    /** ACTION_SEND: the shared URI, or null (also when the extra is not a Uri). */
    fun parcelableUri(intent: Intent): Uri? =
        intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
}
