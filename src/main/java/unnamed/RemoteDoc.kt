package unnamed

/**
 * A document read from the server: its [value], the strong [etag] that a later conditional
 * write sends as If-Match, and whether it [exists]. A missing document has exists = false and
 * etag = null, and its value is the empty default. For a note fetched with If-None-Match,
 * value = null with exists = true means "unchanged since that ETag".
 */
data class RemoteDoc<T>(
    val value: T,
    val etag: String?,
    val exists: Boolean,
)
