// Adapter: FieldReader stands for kotlin.reflect.KProperty0 (get, invoke), with
// CallableReference.computeReflected under its renamed name reflected.
package unnamed;

import kotlin.reflect.KProperty0;

@SuppressWarnings("rawtypes")
public interface FieldReader extends KProperty0 {
    /** CallableReference.computeReflected under a renamed name. */
    FieldValue reflected();
}
