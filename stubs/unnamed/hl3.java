// Adapter and stand-in: hl3 stands for R8-merged statics: kotlinx CoroutineScopeKt.CoroutineScope/cancel and BuildersKt.runBlocking (served), and Compose ComposedModifierKt.materializeModifier (stand-in).
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class hl3 {
    private hl3() {
    }

    /** kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context). */
    public static CoroutineScope f(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /** kotlinx.coroutines.CoroutineScopeKt.cancel(scope, cause). */
    public static void l(CoroutineScope scope, CancellationException cause) {
        CoroutineScopeKt.cancel(scope, cause);
    }

    /** kotlinx.coroutines.BuildersKt.runBlocking(context, block). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object E(CoroutineContext context, Function2 block) throws InterruptedException {
        return BuildersKt.runBlocking(context, block);
    }

    /**
     * materializeModifier(modifier): resolves composed modifiers for the node being built. The
     * modifiers of this stand-in are all plain, so it is the modifier itself.
     */
    public static jt1 A(l30 composer, jt1 modifier) {
        return modifier;
    }
}
