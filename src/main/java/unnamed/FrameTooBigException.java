/*
 * A checked exception that reports an oversized frame length. Through a() it can produce a copy
 * carrying the same size.
 */
package unnamed;

public final class FrameTooBigException extends Exception implements r80 {
    public final long frameSize;

    public FrameTooBigException(long j) {
        this.frameSize = j;
    }

    @Override
    public final Throwable a() {
        // The copy carries the same size and sets this instance as its cause, so the stack of the
        // current site and the original chain are both kept.
        FrameTooBigException frameTooBigException = new FrameTooBigException(this.frameSize);
        frameTooBigException.initCause(this);
        return frameTooBigException;
    }

    @Override
    public final String getMessage() {
        return "Frame is too big: " + this.frameSize;
    }
}
