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

    /** Outline: a request queue's send result (q80.a) must be a success; a refused request is an error. */
    public static void u(Object sendResult) {
        if (Boolean.FALSE.equals(sendResult)) {
            throw new IllegalStateException("request not accepted");
        }
    }
}
