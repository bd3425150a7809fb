package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspend lambda group of the native activation screen, launched by its button
 * (ContinuationLambda 4). Tag 3 runs the activation [action] (a `suspend () -> AuthResult2`, such as
 * AuthRepository.activate) on the IO dispatcher and shows its result in [state], which is no longer
 * busy then. The
 * (action, state, completion, tag) constructor is the shape that the caller uses.
 */
class ActivationTask(
    private val action: i11,
    private val state: zv1,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val tag: Byte,
) : Function2<Any?, Continuation<Any?>, Any?> {
    override fun invoke(p1: Any?, completion: Continuation<Any?>): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(completion)

    private suspend fun run(): Any? =
        when (tag.toInt()) {
            3 -> {
                // The action's network calls and waits run on the IO dispatcher, as StatusCheckJob's do.
                @Suppress("UNCHECKED_CAST")
                val result = withContext(Dispatchers.IO) { (action as suspend () -> Any?)() } as AuthResult2
                state.setValue(result.copy(busy = false))
            }
            else -> throw IllegalArgumentException("ActivationTask: unknown tag $tag")
        }
}
