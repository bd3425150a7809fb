package unnamed;

import android.content.Context;

/**
 * The application context that the diagnostic log was opened for (DiagnosticLog.settings).
 */
public final class ContextInfo {
    public final Context context;

    public ContextInfo(Context context) {
        this.context = context;
    }
}
