// Adapter: ErrorSink stands for the app's log sink (Logger, the container's CallbackLambda errorSink)
// under the name that DependencyProvider declares it by.
package unnamed;

public interface ErrorSink extends Logger {
}
