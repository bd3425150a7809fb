/*
 * A flow collector that sends each emitted value to the channel, wrapped with the buffer size, and
 * then waits on WorkOutcomes.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ValueEmitter(
    private val source: ValueChannel,
    private val bufferSize: Int,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        source.send(ValueWindow(bufferSize, value))
        WorkOutcomes.await()
    }
}
