// Adapter: ValueLoader stands for kotlin.jvm.functions.Function1, the loader of a BoundedValueCache.
package unnamed;

import kotlin.jvm.functions.Function1;

public interface ValueLoader extends Function1<Object, Object> {
}
