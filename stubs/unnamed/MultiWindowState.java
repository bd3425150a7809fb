// Stand-in: MultiWindowState is androidx.core.app.MultiWindowModeChangedInfo: whether the activity is in multi-window mode.
package unnamed;

public final class MultiWindowState {
    public final boolean active;

    public MultiWindowState(boolean active) {
        this.active = active;
    }
}
