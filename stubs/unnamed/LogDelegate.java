// Stand-in: LogDelegate is org.slf4j.Logger as LazyLogger (slf4j's SubstituteLogger) forwards it: the members it uses,
// with isLoggable(priority) for a level given as an android.util.Log priority.
package unnamed;

public interface LogDelegate {
    void info(String message);

    void warn(String message);

    void error(String message, Throwable throwable);

    boolean isTraceEnabled();

    boolean isDebugEnabled();

    boolean isInfoEnabled();

    boolean isWarnEnabled();

    boolean isErrorEnabled();

    boolean isLoggable(int priority);
}
