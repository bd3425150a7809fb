/*
 * Issues one PUT to path through the client's sendRequest, with a ConditionalPutBlock carrying the
 * body, content type, asset flag and variant, and returns the resulting Outcome unchanged.
 */
package unnamed

class RemotePutJob(
    private val client: WebDavNoteStore,
    private val path: String,
    private val body: String,
    private val enqueueAsset: Boolean,
    private val contentType: String,
    // Which of the two request blocks to build (0 or 1)
    private val variant: Byte,
) {
    suspend fun run(): Outcome<String> =
        client.sendRequest(
            "PUT",
            path,
            ConditionalPutBlock(client, body, enqueueAsset, contentType, variant)
        )
}
