/*
 * A session that holds an owner, a flag and a callback. Its progress starts as NaN, and the
 * constructor leaves mediaSource null.
 */
package unnamed;

public final class DeferredSession extends BaseSession implements SessionCallbacks, SessionListener {
    public final SessionCallback callback;
    public final boolean flag;
    public MediaSource mediaSource;
    public final Validator owner;
    public final float progress;

    public DeferredSession(Validator owner, boolean flag, SessionCallback callback) {
        this.owner = owner;
        this.flag = flag;
        this.progress = Float.NaN;
        this.callback = callback;
    }

    @Override
    public final void onAttach() {
        // Attaching and a change in observed reads both dispatch the same kind of action, so
        // either event is handled the same way.
        SessionHelper.dispatch(this, new SessionAction(this, (byte) 0));
    }

    @Override
    public final void onObservedReadsChanged() {
        SessionHelper.dispatch(this, new SessionAction(this, (byte) 0));
    }
}
