package unnamed;

import android.content.Context;

/**
 * Process-wide shared values. appContext is published by PelteLioContainer.init.
 */
public final class SharedUtils {
    public static volatile Context appContext;

    private SharedUtils() {
    }
}
