// Adapter: CurrentTime.now stands for kotlin.time.Clock.System.now(), called as a static with its
// receiver (the System clock, passed as null) as the argument.
package unnamed;

import kotlin.time.Clock;
import kotlin.time.Instant;

public final class CurrentTime {
    private CurrentTime() {
    }

    /** kotlin.time.Clock.System.now(). */
    public static Instant now(Object system) {
        return Clock.System.INSTANCE.now();
    }
}
