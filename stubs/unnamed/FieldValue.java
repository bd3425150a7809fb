// Adapter: FieldValue stands for kotlin.reflect.KCallable, the reflected form of a callable
// reference (what CallableReference.computeReflected returns).
package unnamed;

import kotlin.reflect.KCallable;

@SuppressWarnings("rawtypes")
public interface FieldValue extends KCallable {
}
