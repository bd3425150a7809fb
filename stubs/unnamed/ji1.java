// Adapter: the name ji1 stands for R8-merged static helpers of kotlin-stdlib (kotlin.LazyKt, ...).
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public final class ji1 {
    private ji1() {
    }

    /** kotlin.LazyKt.lazy(mode, initializer). */
    public static <T> Lazy<T> p(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(mode, initializer);
    }
}
