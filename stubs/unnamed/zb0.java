// Stand-in: zb0 is emoji2's InitCallback for a font-loaded state: once emoji loading succeeds it sets the state true.
package unnamed;

public final class zb0 {
    public final x42 state;
    public final TaggedHolder owner;

    public zb0(x42 state, TaggedHolder owner) {
        this.state = state;
        this.owner = owner;
    }

    /** onInitialized */
    public void a() {
        state.setValue(Boolean.TRUE);
    }

    /** onFailed: the state stays false. */
    public void b(Throwable cause) {
    }
}
