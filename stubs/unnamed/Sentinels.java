// Adapter: Sentinels.UNSET stands for kotlinx.coroutines.flow.internal.NullSurrogateKt.NULL, the "no value yet" marker of flow operators.
package unnamed;

import kotlinx.coroutines.flow.internal.NullSurrogateKt;

public final class Sentinels {
    public static final Object UNSET = NullSurrogateKt.NULL;

    private Sentinels() {
    }
}
