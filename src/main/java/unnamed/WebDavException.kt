package unnamed

/**
 * A WebDAV request that failed. The message names the verb, the URL and the HTTP status;
 * [status] is that status when the server answered, and [code] a fixed error code for the
 * failures a caller tells apart (ETAG_REQUIRED, META_ETAG_REQUIRED,
 * CONDITIONAL_WRITE_UNSUPPORTED).
 *
 * It is not an IOException: [withRetry] repeats only IOExceptions, so a request the server
 * answered with an error status is not sent again.
 */
class WebDavException(
    message: String,
    val status: Int? = null,
    val code: String? = null,
) : Exception(message)
