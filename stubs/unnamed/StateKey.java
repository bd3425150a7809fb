// Stand-in: StateKey stands for a ProvidableCompositionLocal made by staticCompositionLocalOf
// (kind 1) or compositionLocalOf: the CompositionLocal it keys, whose default comes from
// defaultFactory.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class StateKey {
    public final byte kind;
    public final CompositionLocal local;

    public StateKey(Function0<?> defaultFactory, byte kind) {
        this.kind = kind;
        this.local = new CompositionLocal("StateKey@" + Integer.toHexString(System.identityHashCode(this)),
                composer -> defaultFactory.invoke());
    }
}
