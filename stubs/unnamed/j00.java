// Adapter: the name j00 stands for R8-merged static helpers (kotlinx.serialization.internal.PluginHelperInterfacesKt, ...).
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class j00 {
    /** kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY. */
    public static final KSerializer[] h = PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;

    private j00() {
    }
}
