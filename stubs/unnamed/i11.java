// Adapter: i11 stands for kotlin.jvm.functions.Function1 (raw, so it passes for any (P) -> R); the renamed code
// calls and implements invoke as k(p1).
package unnamed;

import kotlin.jvm.functions.Function1;

@SuppressWarnings("rawtypes")
public interface i11 extends Function1 {
    /** Function1.invoke under its renamed name. */
    Object k(Object p1);

    @Override
    default Object invoke(Object p1) {
        return k(p1);
    }
}
