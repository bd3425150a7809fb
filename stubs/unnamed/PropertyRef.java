// Adapter: PropertyRef stands for kotlin.reflect.KProperty1 (a property read from a receiver).
package unnamed;

import kotlin.reflect.KProperty1;

@SuppressWarnings("rawtypes")
public interface PropertyRef extends KProperty1 {
}
