// Adapter: rs stands for kotlinx.coroutines.CancellableContinuationImpl, with its members under the renamed
// names. The renamed code passes (resumeMode, delegate); the real constructor takes (delegate, resumeMode).
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuationImpl;

public class rs extends CancellableContinuationImpl<Object> {
    public rs(int resumeMode, Continuation<Object> delegate) {
        super(delegate, resumeMode);
    }

    /** initCancellability(). */
    public final void w() {
        initCancellability();
    }

    /** resumeWith(result). */
    public final void i(Object result) {
        resumeWith(result);
    }

    /** invokeOnCancellation(handler). */
    public final void y(Function1 handler) {
        invokeOnCancellation(handler);
    }

    /** The state (getState). */
    public final Object v() {
        return getState$kotlinx_coroutines_core();
    }

    /** getResult(): COROUTINE_SUSPENDED while pending, else the value (or it throws the failure). */
    public final Object u() {
        return getResult();
    }
}
