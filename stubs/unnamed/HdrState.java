// Stand-in: HdrState is androidx.core.app.PictureInPictureModeChangedInfo: whether the activity is in picture-in-picture mode.
package unnamed;

public final class HdrState {
    public final boolean enabled;

    public HdrState(boolean enabled) {
        this.enabled = enabled;
    }
}
