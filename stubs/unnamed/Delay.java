// Adapter: the name Delay stands for R8-merged static helpers (kotlin.io.CloseableKt, ...).
package unnamed;

import java.io.Closeable;
import kotlin.io.CloseableKt;

public final class Delay {
    private Delay() {
    }

    /** kotlin.io.CloseableKt.closeFinally(closeable, cause): the close step of Kotlin's use {}. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
