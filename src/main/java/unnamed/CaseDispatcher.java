package unnamed;

import android.os.CancellationSignal;

import com.peltelio.core.local.CloudSettings;

/**
 * Binds one target to one behaviour picked by caseId, so a single callback type serves many call
 * sites. Each case casts target and argument to the types it expects, so pairing an id with the
 * wrong target throws ClassCastException. Any id without its own case, negative ones included,
 * runs the default branch.
 */
public final class CaseDispatcher implements Logger {
    public final byte caseId;
    public final Object target;

    public CaseDispatcher(Object target, byte caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override // unnamed.Logger
    public final Object invoke(Object obj) {
        try {
            switch (this.caseId) {
                case 20: {
                    CloudConfigUpdate update = (CloudConfigUpdate) this.target;
                    CloudSettings settings = (CloudSettings) obj;
                    settings.getClass();
                    // Takes the endpoint, account, tokens and expiry from the update and clears
                    // the boolean argument.
                    return CloudSettings.copy$default(settings, null, null, null, null, null, null, null, false,
                            update.endpoint, update.account, update.accessToken, update.refreshToken,
                            update.tokenExpiry, 8191);
                }
                case 22:
                    // A null throwable means normal completion, so the signal is cancelled only on
                    // failure.
                    if (((Throwable) obj) != null) {
                        ((CancellationSignal) this.target).cancel();
                    }
                    return UnitValue.INSTANCE;
                default:
                    // The group's other bodies (Compose, collection and JSON internals, and the
                    // write guard's lookup of case 11) are in CaseDispatcher.2.java.
                    throw new IllegalArgumentException("CaseDispatcher: no body for case " + this.caseId);
            }
        } catch (Throwable thrown) {
            // Passes every throwable on unchanged, checked ones too, so callers see the original
            // exception type rather than a wrapper.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
