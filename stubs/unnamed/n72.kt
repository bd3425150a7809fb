// Adapter and stand-in: n72 stands for R8-merged statics: kotlin CoroutineContext.plus and CloseableKt.closeFinally (served), kotlinx.coroutines' DelayKt.delay (served, as the suspend r), and Compose EffectsKt.LaunchedEffect (stand-in).
package unnamed

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object n72 {
    private const val LAUNCHED_EFFECT_KEY = 1036442245

    /** kotlin.coroutines.CoroutineContext.plus(b). */
    @JvmStatic
    fun L(a: CoroutineContext, b: CoroutineContext): CoroutineContext = a.plus(b)

    /** kotlin.io.CloseableKt.closeFinally(closeable, cause). */
    @JvmStatic
    fun o(closeable: Closeable?, cause: Throwable?) = Delay.closeFinally(closeable, cause)

    /** kotlinx.coroutines.delay(timeMillis). */
    @JvmStatic
    suspend fun r(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    /**
     * LaunchedEffect(key) { block }: launches block (a suspend CoroutineScope.() -> Unit, e.g. a
     * SuspendLambda) on the main dispatcher once the pass is applied, again when key changes
     * (cancelling the previous run), and cancels it when it leaves the composition or the
     * composition is disposed.
     */
    @JvmStatic
    fun c(composer: l30, block: Function2<*, *, *>, key: Any?) {
        val impl = composer as i21
        impl.W(LAUNCHED_EFFECT_KEY)
        val keyChanged = impl.h(key)
        val effect = impl.L()
        if (keyChanged || effect === j30.a) {
            impl.f0(LaunchedEffectImpl(impl.effectContext(), block))
        }
        impl.q(false)
    }

    /** The remembered run of one LaunchedEffect. */
    private class LaunchedEffectImpl(parentContext: CoroutineContext, task: Function2<*, *, *>) : i21.Remembered {
        private val scope: CoroutineScope = kotlinx.coroutines.CoroutineScope(parentContext)

        @Suppress("UNCHECKED_CAST")
        private val task = task as suspend CoroutineScope.() -> Unit
        private var job: Job? = null

        override fun onRemembered() {
            job?.cancel(null)
            job = scope.launch(block = task)
        }

        override fun onForgotten() {
            job?.let {
                it.cancel(null)
                job = null
            }
        }
    }
}
