package unnamed;

import java.io.EOFException;

public final class ResultContinuation3 extends Continuation2 {

    public ByteSource source;
    /** Value the continuation was resumed with. */
    public Object result;
    /** State flags; the sign bit is set on resume. */
    public int flags;

    @Override
    public final Object resumeWith(Object value) throws EOFException {
        // The result is stored and the flag set before re-entering readSuspended with this same
        // continuation.
        this.result = value;
        this.flags |= Integer.MIN_VALUE;
        return MathUtils.readSuspended(null, this);
    }

    public ResultContinuation3(BaseContinuation continuation) {
        super(continuation);
    }
}
