/*
 * A one-argument function object, referencing isConnectPhaseError on ResourceCloser, that decides
 * whether a Throwable came from the connect phase. CONNECT_PHASE_ERROR_CHECK is its shared
 * instance.
 */
package unnamed;

public final class ConnectPhaseErrorCheck extends FunctionReference implements Logger {
    public static final ConnectPhaseErrorCheck CONNECT_PHASE_ERROR_CHECK = new ConnectPhaseErrorCheck(1, ResourceCloser.class, "isConnectPhaseError", "isConnectPhaseError(Ljava/lang/Throwable;)Z", 1);

    public ConnectPhaseErrorCheck(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        if (th instanceof ConnectPhaseException) {
            return Boolean.TRUE;
        }
        // Any other throwable is judged by a case-insensitive prefix test on its class's simple
        // name. For example, ConnectException gives TRUE, SocketTimeoutException gives FALSE, and
        // a null simple name gives FALSE.
        String simpleName = ClassReflection.of(th.getClass()).simpleName();
        if (simpleName != null) {
            if (!StringUtils.startsWith(simpleName, "ConnectException", true) && !StringUtils.startsWith(simpleName, "ConnectTimeout", true) && !StringUtils.startsWith(simpleName, "UnresolvedAddress", true)) {
                return Boolean.FALSE;
            }
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
