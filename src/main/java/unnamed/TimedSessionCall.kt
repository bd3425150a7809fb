/*
 * Executes the session request on the client under a Deadline created from the session's
 * timeoutMs.
 */
package unnamed

// 以会话的超时时间为期限执行请求。
internal class TimedSessionCall(private val kind: Byte, private val client: SessionClient, private val request: SessionRequest, private val session: Task) {
    suspend fun invoke(): Unit {
        val deadline = Deadline(session.timeoutMs)
        client.execute(request, deadline)
    }
}
