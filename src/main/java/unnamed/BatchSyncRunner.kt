/*
 * Picks one task setup by kind and runs it for the controller: 0 goes through withScope with a
 * ScopeTask, 1 runs a ControllerTask in the scope, and any other value builds a TrackingTask from
 * adapted controller parts.
 */
package unnamed

class BatchSyncRunner(
    private val scope: InputScope,
    private val repo: Controller,
    private val kind: Byte,
) {
    // kind selects which task is run for the controller.
    suspend operator fun invoke() {
        when (kind) {
            0.toByte() -> withScope(ScopeTask(scope, repo, null, 2.toByte()))
            1.toByte() -> runIn(scope, ControllerTask(repo, null))
            else -> {
                // Every kind other than 0 and 1 lands here; the two ControllerHandler instances
                // differ only in their byte argument.
                val start = ControllerAction(repo, 0.toByte())
                val end = ControllerHandler(repo, 0.toByte())
                val cancel = ControllerHandler(repo, 1.toByte())
                val callback = ControllerLambda(repo, 14.toByte())
                val startAdapter = ActionAdapter(start, 2.toByte())
                val endAdapter = HandlerAdapter(end, 29.toByte())
                val condition = ConstantLambda(26.toByte())
                runIn(
                    scope,
                    TrackingTask(condition, startAdapter, callback, cancel, endAdapter, null),
                )
            }
        }
    }
}
