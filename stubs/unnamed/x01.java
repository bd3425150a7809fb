// Adapter: x01 stands for kotlin.jvm.functions.Function0 (raw, so it passes for any () -> T); the renamed code calls
// and implements invoke as b().
package unnamed;

import kotlin.jvm.functions.Function0;

@SuppressWarnings("rawtypes")
public interface x01 extends Function0 {
    /** Function0.invoke under its renamed name. */
    Object b();

    @Override
    default Object invoke() {
        return b();
    }
}
