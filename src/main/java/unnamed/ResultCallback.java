package unnamed;

import kotlin.Unit;

/**
 * R8 lambda group of result callbacks. Tag 0: awaitCreateDocument's pending callback; it resumes the
 * suspended caller with the chosen Uri (null when cancelled).
 */
public final class ResultCallback implements i11 {
    private final rs continuation;
    private final byte tag;

    public ResultCallback(rs continuation, byte tag) {
        this.continuation = continuation;
        this.tag = tag;
    }

    @Override
    public Object k(Object value) {
        if (tag == 0) {
            // A caller cancelled meanwhile is not resumed again.
            if (continuation.isActive()) {
                continuation.i(value);
            }
            return Unit.INSTANCE;
        }
        throw new IllegalStateException("ResultCallback: no lambda " + tag);
    }
}
