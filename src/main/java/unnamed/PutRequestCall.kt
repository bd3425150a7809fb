/*
 * Defers a PUT to a fixed path, and each invoke builds a fresh HttpRequest and returns the
 * client's response.
 */
package unnamed

internal class PutRequestCall(
    private val client: WebDavNoteStore,
    private val path: String,
    private val args: String,
    private val headers: String,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val request = HttpRequest(client, args, headers)
        return client.sendRequest("PUT", path, request)
    }
}
