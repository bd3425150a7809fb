// Adapter: m11 stands for kotlin.jvm.functions.Function2; the renamed code calls and implements invoke as h(p1, p2).
// Its type arguments are Object, as kotlin.coroutines.jvm.internal.SuspendLambda's Function<Object>, so suspend
// lambda groups can implement it.
package unnamed;

import kotlin.jvm.functions.Function2;

public interface m11 extends Function2<Object, Object, Object> {
    /** Function2.invoke under its renamed name. */
    Object h(Object p1, Object p2);

    @Override
    default Object invoke(Object p1, Object p2) {
        return h(p1, p2);
    }
}
