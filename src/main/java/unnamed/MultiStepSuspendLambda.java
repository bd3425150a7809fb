/*
 * Runs a coroutine body chosen by tag over one captured argument. h builds a fresh copy through
 * create and runs invokeSuspend on it at once, passing Unit as the result. The tag-11 body never
 * suspends.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Locale;

/**
 * R8 suspend-lambda group (arity 2: scope, continuation). Tag 11: MainActivity logs the start-up splash
 * release (once; MainActivity keeps the flag) through the container's error sink.
 */
public final class MultiStepSuspendLambda extends SuspendLambda implements m11 {
    private final Object arg;
    private final byte tag;

    public MultiStepSuspendLambda(Object arg, Continuation<Object> completion, byte tag) {
        super(2, completion);
        this.arg = arg;
        this.tag = tag;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Only arg and tag carry over; the scope value is dropped, so each call gets a new
        // instance tied to the given continuation.
        return (Continuation) new MultiStepSuspendLambda(arg, (Continuation<Object>) completion, tag);
    }

    @Override
    public Object h(Object scope, Object completion) {
        return ((MultiStepSuspendLambda) (Object) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        // A failed result is rethrown before any work is done.
        ResultKt.throwOnFailure(result);
        if (tag == 11) {
            // Tag 11 needs arg to be a SplashGateRecord. The reason is lowercased with
            // Locale.ROOT, so a reason named TIMEOUT logs as reason=timeout under any device
            // locale.
            SplashGateRecord record = (SplashGateRecord) arg;
            PelteLioContainer.errorSink.log("startup_splash: released reason="
                    + record.reason.name().toLowerCase(Locale.ROOT) + " waited_ms=" + record.waitedMs);
            return Unit.INSTANCE;
        }
        throw new IllegalStateException("MultiStepSuspendLambda: no lambda " + tag);
    }
}
