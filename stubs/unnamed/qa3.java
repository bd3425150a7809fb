// Adapter: qa3 stands for kotlin.Unit; qa3.a is Unit.INSTANCE.
package unnamed;

import kotlin.Unit;

public final class qa3 {
    public static final Unit a = Unit.INSTANCE;

    private qa3() {
    }
}
