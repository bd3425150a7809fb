// Adapter: FlowSource stands for kotlin.jvm.functions.Function0.
package unnamed;

import kotlin.jvm.functions.Function0;

public interface FlowSource extends Function0<Object> {
}
