package unnamed

import com.peltelio.core.crypto.E2eeFile

/** What the server holds at meta/e2ee.json: nothing, or the E2EE file with its strong ETag. */
sealed interface E2eeState {
    /** No meta/e2ee.json on the server (404): the vault was never set up there. */
    data object Missing : E2eeState

    /** The key-box file, with the ETag that a compare-and-swap write sends as If-Match. */
    data class Present(val file: E2eeFile, val etag: String?) : E2eeState
}
