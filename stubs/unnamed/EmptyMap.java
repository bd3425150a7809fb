// Adapter: EmptyMap stands for kotlin.collections.EmptyMap, which is package-private in bytecode;
// its INSTANCE is reached through kotlin.collections.MapsKt.emptyMap().
package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class EmptyMap {
    public static final Map INSTANCE = MapsKt.emptyMap();

    private EmptyMap() {
    }
}
