// Stand-in: ps is kotlinx.coroutines' CancellableContinuation as the renamed code calls it: a = cancel(cause),
// i = resumeWith(value).
package unnamed;

public interface ps {
    boolean a(Throwable cause);

    void i(Object value);
}
