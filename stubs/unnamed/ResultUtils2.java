// Adapter: ResultUtils2.exceptionOrNull stands for kotlin.Result.exceptionOrNull on a boxed Result
// value: the exception of a Failure, else null.
package unnamed;

public final class ResultUtils2 {
    private ResultUtils2() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Failure ? ((Failure) result).exception : null;
    }
}
