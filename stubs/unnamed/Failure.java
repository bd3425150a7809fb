// Adapter: Failure stands for kotlin.Result.Failure, the failed value of a kotlin Result (what
// runCatching holds when its block threw); ResultUtils2.exceptionOrNull reads its exception.
package unnamed;

public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
