/*
 * Sends the payload through the sender; kind 0 wraps it in PayloadRequest first, and other kinds
 * send it unchanged.
 */
package unnamed

// 按 kind 把负载交给 sender；kind 0 先包装成请求。
internal class RequestRelay(private val kind: Byte, private val sender: Validator, private val payload: ValueHolder) {
    suspend fun invoke() = when (kind) {
        0.toByte() -> sender.send(PayloadRequest(payload))
        1.toByte() -> sender.send(payload)
        else -> sender.send(payload)
    }
}
