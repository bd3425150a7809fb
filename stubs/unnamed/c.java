// Adapter: the name c stands for R8-merged statics of kotlin-stdlib; r() is the throw of an exhaustive when.
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class c {
    private c() {
    }

    /** Throws kotlin.NoWhenBranchMatchedException, as a when over a sealed type does on an unknown value. */
    public static void r() {
        throw new NoWhenBranchMatchedException();
    }
}
