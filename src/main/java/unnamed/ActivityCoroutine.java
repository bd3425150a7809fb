package unnamed;

import com.peltelio.android.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * R8 suspend-lambda group (arity 2: scope, continuation) of MainActivity. The bodies run on the
 * activity's main-thread scope and touch only its public state:
 * tag 0: the consent screen's LaunchedEffect(Unit); the consent screen is native, so it releases the
 * start-up splash by NATIVE_SCREEN;
 * tags 1-3: the editor page's three callbacks (ActivityCallbacks 6-8, which PelteLioBridge calls from
 * its JavaScript thread):
 * 1: the session ended; the next session-ended token tells the editor screen to show its gate again;
 * 2: the page asks for the native host settings (the editor screen resets the request when handled);
 * 3: the page asks for the privacy text.
 */
public final class ActivityCoroutine extends SuspendLambda implements m11 {
    private final MainActivity activity;
    private final byte tag;

    public ActivityCoroutine(MainActivity activity, Continuation<Object> completion, byte tag) {
        super(2, completion);
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new ActivityCoroutine(activity, (Continuation<Object>) completion, tag);
    }

    @Override
    public Object h(Object scope, Object completion) {
        return ((ActivityCoroutine) (Object) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        switch (tag) {
            case 0:
                activity.releaseStartupSplash(SplashReleaseReason.NATIVE_SCREEN);
                return Unit.INSTANCE;
            case 1:
                activity.setSessionEndedToken(activity.getSessionEndedToken() + 1);
                return Unit.INSTANCE;
            case 2:
                activity.setHostSettingsRequested(true);
                return Unit.INSTANCE;
            case 3:
                activity.setPrivacyVisible(true);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("ActivityCoroutine: no lambda " + tag);
        }
    }
}
