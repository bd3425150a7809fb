package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

/** Signals of the start-up that outlive one activity. */
public final class StartupSignals {
    /**
     * Completed once, when the editor page first reports a paint through PelteLioBridge. The
     * splash waits on it (StartupSplashCoroutine).
     */
    public static final CompletableDeferred<Unit> firstPaint = CompletableDeferredKt.CompletableDeferred(null);

    private StartupSignals() {
    }
}
