// Adapter: CryptoConfig stands for kotlin.jvm.functions.Function1, the eviction listener of a
// BoundedValueCache.
package unnamed;

import kotlin.jvm.functions.Function1;

public interface CryptoConfig extends Function1<Object, Object> {
}
