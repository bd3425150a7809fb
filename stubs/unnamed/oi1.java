// Adapter: the name oi1 stands for R8-merged static helpers of kotlinx-coroutines (kotlinx.coroutines.SupervisorKt, ...).
package unnamed;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

public final class oi1 {
    private oi1() {
    }

    /** kotlinx.coroutines.SupervisorJob() with no parent. */
    public static CompletableJob c() {
        return SupervisorKt.SupervisorJob(null);
    }
}
