// Adapter: DescriberUtil stands for kotlin.jvm.internal.Reflection's lambda renderer.
package unnamed;

import kotlin.jvm.internal.Reflection;

public final class DescriberUtil {
    private DescriberUtil() {
    }

    /** Reflection.renderLambdaToString(lambda): the lambda's signature as "(P) -> R". */
    public static String describe(Typed lambda) {
        return Reflection.renderLambdaToString(lambda);
    }
}
