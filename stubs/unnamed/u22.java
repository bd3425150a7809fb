// Adapter: the name u22 stands for R8 outlines (synthesized helpers shared by several call sites).
package unnamed;

import kotlin.jvm.functions.Function1;

public final class u22 {
    private u22() {
    }

    /** Outline: logs a + b + c + d through the logger. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void x(String a, String b, String c, String d, Function1 logger) {
        logger.invoke(a + b + c + d);
    }
}
