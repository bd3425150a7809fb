// Adapter: the name ve1 stands for kotlin.jvm.internal.Intrinsics (equality) in the renamed code.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ve1 {
    private ve1() {
    }

    /** kotlin.jvm.internal.Intrinsics.areEqual(a, b). */
    public static boolean j(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
