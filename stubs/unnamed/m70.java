// Stand-in: m70 is Compose's frame-clock awaiter (BroadcastFrameClock.FrameAwaiter): b is the waiting continuation.
package unnamed;

public final class m70 {
    public final Object a;
    public final ps b;

    public m70(Object onFrame, ps continuation) {
        this.a = onFrame;
        this.b = continuation;
    }
}
