// Adapter and stand-in: n72 stands for R8-merged statics: kotlin CoroutineContext.plus and CloseableKt.closeFinally (served), and Compose EffectsKt.LaunchedEffect (stand-in).
package unnamed;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class n72 {
    private static final int LAUNCHED_EFFECT_KEY = 1036442245;

    private n72() {
    }

    /** kotlin.coroutines.CoroutineContext.plus(b). */
    public static CoroutineContext L(CoroutineContext a, CoroutineContext b) {
        return a.plus(b);
    }

    /** kotlin.io.CloseableKt.closeFinally(closeable, cause). */
    public static void o(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    /**
     * LaunchedEffect(key) { block }: launches block (a suspend CoroutineScope.() -> Unit, e.g. a
     * SuspendLambda) on the main dispatcher once the pass is applied, again when key changes
     * (cancelling the previous run), and cancels it when it leaves the composition or the
     * composition is disposed.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void c(l30 composer, Function2 block, Object key) {
        i21 impl = (i21) composer;
        impl.W(LAUNCHED_EFFECT_KEY);
        boolean keyChanged = impl.h(key);
        Object effect = impl.L();
        if (keyChanged || effect == j30.a) {
            impl.f0(new LaunchedEffectImpl(impl.effectContext(), block));
        }
        impl.q(false);
    }

    /** The remembered run of one LaunchedEffect. */
    private static final class LaunchedEffectImpl implements i21.Remembered {
        private final CoroutineScope scope;
        private final Function2<? super CoroutineScope, ?, ?> task;
        private Job job;

        LaunchedEffectImpl(CoroutineContext parentContext, Function2<? super CoroutineScope, ?, ?> task) {
            this.scope = CoroutineScopeKt.CoroutineScope(parentContext);
            this.task = task;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onRemembered() {
            if (job != null) {
                job.cancel(null);
            }
            job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (Function2) task);
        }

        @Override
        public void onForgotten() {
            if (job != null) {
                job.cancel(null);
                job = null;
            }
        }
    }
}
