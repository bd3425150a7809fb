// Stand-in: FutureFailure is an exception with a message, tagged by kind as R8 merged it; kind 1 is
// CallbackToFutureAdapter.FutureGarbageCollectedException.
package unnamed;

public final class FutureFailure extends Throwable {
    public final byte kind;

    public FutureFailure(String message, byte kind) {
        super(message);
        this.kind = kind;
    }
}
