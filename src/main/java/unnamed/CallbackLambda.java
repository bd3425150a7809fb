package unnamed;

import android.util.Log;

import kotlin.Unit;

/**
 * Function1 lambda group of PelteLioContainer. The container builds these tags:
 * 21: FileLocalStore's content step before every note write (String to String): seals plain
 *     content with the E2EE key when the vault is unlocked.
 * 22, 23: NoteGateway's content and title decryptors (String to String).
 * 24: NoteGateway's title sealer for guarded writes (String to its "enc:v1:" envelope, or null
 *     while locked).
 * 25: errorSink, the app's log sink (String to Unit). It writes to Logcat under "pelteLio" and,
 *     once the container has opened it, to the DiagnosticLog. It never throws: it already runs
 *     during PelteLioContainer.init, before the DiagnosticLog exists.
 */
public final class CallbackLambda implements ErrorSink {
    public final byte tag;

    public CallbackLambda(byte tag) {
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.tag) {
            case 21:
                return PelteLioContainer.getE2eeManager().sealContent((String) arg);
            case 22:
            case 23:
                return PelteLioContainer.getE2eeManager().decryptText((String) arg);
            case 24:
                return PelteLioContainer.getE2eeManager().encryptText((String) arg);
            case 25:
                write(String.valueOf(arg));
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("CallbackLambda: no callback for tag " + this.tag);
        }
    }

    private static void write(String message) {
        try {
            Log.w("pelteLio", message);
        } catch (Throwable ignored) {
        }
        try {
            DiagnosticLog log = PelteLioContainer.logger;
            if (log != null) {
                log.log("warn", "app", message, null);
            }
        } catch (Throwable ignored) {
        }
    }
}
