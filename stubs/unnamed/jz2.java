// Adapter: jz2 stands for kotlin.SynchronizedLazyImpl (what `by lazy { }` builds). The real class is final,
// so jz2 forwards to the one kotlin.LazyKt.lazy(initializer) returns.
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public class jz2 implements Lazy {
    private final Lazy<?> lazy;

    public jz2(Function0<?> initializer) {
        this.lazy = LazyKt.lazy(initializer);
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }

    @Override
    public String toString() {
        return lazy.toString();
    }
}
