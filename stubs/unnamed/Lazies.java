// Adapter: Lazies stands for kotlin.LazyKt (lazy { ... }, synchronized).
package unnamed;

import kotlin.jvm.functions.Function0;

public final class Lazies {
    private Lazies() {
    }

    /** kotlin.lazy(initializer): computed once, on the first getValue. */
    public static LazyShader lazy(Function0<?> initializer) {
        return new LazyShader(initializer);
    }
}
