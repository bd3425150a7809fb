// Adapter: Callback stands for kotlin.jvm.functions.Function1 (a one-argument callback, such as the
// MotionEvent handler of a pointer-interop filter); the renamed code calls invoke as dispatch.
package unnamed;

import kotlin.jvm.functions.Function1;

@SuppressWarnings("rawtypes")
public interface Callback extends Function1 {
    /** Function1.invoke under a renamed name. */
    default Object dispatch(Object argument) {
        return invoke(argument);
    }
}
