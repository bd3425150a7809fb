// Stand-in: ExceptionHolder is kotlinx's JobSupport.Finishing, the state of a job that is finishing; getCause is its root cause.
package unnamed;

public class ExceptionHolder {
    private volatile Throwable rootCause;

    public ExceptionHolder(Throwable rootCause) {
        this.rootCause = rootCause;
    }

    /** The first exception that made the job cancel, or null while it finishes normally. */
    public Throwable getCause() {
        return rootCause;
    }
}
