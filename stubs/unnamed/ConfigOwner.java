// Stand-in: ConfigOwner is the side of androidx FragmentManager that its host's listeners call:
// whether the parent is added (isActive), and the dispatches of a configuration change, of a
// low-memory trim (updateOrientation), of a multi-window and of a picture-in-picture (updateHdr)
// mode change; the boolean says whether to recurse into child fragment managers.
package unnamed;

public interface ConfigOwner {
    boolean isActive();

    void updateConfiguration(boolean recursive);

    void updateOrientation(boolean recursive);

    void updateMultiWindow(boolean recursive);

    void updateHdr(boolean recursive);
}
