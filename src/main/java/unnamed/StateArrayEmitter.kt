/*
 * Walks the states in order and uses each state's ordinal to pick a call: ordinal 1 emits primary
 * and ordinal 2 emits secondary, passing the sink and the state's array position. Any other
 * nonzero ordinal throws.
 */
package unnamed

class StateArrayEmitter(private val states: Array<FlowState>, private val collector: SuspendEmitter, private val sink: FlowSink) {
    public suspend fun run() {
        var index: Int = 0
        for (state: FlowState in this.states) {
            when (state.ordinal) {
                // the first state needs no call
                0 -> {}
                1 -> {
                    collector.emitPrimary(sink, index)
                }

                2 -> {
                    collector.emitSecondary(sink, index)
                }

                else -> throw NoWhenBranchMatchedException()
            }

            // The index advances for skipped states too, so it always matches the array position.
            index = index + 1
        }
    }
}
