/*
 * Pulls values from the source and emits each to the sink until null.
 */
package unnamed

class RepositoryPurgeCollector(private val source: FlowSource) {
	// 反复取值并逐个发出，直到取到 null 为止。
	suspend fun produce(sink: ValueSink) {
		while (true) {
			val value = source.next()
			if (value == null) break
			sink.emit(value)
		}
	}

}
