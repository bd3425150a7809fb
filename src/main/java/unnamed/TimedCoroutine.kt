package unnamed

/** Suspend block that drives [TimedEngine.scopeRef]; [kind] selects which operation runs. */
class TimedCoroutine(
    val kind: Byte, val engine: TimedEngine, var delayMillis: Long,
) : suspend (Any?) -> Any? {

    /**
     * Kind 0 returns the helper's result; every other kind only acts on scopeRef and returns Unit.
     */
    override suspend fun invoke(argument: Any?): Any? {
        val scopeRef = engine.scopeRef
        when (kind.toInt()) {
            // Kind 0 takes its value from the argument and hands back the helper's result.
            0 -> return DelayHelper.await(scopeRef, (argument as PackedVector).packedValue)

            1 -> scopeRef.mutate(InputPolicy.UserInput, FlingState(delayMillis, null))

            // Kind 2 settles with true; any kind other than 0, 1 or 2 settles with false.
            2 -> scopeRef.settle(delayMillis, true)

            else -> scopeRef.settle(delayMillis, false)
        }
        return Unit
    }

}
