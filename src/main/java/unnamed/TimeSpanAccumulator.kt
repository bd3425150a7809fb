package unnamed

class TimeSpanAccumulator(private val owner: CoroutineScopeRef) {
    public suspend fun run(duration: PackedValue): PackedValue {
        val timedValue0: PackedValue = owner.dispatcher.dispatchPre(duration)
        // This is the part of the duration the pre step did not use.
        val remaining0: PackedValue = duration.minus(timedValue0)
        val remaining1: PackedValue = owner.perform(remaining0)
        // The post step receives what perform used and what is still left.
        val timedValue1: PackedValue = owner.dispatcher.dispatchPost(remaining0.minus(remaining1), remaining1)
        // what was used overall: the input minus what is still left after the post step
        return duration.minus(remaining1.minus(timedValue1))
    }
}
