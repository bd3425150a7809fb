/*
 * Passes one event to the first g listeners of a 16-slot buffer, in index order, suspending on
 * each delivery.
 */
package unnamed

internal class ListenerDispatcher {
    private val listeners = aw1(arrayOfNulls<EventListener>(16))

    suspend fun dispatchAll(event: Event) {
        val handlers = listeners.e
        val count = listeners.g
        for (index in 0 until count) {
            val handler = handlers[index] as EventListener
            handler.deliver { event }
        }
    }
}
