// Adapter: ReflectedCallable stands for kotlin.reflect.KProperty, the reflected form of a property
// reference (what PropertyReference.getReflected returns).
package unnamed;

import kotlin.reflect.KProperty;

@SuppressWarnings("rawtypes")
public interface ReflectedCallable extends KProperty {
}
